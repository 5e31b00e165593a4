/*
 * Getter-only data filled by Gson in parseInvoiceInfo and parseInvoiceList. The two int flags read
 * 0 when their keys are absent, which is neither of the commented values of 1.
 */
package com.bravofen.ht.bean;

public class Invoice {
	private int chksealpath;// 1 可开发票
	private int status;// 1 不开发票
	private String title;
	private String id;
	private String name;
	private String mobile;
	private String address;
	private String zipCode;

	public int getChksealpath() {
		return chksealpath;
	}

	public int getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getMobile() {
		return mobile;
	}

	public String getAddress() {
		return address;
	}

	public String getZipCode() {
		return zipCode;
	}
}

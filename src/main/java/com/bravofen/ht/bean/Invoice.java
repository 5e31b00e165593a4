package com.bravofen.ht.bean;

/**
 * Invoices: a supplier's invoicing (chksealpath 1 when it can issue invoices, status 1 when it
 * issues none, the invoicing company's title), or a mailing address of the buyer's invoices (id,
 * name, mobile, address, zipCode).
 */
public class Invoice {
	private int chksealpath;
	private int status;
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

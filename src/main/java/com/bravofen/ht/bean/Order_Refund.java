/*
 * Getter-only record filled by Gson in getOrder_RederInfo; following the type comment, alipay or
 * bank and bankCode are the fields that apply to a given type.
 */
package com.bravofen.ht.bean;

public class Order_Refund {
	private String id;
	private int type;// 1 支付宝，否则银行
	private String alipay;
	private String bank;
	private String bankCode;
	private int status;

	public String getId() {
		return id;
	}

	public int getType() {
		return type;
	}

	public String getAlipay() {
		return alipay;
	}

	public String getBank() {
		return bank;
	}

	public String getBankCode() {
		return bankCode;
	}

	public int getStatus() {
		return status;
	}
}

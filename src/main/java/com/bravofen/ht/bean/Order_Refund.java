package com.bravofen.ht.bean;

/**
 * The refund account that a B2C customer gave when asking for a refund: Alipay (type 1) or a bank.
 */
public class Order_Refund {
	private String id;
	private int type;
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

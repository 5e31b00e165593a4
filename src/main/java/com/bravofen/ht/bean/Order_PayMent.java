/*
 * Holds the payment figures for one order as a plain value holder: eleven fields are filled in one
 * step by the single constructor and then read or replaced through matching getters and setters.
 * No field is checked or derived from another, so whoever builds the object must keep the totals
 * consistent.
 */
package com.bravofen.ht.bean;

public class Order_PayMent {
	/**
	 * Money amounts use boxed Double, so each may be null; a caller that unboxes one into a double
	 * gets a NullPointerException instead of zero.
	 */
	private Double totalamount;
	private Double totalprice;
	private Double totaldiscount;
	private Double totalsubtract;
	private String orderid1;
	private Double hongbaoprice;
	private Double takeprice;
	/**
	 * The two int flags are stored exactly as given, with no check on their range.
	 */
	private int isinvoice;
	private int isinsurance;
	private Double insuranceprice;
	private Double totaldueprice;
	
	public Double getTotalamount() {
		return totalamount;
	}
	public void setTotalamount(Double totalamount) {
		this.totalamount = totalamount;
	}
	public Double getTotalprice() {
		return totalprice;
	}
	public void setTotalprice(Double totalprice) {
		this.totalprice = totalprice;
	}
	public Double getTotaldiscount() {
		return totaldiscount;
	}
	public void setTotaldiscount(Double totaldiscount) {
		this.totaldiscount = totaldiscount;
	}
	public Double getTotalsubtract() {
		return totalsubtract;
	}
	public void setTotalsubtract(Double totalsubtract) {
		this.totalsubtract = totalsubtract;
	}
	public String getOrderid1() {
		return orderid1;
	}
	public void setOrderid1(String orderid1) {
		this.orderid1 = orderid1;
	}
	
	
	public Double getHongbaoprice() {
		return hongbaoprice;
	}
	public void setHongbaoprice(Double hongbaoprice) {
		this.hongbaoprice = hongbaoprice;
	}
	public Double getTakeprice() {
		return takeprice;
	}
	public void setTakeprice(Double takeprice) {
		this.takeprice = takeprice;
	}
	public int getIsinvoice() {
		return isinvoice;
	}
	public void setIsinvoice(int isinvoice) {
		this.isinvoice = isinvoice;
	}
	public int getIsinsurance() {
		return isinsurance;
	}
	public void setIsinsurance(int isinsurance) {
		this.isinsurance = isinsurance;
	}
	public Double getInsuranceprice() {
		return insuranceprice;
	}
	public void setInsuranceprice(Double insuranceprice) {
		this.insuranceprice = insuranceprice;
	}
	public Double getTotaldueprice() {
		return totaldueprice;
	}
	public void setTotaldueprice(Double totaldueprice) {
		this.totaldueprice = totaldueprice;
	}
	/**
	 * This is the only constructor, so there is no no-argument form; every instance must be built
	 * with all eleven values in the order shown, and the Double arguments may be passed as null.
	 */
	public Order_PayMent(Double totalamount, Double totalprice,
			Double totaldiscount, Double totalsubtract, String orderid1,
			Double hongbaoprice, Double takeprice, int isinvoice,
			int isinsurance, Double insuranceprice, Double totaldueprice) {
		super();
		this.totalamount = totalamount;
		this.totalprice = totalprice;
		this.totaldiscount = totaldiscount;
		this.totalsubtract = totalsubtract;
		this.orderid1 = orderid1;
		this.hongbaoprice = hongbaoprice;
		this.takeprice = takeprice;
		this.isinvoice = isinvoice;
		this.isinsurance = isinsurance;
		this.insuranceprice = insuranceprice;
		this.totaldueprice = totaldueprice;
	}
	
}

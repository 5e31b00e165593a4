/*
 * Holds the figures reported after a payment succeeds. The single twelve-argument constructor sets
 * them all at once, and they can afterwards be read or changed field by field. Values are stored
 * exactly as passed, with no arithmetic linking the amounts, so keeping them consistent is up to
 * the caller.
 */
package com.bravofen.ht.bean;

/**
 * 描述：付款成功返回bean
 */
public class PayInfo_Success {
	/**
	 * Amount fields are primitive doubles, so they can never be null and default to 0.0.
	 */
	private double discount;
	private double subtract;
	private double payamount;
	private double couponamount;
	private int isinvoice;
	private int take;
	private double ordertotalprice;
	private double hongbaoprice;
	private int paysytle;
	private String orderno;
	private long createtime;
	/**
	 * Unlike the other amounts, this one is taken as a long by the constructor but stored and
	 * exposed as a double.
	 */
	private double getcouponamount;
	
	public double getGetcouponamount() {
		return getcouponamount;
	}

	public void setGetcouponamount(double getcouponamount) {
		this.getcouponamount = getcouponamount;
	}

	public double getDiscount() {
		return discount;
	}

	public void setDiscount(double discount) {
		this.discount = discount;
	}

	public double getSubtract() {
		return subtract;
	}

	public void setSubtract(double subtract) {
		this.subtract = subtract;
	}

	public double getPayamount() {
		return payamount;
	}

	public void setPayamount(double payamount) {
		this.payamount = payamount;
	}

	public double getCouponamount() {
		return couponamount;
	}

	public void setCouponamount(double couponamount) {
		this.couponamount = couponamount;
	}

	public int getIsinvoice() {
		return isinvoice;
	}

	public void setIsinvoice(int isinvoice) {
		this.isinvoice = isinvoice;
	}

	public int getTake() {
		return take;
	}

	public void setTake(int take) {
		this.take = take;
	}

	public double getOrdertotalprice() {
		return ordertotalprice;
	}

	public void setOrdertotalprice(double ordertotalprice) {
		this.ordertotalprice = ordertotalprice;
	}

	public double getHongbaoprice() {
		return hongbaoprice;
	}

	public void setHongbaoprice(double hongbaoprice) {
		this.hongbaoprice = hongbaoprice;
	}

	public int getPaysytle() {
		return paysytle;
	}

	public void setPaysytle(int paysytle) {
		this.paysytle = paysytle;
	}

	public String getOrderno() {
		return orderno;
	}

	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}

	public long getCreatetime() {
		return createtime;
	}

	public void setCreatetime(long createtime) {
		this.createtime = createtime;
	}

	/**
	 * This is the only constructor, so there is no no-argument form, and arguments must follow the
	 * order shown. getcouponamount is widened from long to double on assignment, so 5L becomes
	 * 5.0, while a later setter call can store a fractional value.
	 */
	public PayInfo_Success(double discount, double subtract, double payamount,
			double couponamount, int isinvoice, int take,
			double ordertotalprice, double hongbaoprice, int paysytle,
			String orderno, long createtime, long getcouponamount) {
		super();
		this.discount = discount;
		this.subtract = subtract;
		this.payamount = payamount;
		this.couponamount = couponamount;
		this.isinvoice = isinvoice;
		this.take = take;
		this.ordertotalprice = ordertotalprice;
		this.hongbaoprice = hongbaoprice;
		this.paysytle = paysytle;
		this.orderno = orderno;
		this.createtime = createtime;
		this.getcouponamount = getcouponamount;
	}
	
}

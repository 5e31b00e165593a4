/*
 * Holds coupon data in two shapes that share one class. The four-argument constructor fills id,
 * getamount, endtime and a, while the five-argument constructor fills couponamount,
 * orderUseAmount, total, totalcoupon and endtimes. Fields that the chosen constructor skips keep
 * their defaults, null for the object fields and 0 for the int fields, until a setter fills them.
 * ischoose is set only through its setter. The class does no arithmetic and stores every value as
 * given.
 */
package com.bravofen.ht.bean;

public class Tripb2b_Coupon {

	private String id;//id
	private int getamount;//优惠金额
	private String endtime;//有效期
    private String a;
    private Double couponamount;//优惠金额
    private Double orderUseAmount;//使用条件
    private int total;//总数
    private Double totalcoupon;//可抵用优惠券
    private String endtimes;//有效期
	private String ischoose;// 是否选中

	public String getIschoose() {
		return ischoose;
	}

	public void setIschoose(String ischoose) {
		this.ischoose = ischoose;
	}

	public String getA() {
		return a;
	}

	public void setA(String a) {
		this.a = a;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public int getGetamount() {
		return getamount;
	}

	public void setGetamount(int getamount) {
		this.getamount = getamount;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
    public Double getCouponamount() {
		return couponamount;
	}

	public void setCouponamount(Double couponamount) {
		this.couponamount = couponamount;
	}

	public Double getOrderUseAmount() {
		return orderUseAmount;
	}

	public void setOrderUseAmount(Double orderUseAmount) {
		this.orderUseAmount = orderUseAmount;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public Double getTotalcoupon() {
		return totalcoupon;
	}

	public void setTotalcoupon(Double totalcoupon) {
		this.totalcoupon = totalcoupon;
	}

	public String getEndtimes() {
		return endtimes;
	}

	public void setEndtimes(String endtimes) {
		this.endtimes = endtimes;
	}
	/**
	 * Parameter order is endtime, getamount, id, a, which differs from the field order, so
	 * swapping the String arguments id and endtime still compiles but stores each in the other's
	 * field.
	 */
	public Tripb2b_Coupon(String endtime,int getamount,String id,String a) {
		super();
		this.endtime = endtime;
		this.getamount = getamount;
		this.id = id;
		this.a = a ;
	}
	public Tripb2b_Coupon(Double couponamount,Double orderUseAmount,int total,Double totalcoupon,String endtimes) {
		super();
		this.couponamount = couponamount;
		this.orderUseAmount = orderUseAmount;
		this.total = total;
		this.totalcoupon =  totalcoupon;
		this.endtimes =  endtimes;
	}
	/**
	 * Leaves every field at its default, for callers that fill it through setters.
	 */
	public Tripb2b_Coupon() {
		super();
		
	}
   
	

}

/*
 * Getter-only order summary that Gson fills in getOrderInfo, with adult, child and baby counts as
 * ints and their prices and couponAmount as longs. totalPrice is a boxed Double, so an absent key
 * leaves it null and unboxing it into a double throws NullPointerException; the long and int
 * fields fall back to 0 instead.
 */
package com.bravofen.ht.bean;

public class OrderEntity {
	private String id;
	private String orderCode;
	private String title;
	private String name;
	private String mobile;
	private String b2cUserMobile;
	private String goTime;
	private int lineCategory;
	private int adult;
	private int child;
	private int baby;
	private long adultPrice;
	private long childPrice;
	private long babyPrice;
	/**
	 * Text rather than a number, unlike the other amounts, so sums over it need parsing.
	 */
	private String singleRoomAmount;
	private long couponAmount;
	private Double totalPrice;
	private int orderStatus;
	private int payStatus;
	private int isPay;
	private String responsiblemobile;
	private String tel;

	public String getId() {
		return id;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public String getTitle() {
		return title;
	}

	public String getName() {
		return name;
	}

	public String getMobile() {
		return mobile;
	}

	public String getB2cUserMobile() {
		return b2cUserMobile;
	}

	public String getGoTime() {
		return goTime;
	}

	public int getLineCategory() {
		return lineCategory;
	}

	public int getAdult() {
		return adult;
	}

	public int getChild() {
		return child;
	}

	public int getBaby() {
		return baby;
	}

	public long getAdultPrice() {
		return adultPrice;
	}

	public long getChildPrice() {
		return childPrice;
	}

	public long getBabyPrice() {
		return babyPrice;
	}

	public String getSingleRoomAmount() {
		return singleRoomAmount;
	}

	public long getCouponAmount() {
		return couponAmount;
	}

	public Double getTotalPrice() {
		return totalPrice;
	}

	public int getOrderStatus() {
		return orderStatus;
	}

	public int getPayStatus() {
		return payStatus;
	}

	public int getIsPay() {
		return isPay;
	}

	public String getResponsiblemobile() {
		return responsiblemobile;
	}

	public String getTel() {
		return tel;
	}
}

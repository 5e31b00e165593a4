/*
 * Groups four discount figures (profit, returncoupon, subtract, usecoupon) as text;
 * FootPrintEntity holds one and prints it nested inside its own toString.
 */
package com.bravofen.ht.bean;

public class Discount {
	private String profit;
	private String returncoupon;
	private String subtract;
	private String usecoupon;
	/**
	 * This is the only constructor, taking all four values in field order, so every Discount is
	 * built with its values at once; null is accepted for any of them.
	 */
	public Discount(String profit, String returncoupon, String subtract, String usecoupon) {
		super();
		this.profit = profit;
		this.returncoupon = returncoupon;
		this.subtract = subtract;
		this.usecoupon = usecoupon;
	}
	public String getProfit() {
		return profit;
	}
	public void setProfit(String profit) {
		this.profit = profit;
	}
	public String getReturncoupon() {
		return returncoupon;
	}
	public void setReturncoupon(String returncoupon) {
		this.returncoupon = returncoupon;
	}
	public String getSubtract() {
		return subtract;
	}
	public void setSubtract(String subtract) {
		this.subtract = subtract;
	}
	public String getUsecoupon() {
		return usecoupon;
	}
	public void setUsecoupon(String usecoupon) {
		this.usecoupon = usecoupon;
	}
	@Override
	public String toString() {
		return "Discount [profit=" + profit + ", returncoupon=" + returncoupon + ", subtract=" + subtract
				+ ", usecoupon=" + usecoupon + "]";
	}
	
	
}

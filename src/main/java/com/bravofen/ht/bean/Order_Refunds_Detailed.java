/*
 * Carries one refund record as a serializable value object whose fields are set either through one
 * of its three constructors or through setters. Which fields are filled depends on the constructor
 * used, and nothing is computed or validated.
 */
package com.bravofen.ht.bean;

import java.io.Serializable;

public class Order_Refunds_Detailed implements Serializable{
	/**
	 * A fixed serialVersionUID keeps serialized instances readable as long as the field layout
	 * stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String detail;
	private String orderid;
	private long createtime;
	/**
	 * refundamount is a double while sellamount and buyer_refundamount are long, so fractional
	 * values survive only in refundamount.
	 */
	private double refundamount;
	private long sellamount;
	private String username;
	private int refundtype;
	private long buyer_refundamount;
	public int getRefundtype() {
		return refundtype;
	}
	public void setRefundtype(int refundtype) {
		this.refundtype = refundtype;
	}
	public long getBuyer_refundamount() {
		return buyer_refundamount;
	}
	public void setBuyer_refundamount(long buyer_refundamount) {
		this.buyer_refundamount = buyer_refundamount;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public String getOrderid() {
		return orderid;
	}
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
	public long getCreatetime() {
		return createtime;
	}
	public void setCreatetime(long createtime) {
		this.createtime = createtime;
	}
	public double getRefundamount() {
		return refundamount;
	}
	public void setRefundamount(double refundamount) {
		this.refundamount = refundamount;
	}
	public long getSellamount() {
		return sellamount;
	}
	public void setSellamount(long sellamount) {
		this.sellamount = sellamount;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	
	/**
	 * Sets eight fields but not buyer_refundamount, which stays at 0.
	 */
	public Order_Refunds_Detailed(String id, String detail, String orderid,
			long createtime, double refundamount, long sellamount,
			String username,int refundtype) {
		super();
		this.id = id;
		this.detail = detail;
		this.orderid = orderid;
		this.createtime = createtime;
		this.refundamount = refundamount;
		this.sellamount = sellamount;
		this.username = username;
		this.refundtype = refundtype;
	}
	/**
	 * Sets only buyer_refundamount; every String field stays null and the other numeric ones stay
	 * 0.
	 */
	public Order_Refunds_Detailed(long buyer_refundamount){
		this.buyer_refundamount = buyer_refundamount;
	}
	public Order_Refunds_Detailed() {		
	}
	
}

/*
 * Serializable bean whose four constructors each fill a separate group of fields and leave the
 * others at their defaults. Which getters return meaningful values therefore depends on how the
 * instance was built. The counters are primitives defaulting to 0, and nothing is computed or
 * checked.
 */
package com.bravofen.ht.bean;

import java.io.Serializable;

public class Seller_Integral implements Serializable{
	private static final long serialVersionUID = 1L;
	private int yxh;
	private int yjs;
	private int wjs;
	private int action;
	/**
	 * These times are boxed Long and can be null; unboxing one into a long throws a
	 * NullPointerException.
	 */
	private Long createtime;
	private Long confirmtime;
	private Long createtimes;
	private Long gotime;
	private String detail;
	private String id;
	private int integral;
	private String linetitle;
	private String giftprice;
	private String photo;
	private String title;
	private int price;
	
	/**
	 * Fills ten fields but leaves yxh, yjs, wjs, photo, title and price unset, so those stay 0 or
	 * null.
	 */
	public Seller_Integral(int action, Long createtime, Long confirmtime,
			Long createtimes, Long gotime, String detail, String id,
			int integral, String linetitle, String giftprice) {
		super();
		this.action = action;
		this.createtime = createtime;
		this.confirmtime = confirmtime;
		this.createtimes = createtimes;
		this.gotime = gotime;
		this.detail = detail;
		this.id = id;
		this.integral = integral;
		this.linetitle = linetitle;
		this.giftprice = giftprice;
	}
	public String getGiftprice() {
		return giftprice;
	}
	public void setGiftprice(String giftprice) {
		this.giftprice = giftprice;
	}
	public Long getConfirmtime() {
		return confirmtime;
	}
	public void setConfirmtime(Long confirmtime) {
		this.confirmtime = confirmtime;
	}
	public Long getCreatetimes() {
		return createtimes;
	}
	public void setCreatetimes(Long createtimes) {
		this.createtimes = createtimes;
	}
	public Long getGotime() {
		return gotime;
	}
	public void setGotime(Long gotime) {
		this.gotime = gotime;
	}
	public String getLinetitle() {
		return linetitle;
	}
	public void setLinetitle(String linetitle) {
		this.linetitle = linetitle;
	}
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public int getAction() {
		return action;
	}
	public void setAction(int action) {
		this.action = action;
	}
	public Long getCreatetime() {
		return createtime;
	}
	public void setCreatetime(Long createtime) {
		this.createtime = createtime;
	}
	public int getYxh() {
		return yxh;
	}
	public void setYxh(int yxh) {
		this.yxh = yxh;
	}
	public int getYjs() {
		return yjs;
	}
	public void setYjs(int yjs) {
		this.yjs = yjs;
	}
	public int getWjs() {
		return wjs;
	}
	public void setWjs(int wjs) {
		this.wjs = wjs;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public int getIntegral() {
		return integral;
	}
	public void setIntegral(int integral) {
		this.integral = integral;
	}
	public String getPhoto() {
		return photo;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getPrice() {
		return price;
	}
	public void setPrice(int price) {
		this.price = price;
	}
	
	/**
	 * Sets only the three counters yxh, yjs and wjs; every other field keeps its default.
	 */
	public Seller_Integral(int yxh, int yjs, int wjs) {
		super();
		this.yxh = yxh;
		this.yjs = yjs;
		this.wjs = wjs;
	}
	/**
	 * Leaves every field at its default, to be filled through setters.
	 */
	public Seller_Integral() {
		super();
	}
	/**
	 * Fills id, integral, photo, title, price and giftprice, and the time fields stay null. price
	 * is an int while giftprice is a String, and the code never converts one into the other.
	 */
	public Seller_Integral(String id, int integral, String photo,
			String title, int price, String giftprice) {
		super();
		this.id = id;
		this.integral = integral;
		this.photo = photo;
		this.title = title;
		this.price = price;
		this.giftprice = giftprice;
	}
	
}

/*
 * Describes one promotional item as a serializable bean with four constructors, each of which
 * fills a different subset of fields and leaves the rest at their defaults. Times are held as
 * longs and most prices and counters as Strings. All of them are stored as given, without parsing,
 * comparison or any check that begintime precedes endtime, so a caller needing numbers from the
 * String fields must parse them itself.
 */
package com.bravofen.ht.bean;

import java.io.Serializable;

public class Promotion_Detail implements Serializable{
	/**
	 * A fixed serialVersionUID keeps serialized instances readable while the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * code is set only by its own constructor or its setter; the full constructor leaves it at 0.
	 */
	private int code;
	private String giftdetail;//赠送品详情
	private String id;//礼品编号
	private String title;//礼品名称
	private String intro;//礼品简介
	private String pricemarket;//礼品市场价
	private String siteids;
	private String photo;//礼品图片
	private String price;// 商城夺宝价格
	private long begintime;// 兑换开始时间
	private String type;// 夺宝类型
	private long endtime;// 兑换结束时间
	private String ordercount;// 提交兑换订单数
	private String detail;// 抢购提示信息
	private int exchangetotal;// 赠品总量
	private int productnum;// 奖品数量
	private int exchangenum;// 用户最多可兑换（赠送）数量
	private int maxbuy;// 最大夺宝数
	private String hits;
	/**
	 * timestamp is set only by the single-long constructor or its setter; the full constructor
	 * leaves it at 0.
	 */
	private long timestamp;
	
	
	public String getHits() {
		return hits;
	}
	public void setHits(String hits) {
		this.hits = hits;
	}
	public long getEndtime() {
		return endtime;
	}
	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setEndtime(long endtime) {
		this.endtime = endtime;
	}
	public String getGiftdetail() {
		return giftdetail;
	}
	public void setGiftdetail(String giftdetail) {
		this.giftdetail = giftdetail;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getIntro() {
		return intro;
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}
	public String getPricemarket() {
		return pricemarket;
	}
	public void setPricemarket(String pricemarket) {
		this.pricemarket = pricemarket;
	}
	public String getSiteids() {
		return siteids;
	}
	public void setSiteids(String siteids) {
		this.siteids = siteids;
	}
	public String getPhoto() {
		return photo;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public long getBegintime() {
		return begintime;
	}
	public void setBegintime(long begintime) {
		this.begintime = begintime;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getOrdercount() {
		return ordercount;
	}
	public void setOrdercount(String ordercount) {
		this.ordercount = ordercount;
	}
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public int getExchangetotal() {
		return exchangetotal;
	}
	public void setExchangetotal(int exchangetotal) {
		this.exchangetotal = exchangetotal;
	}
	public int getProductnum() {
		return productnum;
	}
	public void setProductnum(int productnum) {
		this.productnum = productnum;
	}
	public int getExchangenum() {
		return exchangenum;
	}
	public void setExchangenum(int exchangenum) {
		this.exchangenum = exchangenum;
	}
	public int getMaxbuy() {
		return maxbuy;
	}
	public void setMaxbuy(int maxbuy) {
		this.maxbuy = maxbuy;
	}

	
	/**
	 * Sets only timestamp, so every String field is null and the other numbers are 0.
	 */
	public Promotion_Detail(long timestamp) {
		super();
		this.timestamp = timestamp;
	}
	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}
	/**
	 * Fills eighteen fields but neither code nor timestamp, which both stay 0. begintime and
	 * endtime are both long arguments, so swapping them still compiles and only shows up in the
	 * stored values.
	 */
	public Promotion_Detail(String giftdetail, String id, String title,
			String intro, String pricemarket, String siteids, String photo,
			String price, long begintime, String type, long endtime,
			String ordercount, String detail, int exchangetotal,
			int productnum, int exchangenum, int maxbuy, String hits) {
		super();
		this.giftdetail = giftdetail;
		this.id = id;
		this.title = title;
		this.intro = intro;
		this.pricemarket = pricemarket;
		this.siteids = siteids;
		this.photo = photo;
		this.price = price;
		this.begintime = begintime;
		this.type = type;
		this.endtime = endtime;
		this.ordercount = ordercount;
		this.detail = detail;
		this.exchangetotal = exchangetotal;
		this.productnum = productnum;
		this.exchangenum = exchangenum;
		this.maxbuy = maxbuy;
		this.hits = hits;
	}
	public Promotion_Detail() {
		super();
	}
	/**
	 * Sets only code, leaving every other field at its default. Because the parameter is an int, a
	 * call like Promotion_Detail(5) selects this constructor, while a long argument such as 5L
	 * selects the timestamp one.
	 */
	public Promotion_Detail(int code) {
		super();
		this.code = code;
	}
	
}

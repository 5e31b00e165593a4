/*
 * Serializable record that Gson fills in parseBuyser_Promotionlist, keeping prices and hits as
 * text and type, times and counts as numbers. serialVersionUID is fixed at 1, so serialized copies
 * stay readable across the changes Java serialization tolerates.
 */
package com.bravofen.ht.bean;

import java.io.Serializable;

public class Buyers_Promotion implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String title;
	private String intro;
	private String photo;
	private String price;
	private String pricemarket;
	private String hits;
	private int type;
	private long begintime;
	private long endtime;
	private long nowtime;// 服务器时间（秒）
	/**
	 * maxbuy, exchangenum, productnum and exchangetotal are ints, so keys missing from the reply
	 * leave them at 0 rather than null.
	 */
	private int maxbuy;
	private int exchangenum;
	private int productnum;
	private int exchangetotal;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getIntro() {
		return intro;
	}

	public String getPhoto() {
		return photo;
	}

	public String getPrice() {
		return price;
	}

	public String getPricemarket() {
		return pricemarket;
	}

	public String getHits() {
		return hits;
	}

	public int getType() {
		return type;
	}

	public long getBegintime() {
		return begintime;
	}

	public long getEndtime() {
		return endtime;
	}

	public long getNowtime() {
		return nowtime;
	}

	public int getMaxbuy() {
		return maxbuy;
	}

	public int getExchangenum() {
		return exchangenum;
	}

	public int getProductnum() {
		return productnum;
	}

	public int getExchangetotal() {
		return exchangetotal;
	}
}

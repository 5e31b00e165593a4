/*
 * Getter-only record of seven strings, including integral, price and giftprice, that Gson fills in
 * parseIntegral_Detailinfo; numeric text is never converted here.
 */
package com.bravofen.ht.bean;

public class Buyers_Integal {
	private String id;
	private String title;
	private String integral;
	private String price;
	private String giftprice;
	private String photo;
	private String detail;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getIntegral() {
		return integral;
	}

	public String getPrice() {
		return price;
	}

	public String getGiftprice() {
		return giftprice;
	}

	public String getPhoto() {
		return photo;
	}

	public String getDetail() {
		return detail;
	}
}

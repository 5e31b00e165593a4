/*
 * Holds process-wide values in static fields that any screen can set and read without passing them
 * along. Because the fields are static, values outlive the screens that set them, and each starts
 * as null or 0. No access is synchronized. companyname, isseller and jiesongid here are separate
 * from the same-named fields of Myappliaction, so setting one copy leaves the other unchanged.
 */
package com.bravofen.ht.util;

import android.graphics.Bitmap;

public class ApplicationContext {
	/**
	 * A static reference, so the image stays in memory for as long as the class holds it.
	 */
	private static Bitmap bitmap;
	private static String category;
	private static String companyname;
	private static String gotime;
	private static int isseller;
	private static String jiesongid;
	private static String mid;
	private static String photo;
	/**
	 * Starts at 0, so getPrice cannot tell an unset price from a zero one.
	 */
	private static int price;
	private static String redEnvelope_id;
	private static String share_title;
	private static String share_url;
	private static String title;
	private static String url;
	private static String ver;

	public static Bitmap getBitmap() {
		return bitmap;
	}

	public static String getCategory() {
		return category;
	}

	public static String getCompanyname() {
		return companyname;
	}

	public static void setCompanyname(String companyname) {
		ApplicationContext.companyname = companyname;
	}

	public static String getGotime() {
		return gotime;
	}

	public static int getIsseller() {
		return isseller;
	}

	public static void setIsseller(int isseller) {
		ApplicationContext.isseller = isseller;
	}

	public static String getJiesongid() {
		return jiesongid;
	}

	public static void setJiesongid(String jiesongid) {
		ApplicationContext.jiesongid = jiesongid;
	}

	public static String getMid() {
		return mid;
	}

	public static void setMid(String mid) {
		ApplicationContext.mid = mid;
	}

	public static String getPhoto() {
		return photo;
	}

	public static void setPhoto(String photo) {
		ApplicationContext.photo = photo;
	}

	public static int getPrice() {
		return price;
	}

	public static String getRedEnvelope_id() {
		return redEnvelope_id;
	}

	public static String getShare_title() {
		return share_title;
	}

	public static void setShare_title(String share_title) {
		ApplicationContext.share_title = share_title;
	}

	public static String getShare_url() {
		return share_url;
	}

	public static void setShare_url(String share_url) {
		ApplicationContext.share_url = share_url;
	}

	public static String getTitle() {
		return title;
	}

	public static String getUrl() {
		return url;
	}

	public static void setVer(String ver) {
		ApplicationContext.ver = ver;
	}

	public static void setGotime(String gotime) {
		ApplicationContext.gotime = gotime;
	}

	public static void setPrice(int price) {
		ApplicationContext.price = price;
	}

	public static void setRedEnvelope_id(String redEnvelope_id) {
		ApplicationContext.redEnvelope_id = redEnvelope_id;
	}
}

/*
 * Describes one red envelope (红包, per the field comments) as a Serializable bean with two
 * constructors for different subsets of fields plus a no-argument constructor. Field types vary:
 * price, client, iscash, limitdays and state are ints, lowestprice is a float, the two timestamps
 * are boxed Longs and amount is a String.
 */
package com.bravofen.ht.bean;

import java.io.Serializable;

/**
 * No toString is defined, so printing an instance gives Object's class-name-and-hash form rather
 * than the field values.
 */
public class Envelope implements Serializable{
/**
 * Fixed at 1L; changing it makes instances serialized under the old value fail to deserialize.
 */
private static final long serialVersionUID = 1L;
	
	//红包id
	private String id;
	//红包码
	private String code;
	//红包金额
	private String amount;
	//红包使用端
	private int client;
	
	/**
	 * price is an int, amount a String and lowestprice a float; both argument-taking constructors
	 * set all three.
	 */
	private int price;
	
	/**
	 * createtime and hongbaotime are boxed Long, so they stay null when a constructor does not set
	 * them, unlike the int fields, which default to 0.
	 */
	private Long createtime;
	
	private Long hongbaotime;
	
	private int iscash;
	
	private String title;
	
	private String hongbaoid;
	
	/**
	 * limitdays and state are ints, so an envelope made by the first or the no-argument
	 * constructor reports 0 for both.
	 */
	private int limitdays;
	
	private int state;
	private String companyname;
	private String companyid;
	private float lowestprice;
	
	/**
	 * ischoose is a String, not a boolean, and no constructor sets it; it is filled only through
	 * setIschoose.
	 */
	private String ischoose;
	
	public String getIschoose() {
		return ischoose;
	}

	public void setIschoose(String ischoose) {
		this.ischoose = ischoose;
	}

	public String getCompanyname() {
		return companyname;
	}

	public void setCompanyname(String companyname) {
		this.companyname = companyname;
	}

	public String getCompanyid() {
		return companyid;
	}

	public void setCompanyid(String companyid) {
		this.companyid = companyid;
	}

	

	public float getLowestprice() {
		return lowestprice;
	}

	public int getIscash() {
		return iscash;
	}

	public void setIscash(int iscash) {
		this.iscash = iscash;
	}

	public String getHongbaoid() {
		return hongbaoid;
	}

	public void setHongbaoid(String hongbaoid) {
		this.hongbaoid = hongbaoid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Long getHongbaotime() {
		return hongbaotime;
	}

	public void setHongbaotime(Long hongbaotime) {
		this.hongbaotime = hongbaotime;
	}

	public int getLimitdays() {
		return limitdays;
	}

	public void setLimitdays(int limitdays) {
		this.limitdays = limitdays;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setLowestprice(float lowestprice) {
		this.lowestprice = lowestprice;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Long getCreatetime() {
		return createtime;
	}

	public void setCreatetime(Long createtime) {
		this.createtime = createtime;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public int getClient() {
		return client;
	}

	public void setClient(int client) {
		this.client = client;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	/**
	 * Sets id and code but leaves hongbaoid, title, hongbaotime, iscash, limitdays, state,
	 * companyname and companyid at null or 0, so envelopes of this shape carry their identifier in
	 * id.
	 */
	public Envelope(int price, String id, Long createtime, String code, String amount, int client,float lowestprice) {
		super();
		this.price = price;
		this.id = id;
		this.createtime = createtime;
		this.code = code;
		this.amount = amount;
		this.client = client;
		this.lowestprice = lowestprice;
	}

	public Envelope() {
		super();
	}
	
	/**
	 * Fills the other shape: it sets hongbaoid instead of id and never sets code, so getId and
	 * getCode return null for envelopes made here. The long run of adjacent int and String
	 * parameters means swapped arguments compile without error.
	 */
	public Envelope(int price, int iscash, String hongbaoid, String title, Long createtime,Long hongbaotime,int limitdays,int state,
			 int client,String companyname, String companyid, String amount,float lowestprice) {
		super();
		this.price = price;
		this.iscash = iscash;
		this.hongbaoid = hongbaoid;
		this.title = title;
		this.createtime = createtime;
		this.hongbaotime = hongbaotime;
		this.limitdays = limitdays;
		this.state = state;
		this.client = client;
		this.companyname = companyname;
		this.companyid = companyid;
		this.amount = amount;
		this.lowestprice = lowestprice;
	}

}

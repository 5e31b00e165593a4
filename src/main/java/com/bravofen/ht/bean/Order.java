/*
 * Carries query conditions for order lookups as a serializable set of fields. A caller builds one
 * with the empty constructor plus setters, or with the 26-argument constructor, then passes it on
 * whole. Most conditions are start/end string pairs such as createbe/createed, gobe/goed,
 * besd/beed, paybe/payed, clearbe/cleared and configrmbe/configrmed. These are stored raw, with no
 * check that a start precedes its end or that either parses as a date. app is the one field the
 * full constructor does not set.
 */
package com.bravofen.ht.bean;

import java.io.Serializable;

/**
 * 订单条件传参
 */

public class Order implements Serializable{
	/**
	 * Fixed serialization version; changing it makes objects serialized under 1L fail to
	 * deserialize into this class.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * state 订单状态
	 * orderid 订单ID
	 * kw 订单号和其他关键词
	 * createbe 创建时间起始
	 * createed 创建时间结束
	 * gobe 出发时间起始
	 * goed 出发时间结束
	 * orderids 订单号
	 * buyercompanyid 买家公司ID
	 * buyerid 买家ID
	 * ispay 是否付款
	 * paybe 付款时间起始
	 * payed 付款时间结束
	 * clearbe 清算时间起始
	 * cleared 清算时间结束
	 * configrmbe 配置时间起始
	 * configrmed 配置时间结束
	 * memberid 人员id
	 * ordersite 调用接口的客户端
	 * isActivity 是否活动下单
	 */
	private String orderid;
	private String kw;
	private String createbe;
	private String createed;
	private String gobe;
	private String goed;
	/**
	 * besd and beed form another start/end pair outside the field list above; like the rest, they
	 * are unchecked strings.
	 */
	private String besd;
	private String beed;
	/**
	 * Separate from orderid; setting one never fills the other.
	 */
	private String orderids;
	private String buyercompanyid;
	private String buyerid;
	private String state;
	private String mg;
	private String ispay;
	private String paybe;
	private String payed;
	private String icl;
	private String clearbe;
	private String cleared;
	private String ltype;
	private String orderby;
	private String configrmbe;
	private String configrmed;
	private String memberid;
	/**
	 * Primitive int, so it reads 0 until set, whereas every unset String condition reads null.
	 */
	private int ordersite;
	
	/**
	 * Not a constructor parameter: it stays 0 for objects built with either constructor until
	 * setApp is called.
	 */
	private int app;
	
	/**
	 * Kept as a string, not a boolean, so any yes/no reading needs a text comparison.
	 */
	private String isActivity;
	
	
	public int getApp() {
		return app;
	}
	public void setApp(int app) {
		this.app = app;
	}
	public String getIsActivity() {
		return isActivity;
	}
	public void setIsActivity(String isActivity) {
		this.isActivity = isActivity;
	}
	public int getOrdersite() {
		return ordersite;
	}
	public void setOrdersite(int ordersite) {
		this.ordersite = ordersite;
	}
	public String getMemberid() {
		return memberid;
	}
	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}
	public String getOrderid() {
		return orderid;
	}
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
	public String getKw() {
		return kw;
	}
	public void setKw(String kw) {
		this.kw = kw;
	}
	public String getCreatebe() {
		return createbe;
	}
	public void setCreatebe(String createbe) {
		this.createbe = createbe;
	}
	public String getCreateed() {
		return createed;
	}
	public void setCreateed(String createed) {
		this.createed = createed;
	}
	public String getGobe() {		
		return gobe;
	}
	public void setGobe(String gobe) {
		this.gobe = gobe;
	}
	public String getGoed() {
		return goed;
	}
	public void setGoed(String goed) {
		this.goed = goed;
	}
	public String getBesd() {
		return besd;
	}
	public void setBesd(String besd) {
		this.besd = besd;
	}
	public String getBeed() {
		return beed;
	}
	public void setBeed(String beed) {
		this.beed = beed;
	}
	public String getOrderids() {
		return orderids;
	}
	public void setOrderids(String orderids) {
		this.orderids = orderids;
	}
	public String getBuyercompanyid() {
		return buyercompanyid;
	}
	public void setBuyercompanyid(String buyercompanyid) {
		this.buyercompanyid = buyercompanyid;
	}
	public String getBuyerid() {
		return buyerid;
	}
	public void setBuyerid(String buyerid) {
		this.buyerid = buyerid;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getMg() {
		return mg;
	}
	public void setMg(String mg) {
		this.mg = mg;
	}
	public String getIspay() {
		return ispay;
	}
	public void setIspay(String ispay) {
		this.ispay = ispay;
	}
	public String getPaybe() {
		return paybe;
	}
	public void setPaybe(String paybe) {
		this.paybe = paybe;
	}
	public String getPayed() {
		return payed;
	}
	public void setPayed(String payed) {
		this.payed = payed;
	}
	public String getIcl() {
		return icl;
	}
	public void setIcl(String icl) {
		this.icl = icl;
	}
	public String getClearbe() {
		return clearbe;
	}
	public void setClearbe(String clearbe) {
		this.clearbe = clearbe;
	}
	public String getCleared() {
		return cleared;
	}
	public void setCleared(String cleared) {
		this.cleared = cleared;
	}
	public String getLtype() {
		return ltype;
	}
	public void setLtype(String ltype) {
		this.ltype = ltype;
	}
	public String getOrderby() {
		return orderby;
	}
	public void setOrderby(String orderby) {
		this.orderby = orderby;
	}
	public String getConfigrmbe() {
		return configrmbe;
	}
	public void setConfigrmbe(String configrmbe) {
		this.configrmbe = configrmbe;
	}
	public String getConfigrmed() {
		return configrmed;
	}
	public void setConfigrmed(String configrmed) {
		this.configrmed = configrmed;
	}
	
	/**
	 * Leaves all String conditions null and both ints at 0; the caller then sets only the
	 * conditions it needs.
	 */
	public Order() {
		super();
	}
	
	
	/**
	 * Assigns 26 of the 27 fields by position, leaving app at 0. With 25 String parameters,
	 * swapping two arguments compiles and silently moves a condition into the wrong field. Call
	 * sites must follow this exact order, in which the int ordersite is the 25th parameter.
	 */
	public Order(String orderid, String kw, String createbe, String createed,
			String gobe, String goed, String besd, String beed,
			String orderids, String buyercompanyid, String buyerid,
			String state, String mg, String ispay, String paybe, String payed,
			String icl, String clearbe, String cleared, String ltype,
			String orderby, String configrmbe, String configrmed,
			String memberid, int ordersite, String isActivity) {
		super();
		this.orderid = orderid;
		this.kw = kw;
		this.createbe = createbe;
		this.createed = createed;
		this.gobe = gobe;
		this.goed = goed;
		this.besd = besd;
		this.beed = beed;
		this.orderids = orderids;
		this.buyercompanyid = buyercompanyid;
		this.buyerid = buyerid;
		this.state = state;
		this.mg = mg;
		this.ispay = ispay;
		this.paybe = paybe;
		this.payed = payed;
		this.icl = icl;
		this.clearbe = clearbe;
		this.cleared = cleared;
		this.ltype = ltype;
		this.orderby = orderby;
		this.configrmbe = configrmbe;
		this.configrmed = configrmed;
		this.memberid = memberid;
		this.ordersite = ordersite;
		this.isActivity = isActivity;
	}

}

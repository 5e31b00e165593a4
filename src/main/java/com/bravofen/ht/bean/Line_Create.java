/*
 * Carries the inputs for placing an order on a line as one serializable value object. It is filled
 * either all at once by the 22-argument constructor, or field by field through setters after the
 * empty constructor. No method reads or checks another field, so setter order does not matter.
 * Every value, head counts and prices included, is passed on exactly as the caller supplied it.
 */
package com.bravofen.ht.bean;

import java.io.Serializable;

/**
 * 订单线路传参
 */

public class Line_Create implements Serializable{
	/**
	 * Fixed serialization version; changing it makes objects serialized under 1L fail to
	 * deserialize into this class.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * sellerid 卖家id
	 * buyercompanyid 买家公司id
	 * buyerid 买家id
	 * lineid 线路id
	 * adult 成人下单数
	 * baby 婴儿下单数
	 * child 儿童下单数
	 * fax 传真号
	 * mobile 手机
	 * detail 订单详情
	 * contactname 联系人
	 * tel 电话
	 * takeid 套餐id
	 * takeprice 套餐价格
	 * hongbaoprice 抵扣金额
	 * hongbaoids 要使用的红包id串
	 * taketype 套餐类型
	 * client 调用接口的客户端
	 * selleropeartorid 卖家的员工id
	 */
	private String buyerid;
	private String sellerid;
	private String buyercompanyid;
	/**
	 * Starts as "" rather than null, so an instance from the empty constructor returns "" from
	 * getLineid until it is set. The full constructor replaces it with whatever is passed, null
	 * included.
	 */
	private String lineid="";
	/**
	 * Head counts are text, not numbers: nothing parses or range-checks them here, so "2" and
	 * "abc" are stored alike.
	 */
	private String adult;
	private String baby;
	private String child;
	private String fax;
	private String mobile;
	private String detail;
	private String contactname;
	private String tel;
	private String takeid;
	/**
	 * Amounts are strings too, and hongbaoids stays one unsplit string; any numeric or list
	 * handling belongs to the reader.
	 */
	private String takeprice;
	private String hongbaoprice;
	private String hongbaoids;
	/**
	 * Primitive int, so it reads 0 when never set, while unset String fields read null.
	 */
	private int ordersite;
	private String memberid;
	private String companyid;
	private String taketype;
	private String client;
	private String selleropeartorid;
	
	
	/**
	 * Leaves lineid at "", ordersite at 0 and every other field null until setters run.
	 */
	public Line_Create() {
		super();
	}
	/**
	 * Assigns all 22 fields by position. With 21 String parameters, swapping two arguments still
	 * compiles and silently misplaces data. Call sites must therefore match this order exactly;
	 * the int ordersite is the 17th parameter.
	 */
	public Line_Create(String buyerid, String sellerid, String buyercompanyid, String lineid,
			String adult, String baby, String child, String fax,
			String mobile, String detail, String contactname, String tel,
			String takeid, String takeprice, String hongbaoprice,
			String hongbaoids, int ordersite, String memberid,
			String companyid, String taketype, String client,String selleropeartorid) {
		super();
		this.buyerid = buyerid;
		this.sellerid = sellerid;
		this.buyercompanyid = buyercompanyid;
		this.lineid = lineid;
		this.adult = adult;
		this.baby = baby;
		this.child = child;
		this.fax = fax;
		this.mobile = mobile;
		this.detail = detail;
		this.contactname = contactname;
		this.tel = tel;
		this.takeid = takeid;
		this.takeprice = takeprice;
		this.hongbaoprice = hongbaoprice;
		this.hongbaoids = hongbaoids;
		this.ordersite = ordersite;
		this.memberid = memberid;
		this.companyid = companyid;
		this.taketype = taketype;
		this.client = client;
		this.selleropeartorid = selleropeartorid;
	}
	public String getSelleropeartorid() {
		return selleropeartorid;
	}
	public void setSelleropeartorid(String selleropeartorid) {
		this.selleropeartorid = selleropeartorid;
	}
	public String getSellerid() {
		return sellerid;
	}
	public void setSellerid(String sellerid) {
		this.sellerid = sellerid;
	}
	public String getClient() {
		return client;
	}
	public void setClient(String client) {
		this.client = client;
	}
	public String getTaketype() {
		return taketype;
	}
	public void setTaketype(String taketype) {
		this.taketype = taketype;
	}
	public String getMemberid() {
		return memberid;
	}
	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}
	public String getCompanyid() {
		return companyid;
	}
	public void setCompanyid(String companyid) {
		this.companyid = companyid;
	}
	public String getBuyerid() {
		return buyerid;
	}
	public void setBuyerid(String buyerid) {
		this.buyerid = buyerid;
	}
	public String getBuyercompanyid() {
		return buyercompanyid;
	}
	public void setBuyercompanyid(String buyercompanyid) {
		this.buyercompanyid = buyercompanyid;
	}
	public String getLineid() {
		return lineid;
	}
	public void setLineid(String lineid) {
		this.lineid = lineid;
	}
	public String getAdult() {
		return adult;
	}
	public void setAdult(String adult) {
		this.adult = adult;
	}
	public String getBaby() {
		return baby;
	}
	public void setBaby(String baby) {
		this.baby = baby;
	}
	public String getChild() {
		return child;
	}
	public void setChild(String child) {
		this.child = child;
	}
	public String getFax() {
		return fax;
	}
	public void setFax(String fax) {
		this.fax = fax;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public String getContactname() {
		return contactname;
	}
	public void setContactname(String contactname) {
		this.contactname = contactname;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getTakeid() {
		return takeid;
	}
	public void setTakeid(String takeid) {
		this.takeid = takeid;
	}
	public String getTakeprice() {
		return takeprice;
	}
	public void setTakeprice(String takeprice) {
		this.takeprice = takeprice;
	}
	public String getHongbaoprice() {
		return hongbaoprice;
	}
	public void setHongbaoprice(String hongbaoprice) {
		this.hongbaoprice = hongbaoprice;
	}
	public String getHongbaoids() {
		return hongbaoids;
	}
	public void setHongbaoids(String hongbaoids) {
		this.hongbaoids = hongbaoids;
	}

	public int getOrdersite() {
		return ordersite;
	}
	public void setOrdersite(int ordersite) {
		this.ordersite = ordersite;
	}

}

/*
 * Order detail that Gson fills in parseBuyerOrder_List and that order_converToJson writes back out
 * as a JSON array. Most fields are read-only. The take and hongbao fields, contactname, mobile,
 * tel, selleropeartorid, detail and fax have setters, so edits made through them are carried into
 * the serialized output.
 */
package com.bravofen.ht.bean;

/**
 * Gson omits null fields by default, so unset strings and boxed numbers disappear from
 * order_converToJson output, while int fields are always written, as 0 when unset.
 */
public class OrderXiangQing {
	private String orderid;
	/**
	 * state, ispay, paystyle and the refund and invoice ints read 0 when their keys are absent.
	 */
	private int state;
	private int ispay;
	private int paystyle;
	private int refundtype;
	private int refundfinancetype;
	private int refundstyle;
	private int isinvoice;
	/**
	 * lineid and dateid are strings, so they pass through unchanged, including any leading zeros.
	 */
	private String lineid;
	private String dateid;
	private String linetitle;
	private int linecategory;
	private String days;
	private String groupnumber;
	/**
	 * gotime and endtime are boxed Long and may be null when absent, while backtime is a primitive
	 * long that falls back to 0; unboxing a null Long throws NullPointerException.
	 */
	private Long gotime;
	private Long endtime;
	private long backtime;
	private String gotraffic;
	private String backtraffic;
	private String buyercompanyid;
	private String buyerid;
	private String sellercompanyid;
	private String companyname;
	private String membername;
	/**
	 * The field name is also the JSON key, so renaming it changes what Gson reads and writes.
	 */
	private String selleropeartorid;
	/**
	 * Head counts per traveller type; person and surplus are separate fields and are not derived
	 * from these here.
	 */
	private int adult;
	private int child;
	private int baby;
	private int person;
	private int surplus;
	/**
	 * Per-head prices are ints; a fractional JSON number here makes Gson fail, which resultList
	 * turns into an empty or shortened list.
	 */
	private int adultprice;
	private int childprice;
	private int babyprice;
	private int adultpricemarket;
	private int childpricemarket;
	private int babypricemarket;
	private int singleroom;
	private int takeid;
	private int takeprice;
	private String taketype;
	/**
	 * Kept as one string, however many ids it carries; nothing here splits it.
	 */
	private String hongbaoids;
	private int hongbaoprice;
	private int promotionprice;
	private int selleradjustprice;
	private int totalprice;
	/**
	 * The Double fields may be null when their keys are absent; payamount alone is a primitive
	 * double that defaults to 0.0.
	 */
	private Double virtualmoney;
	private double payamount;
	private Double totalsubtract;
	private Double discount;
	private Double couponsubtract;
	private Double subtract;
	/**
	 * integral and its baby and child counterparts are strings.
	 */
	private String integral;
	private String integralbaby;
	private String integralchild;
	private String contactname;
	private String mobile;
	private String tel;
	/**
	 * Has a setter but no getter; once set it still appears in order_converToJson output, since
	 * Gson reads the field directly.
	 */
	private String fax;
	private String detail;

	public String getOrderid() {
		return orderid;
	}

	public int getState() {
		return state;
	}

	public int getIspay() {
		return ispay;
	}

	public int getPaystyle() {
		return paystyle;
	}

	public int getRefundtype() {
		return refundtype;
	}

	public int getRefundfinancetype() {
		return refundfinancetype;
	}

	public int getRefundstyle() {
		return refundstyle;
	}

	public int getIsinvoice() {
		return isinvoice;
	}

	public String getLineid() {
		return lineid;
	}

	public String getDateid() {
		return dateid;
	}

	public String getLinetitle() {
		return linetitle;
	}

	public int getLinecategory() {
		return linecategory;
	}

	public String getDays() {
		return days;
	}

	public String getGroupnumber() {
		return groupnumber;
	}

	public Long getGotime() {
		return gotime;
	}

	public Long getEndtime() {
		return endtime;
	}

	public long getBacktime() {
		return backtime;
	}

	public String getGotraffic() {
		return gotraffic;
	}

	public String getBacktraffic() {
		return backtraffic;
	}

	public String getBuyercompanyid() {
		return buyercompanyid;
	}

	public String getBuyerid() {
		return buyerid;
	}

	public String getSellercompanyid() {
		return sellercompanyid;
	}

	public String getCompanyname() {
		return companyname;
	}

	public String getMembername() {
		return membername;
	}

	public String getSelleropeartorid() {
		return selleropeartorid;
	}

	public void setSelleropeartorid(String selleropeartorid) {
		this.selleropeartorid = selleropeartorid;
	}

	public int getAdult() {
		return adult;
	}

	public int getChild() {
		return child;
	}

	public int getBaby() {
		return baby;
	}

	public int getPerson() {
		return person;
	}

	public int getSurplus() {
		return surplus;
	}

	public int getAdultprice() {
		return adultprice;
	}

	public int getChildprice() {
		return childprice;
	}

	public int getBabyprice() {
		return babyprice;
	}

	public int getAdultpricemarket() {
		return adultpricemarket;
	}

	public int getChildpricemarket() {
		return childpricemarket;
	}

	public int getBabypricemarket() {
		return babypricemarket;
	}

	public int getSingleroom() {
		return singleroom;
	}

	public int getTakeid() {
		return takeid;
	}

	public void setTakeid(int takeid) {
		this.takeid = takeid;
	}

	public int getTakeprice() {
		return takeprice;
	}

	public void setTakeprice(int takeprice) {
		this.takeprice = takeprice;
	}

	public String getTaketype() {
		return taketype;
	}

	public void setTaketype(String taketype) {
		this.taketype = taketype;
	}

	public String getHongbaoids() {
		return hongbaoids;
	}

	public void setHongbaoids(String hongbaoids) {
		this.hongbaoids = hongbaoids;
	}

	public int getHongbaoprice() {
		return hongbaoprice;
	}

	public void setHongbaoprice(int hongbaoprice) {
		this.hongbaoprice = hongbaoprice;
	}

	public int getPromotionprice() {
		return promotionprice;
	}

	public int getSelleradjustprice() {
		return selleradjustprice;
	}

	public int getTotalprice() {
		return totalprice;
	}

	public Double getVirtualmoney() {
		return virtualmoney;
	}

	public double getPayamount() {
		return payamount;
	}

	public Double getTotalsubtract() {
		return totalsubtract;
	}

	public Double getDiscount() {
		return discount;
	}

	public Double getCouponsubtract() {
		return couponsubtract;
	}

	public Double getSubtract() {
		return subtract;
	}

	public String getIntegral() {
		return integral;
	}

	public String getIntegralbaby() {
		return integralbaby;
	}

	public String getIntegralchild() {
		return integralchild;
	}

	public String getContactname() {
		return contactname;
	}

	public void setContactname(String contactname) {
		this.contactname = contactname;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}
}

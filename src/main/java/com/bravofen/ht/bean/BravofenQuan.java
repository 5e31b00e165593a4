/*
 * Holds one record of the coupon kind named in the class comment as a mutable bean: each field is
 * a String reached through a getter and setter pair, and toString renders every field. Nothing
 * here converts or checks values, so amounts, times and state codes stay in whatever text form the
 * caller set.
 */
package com.bravofen.ht.bean;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field null until a
 * setter runs, and an unset field shows as null in toString.
 */
public class BravofenQuan {
	/**
	 * 赤玉券类
	 */
    String begintime;
    /**
     * These fields carry no access modifier, so any class in com.bravofen.ht.bean can read or
     * write them directly and skip the setters.
     */
    String companyid;
    String couponnum;
    String createtime;
    String endtime;
    String getactivityid;
    /**
     * getamount and useamount are text, not numbers; summing or comparing them needs parsing
     * first, and a non-numeric value only surfaces at that parse step.
     */
    String getamount;
    /**
     * getorderid, useorderid and record_orderid are stored independently, and nothing here links
     * them or checks them against each other.
     */
    String getorderid;
    String id;
    String memberid;
    String presentUserName;
    String record_orderid;
    /**
     * state and type are free text; no allowed set of codes is enforced here.
     */
    String state;
    String type;
    String useactivityid;
    String useamount;
    String useorderid;
    
	/**
	 * usetime and userange are declared apart from the other fields, and the userange accessors
	 * sit at the end of the class, after toString.
	 */
	String usetime;
    String userange;
    
	public String getBegintime() {
    		return begintime;
    }
    public void setBegintime(String begintime) {
    		this.begintime = begintime;
    }
    public String getCompanyid() {
    		return companyid;
    }
    public void setCompanyid(String companyid) {
    		this.companyid = companyid;
    }
    public String getCouponnum() {
    		return couponnum;
    }
    public void setCouponnum(String couponnum) {
    		this.couponnum = couponnum;
    }
    public String getCreatetime() {
    		return createtime;
    }
    public void setCreatetime(String createtime) {
    		this.createtime = createtime;
    }
    public String getEndtime() {
    		return endtime;
    }
    public void setEndtime(String endtime) {
    		this.endtime = endtime;
    }
    /**
     * Because the field name itself starts with get, the accessor becomes getGetactivityid, and
     * JavaBeans-style tools derive the property name getactivityid from it.
     */
    public String getGetactivityid() {
    		return getactivityid;
    }
    public void setGetactivityid(String getactivityid) {
    		this.getactivityid = getactivityid;
    }
    public String getGetamount() {
    		return getamount;
    }
    public void setGetamount(String getamount) {
    		this.getamount = getamount;
    }
    public String getGetorderid() {
    		return getorderid;
    }
    public void setGetorderid(String getorderid) {
    		this.getorderid = getorderid;
    }
    public String getId() {
    		return id;
    }
    public void setId(String id) {
    		this.id = id;
    }
    public String getMemberid() {
    		return memberid;
    }
    public void setMemberid(String memberid) {
    		this.memberid = memberid;
    }
    public String getPresentUserName() {
    		return presentUserName;
    }
    public void setPresentUserName(String presentUserName) {
    		this.presentUserName = presentUserName;
    }
    /**
     * The underscore is kept in the accessor name, so the derived bean property is record_orderid.
     */
    public String getRecord_orderid() {
    		return record_orderid;
    }
    public void setRecord_orderid(String record_orderid) {
    		this.record_orderid = record_orderid;
    }
    public String getState() {
    		return state;
    }
    public void setState(String state) {
    		this.state = state;
    }
    public String getType() {
    		return type;
    }
    public void setType(String type) {
    		this.type = type;
    }
    public String getUseactivityid() {
    		return useactivityid;
    }
    public void setUseactivityid(String useactivityid) {
    		this.useactivityid = useactivityid;
    }
    public String getUseamount() {
    		return useamount;
    }
    public void setUseamount(String useamount) {
    		this.useamount = useamount;
    }
    public String getUseorderid() {
    		return useorderid;
    }
    public void setUseorderid(String useorderid) {
    		this.useorderid = useorderid;
    }
    public String getUsetime() {
    		return usetime;
    }
    public void setUsetime(String usetime) {
    		this.usetime = usetime;
    }
	@Override
	public String toString() {
		// Prints userange second, right after begintime, rather than in declaration order, so
		// anything that reads this string by field position must follow this order.
		return "BravofenQuan [begintime=" + begintime + ", userange=" + userange + ", companyid=" + companyid
				+ ", couponnum=" + couponnum + ", createtime=" + createtime + ", endtime=" + endtime
				+ ", getactivityid=" + getactivityid + ", getamount=" + getamount + ", getorderid=" + getorderid
				+ ", id=" + id + ", memberid=" + memberid + ", presentUserName=" + presentUserName + ", record_orderid="
				+ record_orderid + ", state=" + state + ", type=" + type + ", useactivityid=" + useactivityid
				+ ", useamount=" + useamount + ", useorderid=" + useorderid + ", usetime=" + usetime + "]";
	}
	public String getUserange() {
		return userange;
	}
	public void setUserange(String userange) {
		this.userange = userange;
	}
}

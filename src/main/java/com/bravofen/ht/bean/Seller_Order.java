/*
 * Holds one order record as a mutable, serializable value object with no computation or validation
 * of its own. Its fields carry the order's ids, names, phone strings, per-person counts and
 * amounts, long timestamps and int-coded status, payment, refund and invoice values. Callers
 * either fill an instance in one step through the 47-argument constructor, or start from the
 * no-argument constructor and call setters. Each instance keeps only its own fields, and no method
 * requires calls in a particular order.
 */
package com.bravofen.ht.bean;

import java.io.Serializable;

public class Seller_Order implements Serializable {

	/**
	 * Fixing the version id keeps Java serialization from deriving one from the class shape, so
	 * adding a field does not by itself stop older serialized instances from loading; changing a
	 * field's type still can.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private int state;
	/**
	 * Counts and per-person amounts are stored side by side, but nothing here multiplies or sums
	 * them; totalprice changes only through its setter or the constructor.
	 */
	private int adult;
	private int adultprice;
	private int child;
	private int childprice;
	private int baby;
	/**
	 * Boxed Long, unlike the other time fields, so it is the only one that can be null; it is null
	 * after the no-argument constructor until setBacktime is called.
	 */
	private Long backtime;
	private String buyercompanyid;
	private String buyerid;
	/**
	 * Primitive long, so an instance built with the no-argument constructor reports 0 here, which
	 * cannot be told apart from an explicit 0.
	 */
	private long createtime;
	private long gotime;
	private int hongbaoprice;
	private int countjsprice;
	private int singleroom;
	private String linetitle;
	private int takeprice;
	/**
	 * The only floating-point field; binary doubles cannot hold many decimal fractions exactly,
	 * e.g. 0.1 + 0.2 evaluates to 0.30000000000000004.
	 */
	private double totalprice;
	private int totalsingleroom;
	/**
	 * Plain int flags rather than booleans; the setters accept any int without a range check.
	 */
	private int isread;
	private int ispay;
	private String photo;
	private String takeid;
	private int week;
	private String departureid;
	private String gocity;
	private String orderid;
	private String buyercompanyname;
	private String buyermobile;
	private String mobile;
	private int website;
	private int totalintegral;
	private int couponamount;
	private int refundtype;
	private int ordersite;
	private String sellercompanyname;
	private String sellermobile;
	private int isinvoice;
	private String gotraffic;
	private String backtraffic;
	private String lineid;
	private String dateid;
	private String sellercompanyid;
	private long hour; 
	private long confirmtime;
	/**
	 * Declared here, but paystyle, refundfinancetype and refundstyle are the last three
	 * constructor arguments, so source order of fields does not match argument order.
	 */
	private int paystyle;
	
	public int getPaystyle() {
		return paystyle;
	}

	public void setPaystyle(int paystyle) {
		this.paystyle = paystyle;
	}

	private int refundfinancetype;
	private int refundstyle;

	public int getRefundfinancetype() {
		return refundfinancetype;
	}

	public void setRefundfinancetype(int refundfinancetype) {
		this.refundfinancetype = refundfinancetype;
	}

	public int getRefundstyle() {
		return refundstyle;
	}

	public void setRefundstyle(int refundstyle) {
		this.refundstyle = refundstyle;
	}

	public long getConfirmtime() {
		return confirmtime;
	}

	public void setConfirmtime(long confirmtime) {
		this.confirmtime = confirmtime;
	}

	public long getHour() {
		return hour;
	}

	public void setHour(long hour) {
		this.hour = hour;
	}

	public String getSellercompanyid() {
		return sellercompanyid;
	}

	public void setSellercompanyid(String sellercompanyid) {
		this.sellercompanyid = sellercompanyid;
	}

	public String getLineid() {
		return lineid;
	}

	public void setLineid(String lineid) {
		this.lineid = lineid;
	}

	public String getDateid() {
		return dateid;
	}

	public String getGotraffic() {
		return gotraffic;
	}

	public void setGotraffic(String gotraffic) {
		this.gotraffic = gotraffic;
	}

	public String getBacktraffic() {
		return backtraffic;
	}

	public void setBacktraffic(String backtraffic) {
		this.backtraffic = backtraffic;
	}

	public int getIsinvoice() {
		return isinvoice;
	}

	public void setIsinvoice(int isinvoice) {
		this.isinvoice = isinvoice;
	}

	public String getSellercompanyname() {
		return sellercompanyname;
	}

	public void setSellercompanyname(String sellercompanyname) {
		this.sellercompanyname = sellercompanyname;
	}

	public String getSellermobile() {
		return sellermobile;
	}

	public void setSellermobile(String sellermobile) {
		this.sellermobile = sellermobile;
	}

	public int getOrdersite() {
		return ordersite;
	}

	public void setOrdersite(int ordersite) {
		this.ordersite = ordersite;
	}

	public int getRefundtype() {
		return refundtype;
	}

	public void setRefundtype(int refundtype) {
		this.refundtype = refundtype;
	}

	public int getCouponamount() {
		return couponamount;
	}

	public void setCouponamount(int couponamount) {
		this.couponamount = couponamount;
	}

	public String getBuyercompanyname() {
		return buyercompanyname;
	}

	public void setBuyercompanyname(String buyercompanyname) {
		this.buyercompanyname = buyercompanyname;
	}

	public String getBuyermobile() {
		return buyermobile;
	}

	public void setBuyermobile(String buyermobile) {
		this.buyermobile = buyermobile;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public int getTotalintegral() {
		return totalintegral;
	}

	public void setTotalintegral(int totalintegral) {
		this.totalintegral = totalintegral;
	}

	public int getWebsite() {
		return website;
	}

	public void setWebsite(int website) {
		this.website = website;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getDepartureid() {
		return departureid;
	}

	public void setDepartureid(String departureid) {
		this.departureid = departureid;
	}

	public String getGocity() {
		return gocity;
	}

	public void setGocity(String gocity) {
		this.gocity = gocity;
	}

	public int getWeek() {
		return week;
	}

	public void setWeek(int week) {
		this.week = week;
	}

	public String getTakeid() {
		return takeid;
	}

	public void setTakeid(String takeid) {
		this.takeid = takeid;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getAdult() {
		return adult;
	}

	public void setAdult(int adult) {
		this.adult = adult;
	}

	public int getAdultprice() {
		return adultprice;
	}

	public void setAdultprice(int adultprice) {
		this.adultprice = adultprice;
	}

	public int getChild() {
		return child;
	}

	public void setChild(int child) {
		this.child = child;
	}

	public int getChildprice() {
		return childprice;
	}

	public void setChildprice(int childprice) {
		this.childprice = childprice;
	}

	/**
	 * Returns the boxed value; assigning it to a long while it is null throws NullPointerException
	 * on unboxing.
	 */
	public Long getBacktime() {
		return backtime;
	}

	/**
	 * Accepts null, which is the only way besides the no-argument constructor to leave backtime
	 * empty.
	 */
	public void setBacktime(Long backtime) {
		this.backtime = backtime;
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

	public long getCreatetime() {
		return createtime;
	}

	public void setCreatetime(long createtime) {
		this.createtime = createtime;
	}

	public long getGotime() {
		return gotime;
	}

	public void setGotime(long gotime) {
		this.gotime = gotime;
	}

	public int getHongbaoprice() {
		return hongbaoprice;
	}

	public void setHongbaoprice(int hongbaoprice) {
		this.hongbaoprice = hongbaoprice;
	}

	public int getCountjsprice() {
		return countjsprice;
	}

	public void setCountjsprice(int countjsprice) {
		this.countjsprice = countjsprice;
	}

	public int getSingleroom() {
		return singleroom;
	}

	public void setSingleroom(int singleroom) {
		this.singleroom = singleroom;
	}

	public String getLinetitle() {
		return linetitle;
	}

	public void setLinetitle(String linetitle) {
		this.linetitle = linetitle;
	}

	public int getTakeprice() {
		return takeprice;
	}

	public void setTakeprice(int takeprice) {
		this.takeprice = takeprice;
	}

	public double getTotalprice() {
		return totalprice;
	}

	public void setTotalprice(double totalprice) {
		this.totalprice = totalprice;
	}

	public int getTotalsingleroom() {
		return totalsingleroom;
	}

	public void setTotalsingleroom(int totalsingleroom) {
		this.totalsingleroom = totalsingleroom;
	}

	public int getIsread() {
		return isread;
	}

	public void setIsread(int isread) {
		this.isread = isread;
	}

	public int getIspay() {
		return ispay;
	}

	public void setIspay(int ispay) {
		this.ispay = ispay;
	}

	/**
	 * An explicit no-argument constructor is needed because declaring the full constructor stops
	 * the compiler from adding a default one; here every primitive field starts at 0 and every
	 * reference field at null.
	 */
	public Seller_Order() {
	}

	public int getBaby() {
		return baby;
	}

	public void setBaby(int baby) {
		this.baby = baby;
	}

	/**
	 * Arguments are positional and many neighbours share a type, so swapping, e.g., adult and
	 * adultprice, or buyermobile and mobile, compiles and silently stores values in the wrong
	 * fields. Takes backtime as a primitive long even though the field is a Long.
	 */
	public Seller_Order(String id, int state, int adult, int adultprice,
			int child, int childprice, int baby, long backtime,
			String buyercompanyid, String buyerid, long createtime,
			long gotime, int hongbaoprice, int countjsprice, int singleroom,
			String linetitle, int takeprice, double totalprice,
			int totalsingleroom, int isread, int ispay, String photo,
			String takeid, int week, String departureid, String gocity,
			String orderid, String buyercompanyname, String buyermobile,
			String mobile, int website, int totalintegral, int couponamount,
			int refundtype, int ordersite, String sellercompanyname,
			String sellermobile, int isinvoice, String gotraffic,
			String backtraffic, String lineid, String sellercompanyid,
			long hour, long confirmtime, int paystyle, int refundfinancetype,
			int refundstyle) {
		// Calls Object's constructor, which the compiler would insert anyway.
		super();
		this.id = id;
		this.state = state;
		this.adult = adult;
		this.adultprice = adultprice;
		this.child = child;
		this.childprice = childprice;
		this.baby = baby;
		// The long argument is autoboxed, so an instance built by this constructor never holds a
		// null backtime.
		this.backtime = backtime;
		this.buyercompanyid = buyercompanyid;
		this.buyerid = buyerid;
		this.createtime = createtime;
		this.gotime = gotime;
		this.hongbaoprice = hongbaoprice;
		this.countjsprice = countjsprice;
		this.singleroom = singleroom;
		this.linetitle = linetitle;
		this.takeprice = takeprice;
		this.totalprice = totalprice;
		this.totalsingleroom = totalsingleroom;
		this.isread = isread;
		this.ispay = ispay;
		this.photo = photo;
		this.takeid = takeid;
		this.week = week;
		this.departureid = departureid;
		this.gocity = gocity;
		this.orderid = orderid;
		this.buyercompanyname = buyercompanyname;
		this.buyermobile = buyermobile;
		this.mobile = mobile;
		this.website = website;
		this.totalintegral = totalintegral;
		this.couponamount = couponamount;
		this.refundtype = refundtype;
		this.ordersite = ordersite;
		this.sellercompanyname = sellercompanyname;
		this.sellermobile = sellermobile;
		this.isinvoice = isinvoice;
		this.gotraffic = gotraffic;
		this.backtraffic = backtraffic;
		this.lineid = lineid;
		this.sellercompanyid = sellercompanyid;
		this.hour = hour;
		this.confirmtime = confirmtime;
		// These three come last in the argument list even though their fields are declared among
		// the accessors.
		this.paystyle = paystyle;
		this.refundfinancetype = refundfinancetype;
		this.refundstyle = refundstyle;
	}
	
}

/*
 * Holds one line listing as a mutable, serializable value object. It mixes types freely: several
 * amount-like fields are Strings while adultpricemarket, grade, surplus and the is-flags are ints,
 * and both time fields are boxed Longs. Instances are built either with the 40-argument
 * constructor or with the no-argument constructor plus setters, and toString renders every field
 * for logging or debugging. No method validates, parses or derives anything, so any conversion of
 * the String fields is left to callers.
 */
package com.bravofen.ht.bean;

import java.io.Serializable;

public class Seller_line implements Serializable {
	/**
	 * A fixed version id lets serialized instances keep loading after compatible changes such as
	 * added fields; a field type change can still break deserialization.
	 */
	private static final long serialVersionUID = 1L;
	
	private String lineid;
	/**
	 * Boxed Long, so it can be null; the constructor takes a Long too, so a null argument is
	 * stored as is.
	 */
	private Long gotime;
	private int grade;
	private String title;
	/**
	 * Stored as a String although adultpricemarket is an int; callers that need a number must
	 * parse it, and Integer.parseInt on a non-numeric or null value throws.
	 */
	private String hongbaoprice;
	private String gocity;
	private String destination;
	private String days;
	/**
	 * Primitive int, so it reads 0 when unset; a 0 here cannot be told apart from a value never
	 * filled in.
	 */
	private int surplus;
	private String person;
	/**
	 * The only market amount kept as an int; childpricemarket and babypricemarket below are
	 * Strings, so the three cannot be compared without conversion.
	 */
	private int adultpricemarket;
	private String childpricemarket;
	private String babypricemarket;
	private String gotraffic;
	private String backtraffic;
	private int isstop;
	/**
	 * Boxed like gotime, so it may be null; unboxing a null Long into a long throws
	 * NullPointerException.
	 */
	private Long endtime;
	private int traffictool;
	private String integral;
	/**
	 * Held as one String even though the name is plural; no splitting or format check happens
	 * here.
	 */
	private String takeids;
	private int website;
	private String companyid;
	private String photo;
	private int istake;
	private int category;
	/**
	 * Also one String with no parsing here, while dateid below is a separate String set
	 * independently.
	 */
	private String datelist;
	private String dateid;
	private String province;
	private String city;
	private String brandtitle;
	private String subtitle;
	private String takeinfo;
	private int istakeadult;
	private int istakebaby;
	private int istakechild;
	private String profit;
	private String returncoupon;
	private String subtract;
	private String usecoupon;
	private String childprice;
	
	/**
	 * Argument order matches the field declaration order exactly. With 40 positional arguments and
	 * long runs of adjacent Strings, swapping two of them, e.g. title and hongbaoprice, compiles
	 * and stores each in the other's field.
	 */
	public Seller_line(String lineid, Long gotime, int grade, String title,
			String hongbaoprice, String gocity, String destination,
			String days, int surplus, String person, int adultpricemarket,
			String childpricemarket, String babypricemarket, String gotraffic,
			String backtraffic, int isstop, Long endtime, int traffictool,
			String integral, String takeids, int website, String companyid,
			String photo, int istake, int category, String datelist,
			String dateid, String province, String city, String brandtitle,
			String subtitle, String takeinfo, int istakeadult, int istakebaby,
			int istakechild, String profit, String returncoupon,
			String subtract, String usecoupon, String childprice) {
		// Invokes Object's constructor, which the compiler would add implicitly anyway.
		super();
		this.lineid = lineid;
		// A null Long is stored without a check; only later unboxing would fail.
		this.gotime = gotime;
		this.grade = grade;
		this.title = title;
		this.hongbaoprice = hongbaoprice;
		this.gocity = gocity;
		this.destination = destination;
		this.days = days;
		this.surplus = surplus;
		this.person = person;
		this.adultpricemarket = adultpricemarket;
		this.childpricemarket = childpricemarket;
		this.babypricemarket = babypricemarket;
		this.gotraffic = gotraffic;
		this.backtraffic = backtraffic;
		this.isstop = isstop;
		this.endtime = endtime;
		this.traffictool = traffictool;
		this.integral = integral;
		this.takeids = takeids;
		this.website = website;
		this.companyid = companyid;
		this.photo = photo;
		this.istake = istake;
		this.category = category;
		this.datelist = datelist;
		this.dateid = dateid;
		this.province = province;
		this.city = city;
		this.brandtitle = brandtitle;
		this.subtitle = subtitle;
		this.takeinfo = takeinfo;
		this.istakeadult = istakeadult;
		this.istakebaby = istakebaby;
		this.istakechild = istakechild;
		this.profit = profit;
		this.returncoupon = returncoupon;
		this.subtract = subtract;
		this.usecoupon = usecoupon;
		this.childprice = childprice;
	}

	public String getLineid() {
		return lineid;
	}

	public void setLineid(String lineid) {
		this.lineid = lineid;
	}

	public Long getGotime() {
		return gotime;
	}

	public void setGotime(Long gotime) {
		this.gotime = gotime;
	}

	public int getGrade() {
		return grade;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getHongbaoprice() {
		return hongbaoprice;
	}

	public void setHongbaoprice(String hongbaoprice) {
		this.hongbaoprice = hongbaoprice;
	}

	public String getGocity() {
		return gocity;
	}

	public void setGocity(String gocity) {
		this.gocity = gocity;
	}

	public String getDestination() {
		return destination;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	public String getDays() {
		return days;
	}

	public void setDays(String days) {
		this.days = days;
	}

	public int getSurplus() {
		return surplus;
	}

	public void setSurplus(int surplus) {
		this.surplus = surplus;
	}

	public String getPerson() {
		return person;
	}

	public void setPerson(String person) {
		this.person = person;
	}

	public int getAdultpricemarket() {
		return adultpricemarket;
	}

	public void setAdultpricemarket(int adultpricemarket) {
		this.adultpricemarket = adultpricemarket;
	}

	public String getChildpricemarket() {
		return childpricemarket;
	}

	public void setChildpricemarket(String childpricemarket) {
		this.childpricemarket = childpricemarket;
	}

	public String getBabypricemarket() {
		return babypricemarket;
	}

	public void setBabypricemarket(String babypricemarket) {
		this.babypricemarket = babypricemarket;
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

	public int getIsstop() {
		return isstop;
	}

	public void setIsstop(int isstop) {
		this.isstop = isstop;
	}

	public Long getEndtime() {
		return endtime;
	}

	public void setEndtime(Long endtime) {
		this.endtime = endtime;
	}

	public int getTraffictool() {
		return traffictool;
	}

	public void setTraffictool(int traffictool) {
		this.traffictool = traffictool;
	}

	public String getIntegral() {
		return integral;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}

	public String getTakeids() {
		return takeids;
	}

	public void setTakeids(String takeids) {
		this.takeids = takeids;
	}

	public int getWebsite() {
		return website;
	}

	public void setWebsite(int website) {
		this.website = website;
	}

	public String getCompanyid() {
		return companyid;
	}

	public void setCompanyid(String companyid) {
		this.companyid = companyid;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public int getIstake() {
		return istake;
	}

	public void setIstake(int istake) {
		this.istake = istake;
	}

	public int getCategory() {
		return category;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public String getDatelist() {
		return datelist;
	}

	public void setDatelist(String datelist) {
		this.datelist = datelist;
	}

	public String getDateid() {
		return dateid;
	}

	public void setDateid(String dateid) {
		this.dateid = dateid;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getBrandtitle() {
		return brandtitle;
	}

	public void setBrandtitle(String brandtitle) {
		this.brandtitle = brandtitle;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getTakeinfo() {
		return takeinfo;
	}

	public void setTakeinfo(String takeinfo) {
		this.takeinfo = takeinfo;
	}

	public int getIstakeadult() {
		return istakeadult;
	}

	public void setIstakeadult(int istakeadult) {
		this.istakeadult = istakeadult;
	}

	public int getIstakebaby() {
		return istakebaby;
	}

	public void setIstakebaby(int istakebaby) {
		this.istakebaby = istakebaby;
	}

	public int getIstakechild() {
		return istakechild;
	}

	public void setIstakechild(int istakechild) {
		this.istakechild = istakechild;
	}

	public String getProfit() {
		return profit;
	}

	public void setProfit(String profit) {
		this.profit = profit;
	}

	public String getReturncoupon() {
		return returncoupon;
	}

	public void setReturncoupon(String returncoupon) {
		this.returncoupon = returncoupon;
	}

	public String getSubtract() {
		return subtract;
	}

	public void setSubtract(String subtract) {
		this.subtract = subtract;
	}

	public String getUsecoupon() {
		return usecoupon;
	}

	public void setUsecoupon(String usecoupon) {
		this.usecoupon = usecoupon;
	}

	public String getChildprice() {
		return childprice;
	}

	public void setChildprice(String childprice) {
		this.childprice = childprice;
	}

	/**
	 * Static accessor that returns the serialization constant 1L.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Lists all 40 instance fields in declaration order; string concatenation prints null
	 * references as "null", so a fresh new Seller_line().toString() begins "Seller_line
	 * [lineid=null, gotime=null, grade=0, title=null". A field added to the class appears here
	 * only if it is also added to this expression.
	 */
	@Override
	public String toString() {
		return "Seller_line [lineid=" + lineid + ", gotime=" + gotime
				+ ", grade=" + grade + ", title=" + title + ", hongbaoprice="
				+ hongbaoprice + ", gocity=" + gocity + ", destination="
				+ destination + ", days=" + days + ", surplus=" + surplus
				+ ", person=" + person + ", adultpricemarket="
				+ adultpricemarket + ", childpricemarket=" + childpricemarket
				+ ", babypricemarket=" + babypricemarket + ", gotraffic="
				+ gotraffic + ", backtraffic=" + backtraffic + ", isstop="
				+ isstop + ", endtime=" + endtime + ", traffictool="
				+ traffictool + ", integral=" + integral + ", takeids="
				+ takeids + ", website=" + website + ", companyid=" + companyid
				+ ", photo=" + photo + ", istake=" + istake + ", category="
				+ category + ", datelist=" + datelist + ", dateid=" + dateid
				+ ", province=" + province + ", city=" + city + ", brandtitle="
				+ brandtitle + ", subtitle=" + subtitle + ", takeinfo="
				+ takeinfo + ", istakeadult=" + istakeadult + ", istakebaby="
				+ istakebaby + ", istakechild=" + istakechild + ", profit="
				+ profit + ", returncoupon=" + returncoupon + ", subtract="
				+ subtract + ", usecoupon=" + usecoupon + ", childprice="
				+ childprice + "]";
	}

	/**
	 * Required explicitly because the full constructor suppresses the compiler's default one; it
	 * leaves every int at 0 and every String and Long field null.
	 */
	public Seller_line() {
	}

}

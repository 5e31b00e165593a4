/*
 * Holds one sale listing as a flat record of text fields, an int type and a Discount object. The
 * record is filled in one step by the 48-argument constructor and then read or changed through
 * plain getters and setters. Every price, date, count and is-field is kept as a String with no
 * parsing or validation, so readers convert values themselves. total is the one field the
 * constructor never sets. Because only the full constructor is declared, Java supplies no
 * no-argument constructor for this class.
 */
package com.bravofen.ht.bean;

public class NewSaleEntity {
	/**
	 * Filled only through setTotal: the constructor does not touch it and toString does not print
	 * it, so it is missing from logged output even when set.
	 */
	private String total;
	/**
	 * The one int among the listing fields. The constructor's first argument always replaces this
	 * 0, so getType returns 0 only if 0 was passed or later stored with setType.
	 */
	private int type = 0;
	/**
	 * Each traveller price has a matching market field (adult, baby, child, and single room
	 * below). Both halves are plain strings, and nothing here compares or relates them.
	 */
	private String adultprice;
	private String adultpricemarket;
	private String babyprice;
	private String babypricemarket;
	private String category;
	private String childprice;
	private String childpricemarket;
	/**
	 * One string; any list of ids it holds stays unsplit in this class.
	 */
	private String cityids;
	private String companyid;
	private String companyname;
	/**
	 * Time fields such as createTime, endtime, gotime and updatetime are raw strings with no
	 * enforced format. Comparing or sorting them depends on whatever format the source supplies.
	 */
	private String createTime;

	private String dateid;
	private String days;
	private String departure;
	/**
	 * departure and departureid come from separate constructor arguments, and nothing keeps the
	 * two in step.
	 */
	private String departureid;

	private String destination;
	private String detail;
	private String endtime;

	private String gocity;
	/**
	 * gotime and gotimes are distinct fields filled from distinct arguments; neither is derived
	 * from the other.
	 */
	private String gotime;
	private String gotimes;
	private String grade;
	private String hongbaoprice;
	/**
	 * integral, integralbaby and integralchild mirror the adult/baby/child price triple as three
	 * independent strings.
	 */
	private String integral;
	private String integralbaby;
	private String integralchild;
	/**
	 * The is-prefixed fields hold strings, not booleans, so any yes/no reading must compare text;
	 * nothing here converts them.
	 */
	private String isstruct;
	private String istakeadult;
	private String istakechild;
	private String keyword;
	private String lineid;
	private String minus;
	private String orderfrimnum;
	private String personorder;
	private String photo;
	/**
	 * sevenOrderNum, tenOrderNum and thirtyOrderNum are independent strings, and nothing here
	 * keeps them consistent with one another.
	 */
	private String sevenOrderNum;

	private String singleroom;
	private String singleroommarket;
	private String siteid;
	private String takeid;
	private String tenOrderNum;
	private String thirtyOrderNum;
	private String title;

	private String traffictool;
	private String updatetime;
	private String website;
	/**
	 * Stored by reference, not copied. The caller and this entity share the same Discount
	 * instance, so changes made through either are visible to both.
	 */
	private Discount discount;

	/**
	 * Assigns 48 of the 49 fields by position, leaving total null. With 46 String parameters,
	 * misplacing one argument compiles and silently mislabels data. When a field is added or
	 * removed, this parameter list, its call sites and toString must change together.
	 */
	public NewSaleEntity(int type,String adultprice,String adultpricemarket,String babyprice,String babypricemarket,String category,String childprice,String childpricemarket,
			 String cityids,String companyid,String companyname,String createTime,String dateid,String days,String departure,String departureid,String destination,
			 String detail,String endtime,String gocity,String gotime,String gotimes,String grade,String hongbaoprice,String integral,String integralbaby,
			 String integralchild,String isstruct,String istakeadult,String istakechild,String keyword,String lineid,String minus,String orderfrimnum,
			 String personorder,String photo,String sevenOrderNum,String singleroom,String singleroommarket,String siteid,String takeid,String tenOrderNum,
			 String thirtyOrderNum,String title,String traffictool,String updatetime,String website,Discount discount){
		super();
		this.type = type;
		this.adultprice = adultprice;
		this.adultpricemarket = adultpricemarket;
		this.babyprice = babyprice;
		this.babypricemarket = babypricemarket;
		this.category = category;
		this.childprice = childprice;
		this.childpricemarket = childpricemarket;
		this.cityids = cityids;		
		
		this.companyid = companyid;
		this.companyname = companyname;
		this.createTime = createTime;
		this.dateid = dateid;
		this.days = days;
		this.departure = departure;
		this.departureid = departureid;
		this.destination = destination;
		this.detail = detail;
		this.endtime = endtime;
		this.gocity = gocity;
		this.gotime = gotime;
		this.gotimes = gotimes;
		this.grade = grade;
		this.hongbaoprice = hongbaoprice;
		this.integral = integral;
		this.integralbaby = integralbaby;
		this.integralchild = integralchild;
		this.isstruct = isstruct;
		this.istakeadult = istakeadult;
		this.istakechild = istakechild;
		this.keyword = keyword;
		this.lineid = lineid;
		this.minus = minus;
		this.orderfrimnum = orderfrimnum;
		this.personorder = personorder;
		this.photo = photo;
		this.sevenOrderNum = sevenOrderNum;
		this.singleroom = singleroom;
		this.singleroommarket = singleroommarket;
		this.siteid = siteid;
		this.takeid = takeid;
		this.tenOrderNum = tenOrderNum;
		this.thirtyOrderNum = thirtyOrderNum;
		this.title = title;
		this.traffictool = traffictool;
		this.updatetime = updatetime;
		this.website = website;
		this.discount = discount;
	}
	/**
	 * Returns null until setTotal has been called, because no constructor assigns total.
	 */
	public String getTotal() {
		return total;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getAdultprice() {
		return adultprice;
	}
	public void setAdultprice(String adultprice) {
		this.adultprice = adultprice;
	}
	public String getAdultpricemarket() {
		return adultpricemarket;
	}
	public void setAdultpricemarket(String adultpricemarket) {
		this.adultpricemarket = adultpricemarket;
	}
	public String getBabyprice() {
		return babyprice;
	}
	public void setBabyprice(String babyprice) {
		this.babyprice = babyprice;
	}
	public String getBabypricemarket() {
		return babypricemarket;
	}
	public void setBabypricemarket(String babypricemarket) {
		this.babypricemarket = babypricemarket;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getChildprice() {
		return childprice;
	}
	public void setChildprice(String childprice) {
		this.childprice = childprice;
	}
	public String getChildpricemarket() {
		return childpricemarket;
	}
	public void setChildpricemarket(String childpricemarket) {
		this.childpricemarket = childpricemarket;
	}
	public String getCityids() {
		return cityids;
	}
	public void setCityids(String cityids) {
		this.cityids = cityids;
	}
	public String getCompanyid() {
		return companyid;
	}
	public void setCompanyid(String companyid) {
		this.companyid = companyid;
	}
	public String getCompanyname() {
		return companyname;
	}
	public void setCompanyname(String companyname) {
		this.companyname = companyname;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getDateid() {
		return dateid;
	}
	public void setDateid(String dateid) {
		this.dateid = dateid;
	}
	public String getDays() {
		return days;
	}
	public void setDays(String days) {
		this.days = days;
	}
	public String getDeparture() {
		return departure;
	}
	public void setDeparture(String departure) {
		this.departure = departure;
	}
	public String getDepartureid() {
		return departureid;
	}
	public void setDepartureid(String departureid) {
		this.departureid = departureid;
	}
	public String getDestination() {
		return destination;
	}
	public void setDestination(String destination) {
		this.destination = destination;
	}
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public String getEndtime() {
		return endtime;
	}
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	public String getGocity() {
		return gocity;
	}
	public void setGocity(String gocity) {
		this.gocity = gocity;
	}
	public String getGotime() {
		return gotime;
	}
	public void setGotime(String gotime) {
		this.gotime = gotime;
	}
	public String getGotimes() {
		return gotimes;
	}
	public void setGotimes(String gotimes) {
		this.gotimes = gotimes;
	}
	public String getGrade() {
		return grade;
	}
	public void setGrade(String grade) {
		this.grade = grade;
	}
	public String getHongbaoprice() {
		return hongbaoprice;
	}
	public void setHongbaoprice(String hongbaoprice) {
		this.hongbaoprice = hongbaoprice;
	}
	public String getIntegral() {
		return integral;
	}
	public void setIntegral(String integral) {
		this.integral = integral;
	}
	public String getIntegralbaby() {
		return integralbaby;
	}
	public void setIntegralbaby(String integralbaby) {
		this.integralbaby = integralbaby;
	}
	public String getIntegralchild() {
		return integralchild;
	}
	public void setIntegralchild(String integralchild) {
		this.integralchild = integralchild;
	}
	public String getIsstruct() {
		return isstruct;
	}
	public void setIsstruct(String isstruct) {
		this.isstruct = isstruct;
	}
	public String getIstakeadult() {
		return istakeadult;
	}
	public void setIstakeadult(String istakeadult) {
		this.istakeadult = istakeadult;
	}
	public String getIstakechild() {
		return istakechild;
	}
	public void setIstakechild(String istakechild) {
		this.istakechild = istakechild;
	}
	public String getKeyword() {
		return keyword;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public String getLineid() {
		return lineid;
	}
	public void setLineid(String lineid) {
		this.lineid = lineid;
	}
	public String getMinus() {
		return minus;
	}
	public void setMinus(String minus) {
		this.minus = minus;
	}
	public String getOrderfrimnum() {
		return orderfrimnum;
	}
	public void setOrderfrimnum(String orderfrimnum) {
		this.orderfrimnum = orderfrimnum;
	}
	public String getPersonorder() {
		return personorder;
	}
	public void setPersonorder(String personorder) {
		this.personorder = personorder;
	}
	public String getPhoto() {
		return photo;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	public String getSevenOrderNum() {
		return sevenOrderNum;
	}
	public void setSevenOrderNum(String sevenOrderNum) {
		this.sevenOrderNum = sevenOrderNum;
	}
	public String getSingleroom() {
		return singleroom;
	}
	public void setSingleroom(String singleroom) {
		this.singleroom = singleroom;
	}
	public String getSingleroommarket() {
		return singleroommarket;
	}
	public void setSingleroommarket(String singleroommarket) {
		this.singleroommarket = singleroommarket;
	}
	public String getSiteid() {
		return siteid;
	}
	public void setSiteid(String siteid) {
		this.siteid = siteid;
	}
	public String getTakeid() {
		return takeid;
	}
	public void setTakeid(String takeid) {
		this.takeid = takeid;
	}
	public String getTenOrderNum() {
		return tenOrderNum;
	}
	public void setTenOrderNum(String tenOrderNum) {
		this.tenOrderNum = tenOrderNum;
	}
	public String getThirtyOrderNum() {
		return thirtyOrderNum;
	}
	public void setThirtyOrderNum(String thirtyOrderNum) {
		this.thirtyOrderNum = thirtyOrderNum;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTraffictool() {
		return traffictool;
	}
	public void setTraffictool(String traffictool) {
		this.traffictool = traffictool;
	}
	public String getUpdatetime() {
		return updatetime;
	}
	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}
	public String getWebsite() {
		return website;
	}
	public void setWebsite(String website) {
		this.website = website;
	}
	/**
	 * Returns the same Discount instance that was stored, not a copy.
	 */
	public Discount getDiscount() {
		return discount;
	}
	public void setDiscount(Discount discount) {
		this.discount = discount;
	}
	/**
	 * Prints every field except total, starting with type. Null fields appear as "null", and
	 * discount is rendered through its own toString by string concatenation. A new field shows up
	 * here only if it is added by hand.
	 */
	@Override
	public String toString() {
		return "NewSaleEntity [type=" + type + ", adultprice=" + adultprice
				+ ", adultpricemarket=" + adultpricemarket + ", babyprice="
				+ babyprice + ", babypricemarket=" + babypricemarket
				+ ", category=" + category + ", childprice=" + childprice
				+ ", childpricemarket=" + childpricemarket + ", cityids="
				+ cityids + ", companyid=" + companyid + ", companyname="
				+ companyname + ", createTime=" + createTime + ", dateid="
				+ dateid + ", days=" + days + ", departure=" + departure
				+ ", departureid=" + departureid + ", destination="
				+ destination + ", detail=" + detail + ", endtime=" + endtime
				+ ", gocity=" + gocity + ", gotime=" + gotime + ", gotimes="
				+ gotimes + ", grade=" + grade + ", hongbaoprice="
				+ hongbaoprice + ", integral=" + integral + ", integralbaby="
				+ integralbaby + ", integralchild=" + integralchild
				+ ", isstruct=" + isstruct + ", istakeadult=" + istakeadult
				+ ", istakechild=" + istakechild + ", keyword=" + keyword
				+ ", lineid=" + lineid + ", minus=" + minus + ", orderfrimnum="
				+ orderfrimnum + ", personorder=" + personorder + ", photo="
				+ photo + ", sevenOrderNum=" + sevenOrderNum
				+ ", singleroom=" + singleroom + ", singleroommarket="
				+ singleroommarket + ", siteid=" + siteid + ", takeid="
				+ takeid + ", tenOrderNum=" + tenOrderNum
				+ ", thirtyOrderNum=" + thirtyOrderNum + ", title=" + title
				+ ", traffictool=" + traffictool + ", updatetime=" + updatetime
				+ ", website=" + website + ", discount=" + discount + "]";
	}

}

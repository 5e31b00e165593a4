/*
 * Holds one browsing record, stamped with the view time in footTime, as a large mutable bean.
 * Nearly every attribute is kept as a String exactly as supplied, and a nested Discount is the
 * only object-valued field. An instance is built in one call through the all-arguments
 * constructor, may then be changed through setters, and is printed in full by toString.
 */
package com.bravofen.ht.bean;

/**
 * There is no no-argument constructor, so creating an instance needs every value at once; null can
 * be passed for values that are unknown.
 */
public class FootPrintEntity {
	/**
	 * Each price is paired with a market counterpart (adultprice/adultpricemarket,
	 * babyprice/babypricemarket, childprice/childpricemarket, singleroom/singleroommarket); all
	 * are text, so comparing a price with its market value needs both parsed first, and nothing
	 * here rejects non-numeric text.
	 */
	private String adultprice;
	private String adultpricemarket;
	/**
	 * areaid is a String here while Contactaddr keeps areaid as an int, so moving a value between
	 * the two beans needs an explicit conversion.
	 */
	private String areaid;
	private String babyprice;
	private String babypricemarket;
	private String brand;
	private String brandtitle;
	private String category;
	private String childprice;
	private String childpricemarket;
	/**
	 * cityids is a single String; if it holds several ids, splitting them is left to the caller.
	 */
	private String cityids;
	/**
	 * companyid and companyname are stored independently, and nothing here keeps them consistent
	 * with each other.
	 */
	private String companyid;
	private String companyname;
	/**
	 * createtime, endtime, updatetime, toptime and gotime are text, whereas Envelope stores its
	 * createtime as a Long, so the same field name has different types across these beans.
	 */
	private String createtime;
	private String dateid;
	/**
	 * days, groupnumber, person, leaveseats and surplus hold counts as text; any arithmetic on
	 * them must parse first, and a null or malformed value throws at that parse step rather than
	 * here.
	 */
	private String days;
	private String departure;
	private String departureid;
	private String destination;
	private String detail;
	private String endtime;
	
	//记录浏览时间
	private String footTime;
	
	private String gocity;
	private String gotime;
	private String gotimes;
	private String grade;
	private String groupnumber;
	private String hits;
	private String hongbaoprice;
	/**
	 * integral, integralbaby and integralchild follow the same adult, baby and child split as the
	 * prices, and are also held as text.
	 */
	private String integral;
	private String integralbaby;
	private String integralchild;
	private String isstop;
	/**
	 * The istake values and isstop are Strings rather than booleans, so the encoding of yes and no
	 * is set by whoever fills them and is not checked here.
	 */
	private String istakeadult;
	private String istakebaby;
	private String istakechild;
	private String leaveseats;
	private String linecategory;
	private String lineid;
	/**
	 * Apart from type, this is the only non-String field; the reference passed in is stored as
	 * given, so later changes through that Discount's setters show up in this entity, and a null
	 * discount prints as null in toString.
	 */
	private Discount discount;
	/**
	 * memberid is a plain string, like memberid in BravofenQuan, with no check that the member
	 * exists or matches anything else.
	 */
	private String memberid;
	private String person;
	/**
	 * photo and photoids, like takeids and cityids, are single Strings; any list encoded in them
	 * is not parsed here.
	 */
	private String photo;
	private String photoids;
	private String singleroom;
	private String singleroommarket;
	private String site;
	private String siteid;
	private String subtitle;
	private String surplus;
	private String takeids;
	private String title;
	private String toptime;
	private String traffictool;
	private String updatetime;
	private String website;
	
	/**
	 * Starts at 0 for every instance because the constructor takes no argument for it.
	 */
	private int type = 0;
	
	/**
	 * Parameters follow the alphabetical order of the String fields, with discount appended last,
	 * unlike the field declarations, where discount sits between lineid and memberid. Since all
	 * but the last parameter are Strings, swapping two arguments compiles without error; adding a
	 * field means updating this signature, each call site and toString together.
	 */
	public FootPrintEntity(String adultprice, String adultpricemarket, String areaid, String babyprice,
			String babypricemarket, String brand, String brandtitle, String category, String childprice,
			String childpricemarket, String cityids, String companyid, String companyname, String createtime,
			String dateid, String days, String departure, String departureid, String destination, String detail,
			String endtime, String footTime, String gocity, String gotime, String gotimes, String grade,
			String groupnumber, String hits, String hongbaoprice, String integral, String integralbaby,
			String integralchild, String isstop, String istakeadult, String istakebaby, String istakechild,
			String leaveseats, String linecategory, String lineid, String memberid, String person, String photo,
			String photoids, String singleroom, String singleroommarket, String site, String siteid, String subtitle,
			String surplus, String takeids, String title, String toptime, String traffictool, String updatetime,
			String website, Discount discount) {
		super();
		this.adultprice = adultprice;
		this.adultpricemarket = adultpricemarket;
		this.areaid = areaid;
		this.babyprice = babyprice;
		this.babypricemarket = babypricemarket;
		this.brand = brand;
		this.brandtitle = brandtitle;
		this.category = category;
		this.childprice = childprice;
		this.childpricemarket = childpricemarket;
		this.cityids = cityids;
		this.companyid = companyid;
		this.companyname = companyname;
		this.createtime = createtime;
		this.dateid = dateid;
		this.days = days;
		this.departure = departure;
		this.departureid = departureid;
		this.destination = destination;
		this.detail = detail;
		this.endtime = endtime;
		this.footTime = footTime;
		this.gocity = gocity;
		this.gotime = gotime;
		this.gotimes = gotimes;
		this.grade = grade;
		this.groupnumber = groupnumber;
		this.hits = hits;
		this.hongbaoprice = hongbaoprice;
		this.integral = integral;
		this.integralbaby = integralbaby;
		this.integralchild = integralchild;
		this.isstop = isstop;
		this.istakeadult = istakeadult;
		this.istakebaby = istakebaby;
		this.istakechild = istakechild;
		this.leaveseats = leaveseats;
		this.linecategory = linecategory;
		this.lineid = lineid;
		this.memberid = memberid;
		this.person = person;
		this.photo = photo;
		this.photoids = photoids;
		this.singleroom = singleroom;
		this.singleroommarket = singleroommarket;
		this.site = site;
		this.siteid = siteid;
		this.subtitle = subtitle;
		this.surplus = surplus;
		this.takeids = takeids;
		this.title = title;
		this.toptime = toptime;
		this.traffictool = traffictool;
		this.updatetime = updatetime;
		this.website = website;
		this.discount = discount;
	}


	/**
	 * The accessors below store and return values unchanged with no validation, so every setter
	 * accepts null and any text.
	 */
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
	public String getAreaid() {
		return areaid;
	}
	public void setAreaid(String areaid) {
		this.areaid = areaid;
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
	public String getBrand() {
		return brand;
	}
	public void setBrand(String brand) {
		this.brand = brand;
	}
	public String getBrandtitle() {
		return brandtitle;
	}
	public void setBrandtitle(String brandtitle) {
		this.brandtitle = brandtitle;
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
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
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
	public String getFootTime() {
		return footTime;
	}
	public void setFootTime(String footTime) {
		this.footTime = footTime;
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
	public String getGroupnumber() {
		return groupnumber;
	}
	public void setGroupnumber(String groupnumber) {
		this.groupnumber = groupnumber;
	}
	public String getHits() {
		return hits;
	}
	public void setHits(String hits) {
		this.hits = hits;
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
	public String getIsstop() {
		return isstop;
	}
	public void setIsstop(String isstop) {
		this.isstop = isstop;
	}
	public String getIstakeadult() {
		return istakeadult;
	}
	public void setIstakeadult(String istakeadult) {
		this.istakeadult = istakeadult;
	}
	public String getIstakebaby() {
		return istakebaby;
	}
	public void setIstakebaby(String istakebaby) {
		this.istakebaby = istakebaby;
	}
	public String getIstakechild() {
		return istakechild;
	}
	public void setIstakechild(String istakechild) {
		this.istakechild = istakechild;
	}
	public String getLeaveseats() {
		return leaveseats;
	}
	public void setLeaveseats(String leaveseats) {
		this.leaveseats = leaveseats;
	}
	public String getLinecategory() {
		return linecategory;
	}
	public void setLinecategory(String linecategory) {
		this.linecategory = linecategory;
	}
	public String getLineid() {
		return lineid;
	}
	public void setLineid(String lineid) {
		this.lineid = lineid;
	}
	public String getMemberid() {
		return memberid;
	}
	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}
	public String getPerson() {
		return person;
	}
	public void setPerson(String person) {
		this.person = person;
	}
	public String getPhoto() {
		return photo;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	public String getPhotoids() {
		return photoids;
	}
	public void setPhotoids(String photoids) {
		this.photoids = photoids;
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
	public String getSite() {
		return site;
	}
	public void setSite(String site) {
		this.site = site;
	}
	public String getSiteid() {
		return siteid;
	}
	public void setSiteid(String siteid) {
		this.siteid = siteid;
	}
	public String getSubtitle() {
		return subtitle;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public String getSurplus() {
		return surplus;
	}
	public void setSurplus(String surplus) {
		this.surplus = surplus;
	}
	public String getTakeids() {
		return takeids;
	}
	public void setTakeids(String takeids) {
		this.takeids = takeids;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getToptime() {
		return toptime;
	}
	public void setToptime(String toptime) {
		this.toptime = toptime;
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
	 * Returns the stored Discount itself, not a copy, so changes made through the returned object
	 * affect this entity.
	 */
	public Discount getDiscount() {
		return discount;
	}
	public void setDiscount(Discount discount) {
		this.discount = discount;
	}
	
	/**
	 * Lists fields in constructor order, ending with discount, whose own toString appears nested
	 * in brackets; unset fields print as null, and the int type is not part of the output.
	 */
	@Override
	public String toString() {
		return "FootPrintEntity [adultprice=" + adultprice + ", adultpricemarket=" + adultpricemarket + ", areaid="
				+ areaid + ", babyprice=" + babyprice + ", babypricemarket=" + babypricemarket + ", brand=" + brand
				+ ", brandtitle=" + brandtitle + ", category=" + category + ", childprice=" + childprice
				+ ", childpricemarket=" + childpricemarket + ", cityids=" + cityids + ", companyid=" + companyid
				+ ", companyname=" + companyname + ", createtime=" + createtime + ", dateid=" + dateid + ", days="
				+ days + ", departure=" + departure + ", departureid=" + departureid + ", destination=" + destination
				+ ", detail=" + detail + ", endtime=" + endtime + ", footTime=" + footTime + ", gocity=" + gocity
				+ ", gotime=" + gotime + ", gotimes=" + gotimes + ", grade=" + grade + ", groupnumber=" + groupnumber
				+ ", hits=" + hits + ", hongbaoprice=" + hongbaoprice + ", integral=" + integral + ", integralbaby="
				+ integralbaby + ", integralchild=" + integralchild + ", isstop=" + isstop + ", istakeadult="
				+ istakeadult + ", istakebaby=" + istakebaby + ", istakechild=" + istakechild + ", leaveseats="
				+ leaveseats + ", linecategory=" + linecategory + ", lineid=" + lineid + ", memberid=" + memberid
				+ ", person=" + person + ", photo=" + photo + ", photoids=" + photoids + ", singleroom=" + singleroom
				+ ", singleroommarket=" + singleroommarket + ", site=" + site + ", siteid=" + siteid + ", subtitle="
				+ subtitle + ", surplus=" + surplus + ", takeids=" + takeids + ", title=" + title + ", toptime="
				+ toptime + ", traffictool=" + traffictool + ", updatetime=" + updatetime + ", website=" + website
				+ ", discount=" + discount + "]";
	}
	
	
}

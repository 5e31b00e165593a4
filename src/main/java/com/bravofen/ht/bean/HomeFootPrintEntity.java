/*
 * Holds one product line record as 54 String values covering prices, seat counts, dates, ids,
 * company details and text, as the field comments describe, plus an int field set only by its
 * initializer. The single constructor fills every String field at once. Each getter returns its
 * field unchanged, and each setter replaces one field with no check, so an instance can be built
 * once and then patched field by field. Nothing is parsed, validated or derived here. Numeric and
 * date values stay text, and conversion and handling of null or malformed values fall to the code
 * that reads them.
 */
package com.bravofen.ht.bean;

public class HomeFootPrintEntity{

	/**
	 * Prices, counts, times and flags below are all Strings, so comparing or sorting them gives
	 * text order, e.g. "1200" sorts before "900"; they must be parsed before arithmetic or numeric
	 * comparison.
	 */
	private String adultprice;// 成人价格
	private String adultpricemarket;// 成人市场价格
	private String areaid;// 地区id
	private String babyprice;// 婴儿价格
	private String babypricemarket;// 婴儿市场价格
	private String brand;// 品牌id
	private String brandtitle;// 品牌名称
	private String category;// 类型id
	private String childprice;// 儿童价格
	private String childpricemarket;// 儿童市场价格
	/**
	 * Kept as one joined string and never split here, so a value like "12,34" reaches callers
	 * whole, and callers must handle an empty or null value meaning zero destinations.
	 */
	private String cityids;// 目的地ID，多个以逗号隔开
	private String companyid;// 对接公司id
	private String companyname;// 对接公司名称
	private String createtime;// 创建时间
	private String dateid;// 同行日期
	private String days;// 游玩天数
	private String departure;// 出发地
	private String departureid;// 出发地id
	private String destination;// 目的地
	private String detail;// 产品详情
	private String endtime;// 结束时间
	private String gocity;// 出行地点
	private String gotime;// 出行时间
	private String gotimes;// 出行时间组合
	private String grade;// 质量等级
	private String groupnumber;// 团号
	private String hits;// 点击量
	private String hongbaoprice;// 红包最高抵用价格
	private String integral;// 最高返现积分
	private String integralbaby;// 婴儿积分
	private String integralchild;// 儿童积分
	private String isstop;// 停售 -1为是,0 为否,1抢购开, 2为抢购成功摘掉抢购标志
	private String istakeadult;// 成人可带
	private String istakebaby;// 婴儿可带
	private String istakechild;// 儿童可带
	private String leaveseats;// 占位数
	private String linecategory;// 分类
	private String lineid;// 产品id
	private String memberid;// 会员id
	private String person;// 联系人
	private String photo;// 产品横板图片
	private String photoids;// 产品图片
	private String singleroom;// 单房差价格
	private String singleroommarket;// 单房差市场价格
	private String site;// 站点：0可用，1不可用
	private String siteid;// 站点id
	private String subtitle;// 副标题
	private String surplus;// 余位
	private String takeids;// 可带人员
	/**
	 * These last fields carry no description, but the constructor assigns them in this same order,
	 * so its argument list must keep following the field order exactly.
	 */
	private String title;
	private String toptime;
	private String traffictool;
	private String updatetime;
	private String website;

	
	private int type=0;
	
	/**
	 * All 54 parameters are Strings in field declaration order, so swapping two neighbors such as
	 * adultprice and adultpricemarket still compiles and silently stores each value in the other
	 * field. Because this is the only declared constructor, Java supplies no no-argument one, and
	 * every caller must pass all 54 values.
	 */
	public HomeFootPrintEntity(String adultprice, String adultpricemarket, String areaid, String babyprice,
			String babypricemarket, String brand, String brandtitle, String category, String childprice,
			String childpricemarket, String cityids, String companyid, String companyname, String createtime,
			String dateid, String days, String departure, String departureid, String destination, String detail,
			String endtime, String gocity, String gotime, String gotimes, String grade, String groupnumber, String hits,
			String hongbaoprice, String integral, String integralbaby, String integralchild, String isstop,
			String istakeadult, String istakebaby, String istakechild, String leaveseats, String linecategory,
			String lineid, String memberid, String person, String photo, String photoids, String singleroom,
			String singleroommarket, String site, String siteid, String subtitle, String surplus, String takeids,
			String title, String toptime, String traffictool, String updatetime, String website) {
		// Field initializers, including type's starting value of 0, run right after this call and
		// before the assignments below.
		super();
		// Each argument is stored as given, with no null, empty or format check, so bad input
		// shows up only later, where a value is parsed or displayed.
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
	}

	/**
	 * Returns the stored reference as is; a null passed to the constructor or setter comes back as
	 * null, and the same holds for every getter below.
	 */
	public String getAdultprice() {
		return adultprice;
	}

	/**
	 * Setters overwrite one field and recompute nothing, so changing a price here leaves its
	 * paired market price as it was.
	 */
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

	/**
	 * Returns the joined list unsplit, e.g. "12,34"; splitting on commas and trimming are left to
	 * the caller.
	 */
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

	/**
	 * The day count comes back as text; parsing it with Integer.parseInt throws
	 * NumberFormatException for a null, empty or non-numeric value.
	 */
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

	/**
	 * The cap is text, so comparing it with an order amount means first parsing both sides to the
	 * same numeric type.
	 */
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

	/**
	 * The status is text, so checks must use String equality such as "-1".equals(getIsstop()); ==
	 * compares references, and nothing here converts the value to a number.
	 */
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

	/**
	 * Stored independently of surplus; no code here keeps the two seat counts in step when one of
	 * them is set.
	 */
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

	/**
	 * Returns whatever was stored; the 0 or 1 range from the field comment holds only if the
	 * producer kept it, and nothing here enforces it.
	 */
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

	/**
	 * Stored separately from the three istake flags, so setting one of them does not update the
	 * others.
	 */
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
	 * Concatenates every String field in declaration order; null fields print as the text null,
	 * and detail is included in full, so the result is at least as long as the product detail
	 * text.
	 */
	@Override
	public String toString() {
		return "HomeFootPrintEntity [adultprice=" + adultprice + ", adultpricemarket=" + adultpricemarket + ", areaid="
				+ areaid + ", babyprice=" + babyprice + ", babypricemarket=" + babypricemarket + ", brand=" + brand
				+ ", brandtitle=" + brandtitle + ", category=" + category + ", childprice=" + childprice
				+ ", childpricemarket=" + childpricemarket + ", cityids=" + cityids + ", companyid=" + companyid
				+ ", companyname=" + companyname + ", createtime=" + createtime + ", dateid=" + dateid + ", days="
				+ days + ", departure=" + departure + ", departureid=" + departureid + ", destination=" + destination
				+ ", detail=" + detail + ", endtime=" + endtime + ", gocity=" + gocity + ", gotime=" + gotime
				+ ", gotimes=" + gotimes + ", grade=" + grade + ", groupnumber=" + groupnumber + ", hits=" + hits
				+ ", hongbaoprice=" + hongbaoprice + ", integral=" + integral + ", integralbaby=" + integralbaby
				+ ", integralchild=" + integralchild + ", isstop=" + isstop + ", istakeadult=" + istakeadult
				+ ", istakebaby=" + istakebaby + ", istakechild=" + istakechild + ", leaveseats=" + leaveseats
				+ ", linecategory=" + linecategory + ", lineid=" + lineid + ", memberid=" + memberid + ", person="
				+ person + ", photo=" + photo + ", photoids=" + photoids + ", singleroom=" + singleroom
				+ ", singleroommarket=" + singleroommarket + ", site=" + site + ", siteid=" + siteid + ", subtitle="
				+ subtitle + ", surplus=" + surplus + ", takeids=" + takeids + ", title=" + title + ", toptime="
				+ toptime + ", traffictool=" + traffictool + ", updatetime=" + updatetime + ", website=" + website + "]";
	}

}

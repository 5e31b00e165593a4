/*
 * Describes a travel line, or one dated departure of it, as a large mutable Serializable bean. It
 * covers prices per traveller type, seat counts, departure and deadline times, outbound and return
 * traffic, contacts, company data and coupon amounts. Four constructors fill different subsets: an
 * empty one, a six-argument price summary, a three-argument date entry and a full one for detailed
 * records. Getters and setters pass values straight through with no checks, derivation or copying.
 * Any consistency between related fields, such as the per-type prices or the three istake values,
 * is left to callers.
 */
package com.bravofen.ht.bean;

import java.io.Serializable;

public class Line implements Serializable{

	/**
	 * Serialized Line objects are matched against this constant rather than a hash of the field
	 * list, so adding a field keeps older streams readable, while changing a field's type breaks
	 * reading them.
	 */
	private static final long serialVersionUID = 1L;
	public String getIspurched() {
		return ispurched;
	}
	public void setIspurched(String ispurched) {
		this.ispurched = ispurched;
	}
	public Long getProfit() {
		return profit;
	}
	public void setProfit(Long profit) {
		this.profit = profit;
	}
	public Long getReturncoupon() {
		return returncoupon;
	}
	public void setReturncoupon(Long returncoupon) {
		this.returncoupon = returncoupon;
	}
	public Long getSubtract() {
		return subtract;
	}
	public void setSubtract(Long subtract) {
		this.subtract = subtract;
	}
	public Long getUsecoupon() {
		return usecoupon;
	}
	public void setUsecoupon(Long usecoupon) {
		this.usecoupon = usecoupon;
	}
	/**
	 * Held as a String rather than a boolean, so callers compare text; it is null until set.
	 */
	private String ispurched;
	/**
	 * profit, returncoupon, subtract and usecoupon are boxed Long values, so they start as null
	 * rather than 0. Unboxing one into a long before it has been set throws NullPointerException.
	 */
	private Long profit;//优惠劵额外利润
	private Long returncoupon;//优惠券返回劵
	private Long subtract; //减免金额
	private Long usecoupon; //使用优惠券
	private String  receive; //收件人
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getReceive() {
		return receive;
	}
	public void setReceive(String receive) {
		this.receive = receive;
	}
	public String getEmergencypeople() {
		return emergencypeople;
	}
	public void setEmergencypeople(String emergencypeople) {
		this.emergencypeople = emergencypeople;
	}
	public String getTakeinfo() {
		return takeinfo;
	}
	public void setTakeinfo(String takeinfo) {
		this.takeinfo = takeinfo;
	}
	public int getBackprice() {
		return backprice;
	}
	public void setBackprice(int backprice) {
		this.backprice = backprice;
	}
	public int getGoprice() {
		return goprice;
	}
	public void setGoprice(int goprice) {
		this.goprice = goprice;
	}
	public String getDateid() {
		return dateid;
	}
	public void setDateid(String dateid) {
		this.dateid = dateid;
	}
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public String getDestination() {
		return destination;
	}
	public void setDestination(String destination) {
		this.destination = destination;
	}
	public String getMemberid() {
		return memberid;
	}
	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}
	public String getCompanyname() {
		return companyname;
	}
	public void setCompanyname(String companyname) {
		this.companyname = companyname;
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
	public String getCompanyid() {
		return companyid;
	}
	public void setCompanyid(String companyid) {
		this.companyid = companyid;
	}
	/**
	 * Price summary constructor: it sets only id, title, tag, price, backprice and goprice. Every
	 * other int stays 0 and every other String null, so getters such as getAdultprice return 0
	 * here rather than a real price.
	 */
	public Line(String id, String title, String tag, int price, int backprice,
			int goprice) {
		super();
		this.id = id;
		this.title = title;
		this.tag = tag;
		this.price = price;
		this.backprice = backprice;
		this.goprice = goprice;
	}
	public int getPrice() {
		return price;
	}
	public void setPrice(int price) {
		this.price = price;
	}
	public String getContact() {
		return contact;
	}
	public void setContact(String contact) {
		this.contact = contact;
	}
	public String getLinecontact() {
		return linecontact;
	}
	public void setLinecontact(String linecontact) {
		this.linecontact = linecontact;
	}
	/**
	 * Date entry constructor: it stores the date String, id and weekday as given. The range of
	 * week is not checked, and no prices are set, so they all read 0.
	 */
	public Line(String date, String id,int week) {
		super();
		this.date = date;
		this.id = id;
		this.week = week;
	}
	public int getIstakeadult() {
		return istakeadult;
	}
	public void setIstakeadult(int istakeadult) {
		this.istakeadult = istakeadult;
	}
	public int getIstakechild() {
		return istakechild;
	}
	public void setIstakechild(int istakechild) {
		this.istakechild = istakechild;
	}
	public int getIstakebaby() {
		return istakebaby;
	}
	public void setIstakebaby(int istakebaby) {
		this.istakebaby = istakebaby;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public int getWeek() {
		return week;
	}
	public void setWeek(int week) {
		this.week = week;
	}
	public int getPersonorder() {
		return personorder;
	}
	public void setPersonorder(int personorder) {
		this.personorder = personorder;
	}
	public int getChildprice() {
		return childprice;
	}
	public void setChildprice(int childprice) {
		this.childprice = childprice;
	}
	public int getPerson() {
		return person;
	}
	public void setPerson(int person) {
		this.person = person;
	}
	public int getSingleroom() {
		return singleroom;
	}
	public void setSingleroom(int singleroom) {
		this.singleroom = singleroom;
	}
	public int getHongbaoprice() {
		return hongbaoprice;
	}
	public void setHongbaoprice(int hongbaoprice) {
		this.hongbaoprice = hongbaoprice;
	}
	public String getTakeids() {
		return takeids;
	}
	public void setTakeids(String takeids) {
		this.takeids = takeids;
	}
	public int getAdultprice() {
		return adultprice;
	}
	public void setAdultprice(int adultprice) {
		this.adultprice = adultprice;
	}
	public int getAdultpricemarket() {
		return adultpricemarket;
	}
	public void setAdultpricemarket(int adultpricemarket) {
		this.adultpricemarket = adultpricemarket;
	}
	public int getBabyprice() {
		return babyprice;
	}
	public void setBabyprice(int babyprice) {
		this.babyprice = babyprice;
	}
	public int getBabypricemarket() {
		return babypricemarket;
	}
	public void setBabypricemarket(int babypricemarket) {
		this.babypricemarket = babypricemarket;
	}
	public int getChildpricemarket() {
		return childpricemarket;
	}
	public void setChildpricemarket(int childpricemarket) {
		this.childpricemarket = childpricemarket;
	}
	public String getGotraffic() {
		return gotraffic;
	}
	public void setGotraffic(String gotraffic) {
		this.gotraffic = gotraffic;
	}
	public String getGroupnumber() {
		return groupnumber;
	}
	public void setGroupnumber(String groupnumber) {
		this.groupnumber = groupnumber;
	}
	public String getBacktraffic() {
		return backtraffic;
	}
	public void setBacktraffic(String backtraffic) {
		this.backtraffic = backtraffic;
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
	public long getDeletetime() {
		return deletetime;
	}
	public void setDeletetime(long deletetime) {
		this.deletetime = deletetime;
	}
	public long getEndtime() {
		return endtime;
	}
	public void setEndtime(long endtime) {
		this.endtime = endtime;
	}
	public long getGotime() {
		return gotime;
	}
	public void setGotime(long gotime) {
		this.gotime = gotime;
	}
	public int getLinecategory() {
		return linecategory;
	}
	public void setLinecategory(int linecategory) {
		this.linecategory = linecategory;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public String getDipei() {
		return dipei;
	}
	public void setDipei(String dipei) {
		this.dipei = dipei;
	}
	public String getGrouptel() {
		return grouptel;
	}
	public void setGrouptel(String grouptel) {
		this.grouptel = grouptel;
	}
	public String getTogether() {
		return together;
	}
	public void setTogether(String together) {
		this.together = together;
	}
	public String getIntegral() {
		return integral;
	}
	public void setIntegral(String integral) {
		this.integral = integral;
	}
	public String getPhoto() {
		return photo;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	public String getTogethertime() {
		return togethertime;
	}
	public void setTogethertime(String togethertime) {
		this.togethertime = togethertime;
	}
	public int getWebsite() {
		return website;
	}
	public void setWebsite(int website) {
		this.website = website;
	}
	
	public int getCategory() {
		return category;
	}
	public void setCategory(int category) {
		this.category = category;
	}
	
	/**
	 * Fills every field except date, week, price, tag, backprice, goprice, detail and bank, which
	 * keep their defaults. All arguments are positional, their order differs from the field
	 * declaration order, and many neighbours share a type. Swapping two String, int or long
	 * arguments therefore compiles and silently stores values in the wrong fields. The four coupon
	 * Long arguments may be passed as null.
	 */
	public Line(String id, String title, String flag, String dipei,
			String grouptel, String together, String integral,
			String integralbaby, String integralchild, String photo,
			String togethertime, int website, String city, int category,
			int adultprice, int adultpricemarket, int babyprice,
			int babypricemarket, String backtraffic, int childpricemarket,
			long deletetime, String departureid, long endtime, String gocity,
			long gotime, int linecategory, String groupnumber, String gotraffic,
			int childprice, int person, int singleroom, int hongbaoprice,
			String takeids, int personorder, int istakeadult,
			int istakechild, int istakebaby, String contact,
			String linecontact, String companyid, int surplus, String days,
			String companyname, String memberid, String destination,
			String dateid, String takeinfo, String emergencypeople,
			String receive,Long profit,Long returncoupon,Long subtract,Long usecoupon,String ispurched) {
		this.id = id;
		this.title = title;
		this.flag = flag;
		this.dipei = dipei;
		this.grouptel = grouptel;
		this.together = together;
		this.integral = integral;
		this.integralbaby = integralbaby;
		this.integralchild = integralchild;
		this.photo = photo;
		this.togethertime = togethertime;
		this.website = website;
		this.city = city;
		this.category = category;
		this.adultprice = adultprice;
		this.adultpricemarket = adultpricemarket;
		this.babyprice = babyprice;
		this.babypricemarket = babypricemarket;
		this.backtraffic = backtraffic;
		this.childpricemarket = childpricemarket;
		this.deletetime = deletetime;
		this.departureid = departureid;
		this.endtime = endtime;
		this.gocity = gocity;
		this.gotime = gotime;
		this.linecategory = linecategory;
		this.groupnumber = groupnumber;
		this.gotraffic = gotraffic;
		this.childprice = childprice;
		this.person = person;
		this.singleroom = singleroom;
		this.hongbaoprice = hongbaoprice;
		this.takeids = takeids;
		this.personorder = personorder;
		this.istakeadult = istakeadult;
		this.istakechild = istakechild;
		this.istakebaby = istakebaby;
		this.contact = contact;
		this.linecontact = linecontact;
		this.companyid = companyid;
		this.surplus = surplus;
		this.days = days;
		this.companyname = companyname;
		this.memberid = memberid;
		this.destination = destination;
		this.dateid = dateid;
		this.takeinfo = takeinfo;
		this.emergencypeople = emergencypeople;
		this.receive = receive;
		this.profit = profit;
		this.returncoupon = returncoupon;
		this.subtract = subtract;
		this.usecoupon = usecoupon;
		this.ispurched = ispurched;
	}
	
	/**
	 * Leaves all ints and longs at 0 and all Strings and Longs null, so a record built this way
	 * has to be filled field by field through setters.
	 */
	public Line() {
	}
	
	@Override
	public String toString() {
		// The output covers the descriptive, price, time and contact fields but leaves out profit,
		// returncoupon, subtract, usecoupon, ispurched, detail and bank, so logs of this object
		// will not show those values.
		return "Line [id=" + id + ", title=" + title + ", flag=" + flag
				+ ", dipei=" + dipei + ", grouptel=" + grouptel + ", together="
				+ together + ", integral=" + integral + ", integralbaby="
				+ integralbaby + ", integralchild=" + integralchild
				+ ", photo=" + photo + ", togethertime=" + togethertime
				+ ", website=" + website + ", city=" + city + ", category="
				+ category + ", adultprice=" + adultprice
				+ ", adultpricemarket=" + adultpricemarket + ", babyprice="
				+ babyprice + ", babypricemarket=" + babypricemarket
				+ ", backtraffic=" + backtraffic + ", childpricemarket="
				+ childpricemarket + ", childprice=" + childprice + ", person="
				+ person + ", personorder=" + personorder + ", singleroom="
				+ singleroom + ", hongbaoprice=" + hongbaoprice + ", takeids="
				+ takeids + ", deletetime=" + deletetime + ", endtime="
				+ endtime + ", departureid=" + departureid + ", gocity="
				+ gocity + ", gotime=" + gotime + ", linecategory="
				+ linecategory + ", groupnumber=" + groupnumber + ", gotraffic="
				+ gotraffic + ", companyname=" + companyname + ", date=" + date
				+ ", week=" + week + ", istakeadult=" + istakeadult
				+ ", istakechild=" + istakechild + ", istakebaby=" + istakebaby
				+ ", contact=" + contact + ", linecontact=" + linecontact
				+ ", price=" + price + ", surplus=" + surplus + ", companyid="
				+ companyid + ", memberid=" + memberid + ", days=" + days
				+ ", destination=" + destination + ", tag=" + tag + ", dateid="
				+ dateid + ", backprice=" + backprice + ", goprice=" + goprice
				+ ", takeinfo=" + takeinfo + ", emergencypeople="
				+ emergencypeople + ", receive=" + receive + "]";
	}
	private String emergencypeople; //紧急联系人
	private String takeinfo;
	private String id;//活动ID
	private String title;//活动标题
	private String flag;
	private String dipei;//当地接待导游
	private String grouptel;//集合地点电话
	private String together;//集合地点信息
	private String integral;//成人默认返点
	private String integralbaby;//婴儿返点
	private String integralchild;//儿童返点
	private String photo;//封面
	private String togethertime;//集合时间
	private int website;// 是否在网站上展示
	private String city;//活动所属城市
	private int category;//出行选项类别
	/**
	 * Prices per traveller type are plain ints. Adult, baby and child prices each have a market
	 * counterpart, and nothing here compares one with the other.
	 */
	private int adultprice;
	private int adultpricemarket;
	private int babyprice;
	private int babypricemarket;
	private String backtraffic;//返程交通详情
	private int childpricemarket;
	private int childprice; //儿童价
	private int person;
	private int personorder;
	private int singleroom; //单房差
	private int hongbaoprice;
	/**
	 * A single String kept beside the three separate istake ints; nothing in this class keeps it
	 * in step with them.
	 */
	private String takeids; //可携带儿童成人和婴儿
	/**
	 * deletetime, endtime and gotime are raw long values that nothing here converts or compares.
	 * Line_Calendar holds its endtime and gotime as Strings, so moving data between the two beans
	 * needs a conversion that neither one performs.
	 */
	private long deletetime; //删除时间
	private long endtime; //报名截止日期
	private String departureid;//出发城市id
	private String gocity;//出发地
	private long gotime;//出发时间
	private int linecategory; //线路分类
	private String groupnumber; //团号
	private String gotraffic;//去程交通详情
	private String companyname;//公司名称
	/**
	 * Filled only by the date entry constructor or setDate; the full and price summary
	 * constructors leave it null.
	 */
	private String date; //活动对应的日期
	private int week;   //活动日期对应的星期几
	private int istakeadult;//可携带成人
	private int istakechild;//可携带儿童
	private int istakebaby;//可携带婴儿
	private String contact;//业务联系电话
	private String linecontact;//线路联系电话
	private int price; //价格
	/**
	 * An int count here, whereas Line_Calendar keeps its surplus as a String; when unset it reads
	 * 0, the same as no seats left.
	 */
	private int surplus; //每日余位 
	private String companyid;
	private String memberid;
	private String days;
	private String destination;
	private String tag;
	private String dateid;
	private int backprice;//返程超值
	private int goprice;//去程超值

	/**
	 * detail and bank have getters but no setters, and no constructor here assigns them, so on any
	 * Line built by this class they read null. A value can still arrive through Java
	 * deserialization of a stream that carries them.
	 */
	private String detail;//行程
	private String bank;//供应商银行账号

	public String getDetail() {
		return detail;
	}

	public String getBank() {
		return bank;
	}
}

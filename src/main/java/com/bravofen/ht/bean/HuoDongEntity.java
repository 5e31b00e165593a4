/*
 * Carries one promotional activity record as 23 String values: names, entry URLs for web and app,
 * date windows, draw settings, percentage limits and status flags. The only constructor takes all
 * 23 in field order. Getters return fields unchanged, setters replace one field at a time, and
 * toString lists all of them. No date, percentage or flag is parsed or checked, so the order of
 * the entry and activity windows, numeric ranges and null handling are left to the code that uses
 * the record.
 */
package com.bravofen.ht.bean;

public class HuoDongEntity {

	/**
	 * Every value is a String, including dates, hours and percentages, so ordering dates with
	 * compareTo gives a correct result only when all of them use one fixed-width format.
	 */
	private String activityCode;//产品编码，  如果是保险活动code=0
	private String activityName;// 活动名称
	private String activityUrl;//活动入口PC版url
	private String activityUrlApp;//活动入口app版url
	private String buyActivityIntro;//业务说明
	private String couponConfirmHour;//奖励确认期
	private String createDate;//创建时间
	private String drawDate;// 抽奖日
	/**
	 * Compared as text, so a check for a non-periodic activity reads "-1".equals(drawDay), not a
	 * numeric test.
	 */
	private String drawDay;// 抽奖日：0 周日、1 周一、2 周二、…6 周六，-1代表非周期性的活动
	private String endDate;//活动结束时间
	private String entryEndDate;//报名结束时间
	private String entryStartDate;// 报名开始时间
	private String id;
	private String operateStatus;
	private String payamountPercent;// 参加活动的商品需要达到的订单支付金额
	private String platformSubtractPrecent;
	private String sellerActivityIntro;// 业务说明
	private String sellerSubtractPrecent;
	private String startDate;// 活动开始时间
	private String subtitle;// 副标题
	private String subtractConfirmHour;// 确认期
	private String useQuotaPercent;// 使用金额不能超过的比例
	private String verifyStatus;// 是否需要审核
	
	/**
	 * All 23 parameters are Strings in field declaration order, so swapping neighbors such as
	 * entryStartDate and entryEndDate compiles and stores each date in the wrong field. Being the
	 * only declared constructor, it leaves the class without a no-argument constructor.
	 */
	public HuoDongEntity(String activityCode, String activityName, String activityUrl, String activityUrlApp,
			String buyActivityIntro, String couponConfirmHour, String createDate, String drawDate, String drawDay,
			String endDate, String entryEndDate, String entryStartDate, String id, String operateStatus,
			String payamountPercent, String platformSubtractPrecent, String sellerActivityIntro,
			String sellerSubtractPrecent, String startDate, String subtitle, String subtractConfirmHour,
			String useQuotaPercent, String verifyStatus) {
		// With no explicit super() here, Java inserts the Object constructor call itself; each
		// value is then stored as given, with no null or format check.
		this.activityCode = activityCode;
		this.activityName = activityName;
		this.activityUrl = activityUrl;
		this.activityUrlApp = activityUrlApp;
		this.buyActivityIntro = buyActivityIntro;
		this.couponConfirmHour = couponConfirmHour;
		this.createDate = createDate;
		this.drawDate = drawDate;
		this.drawDay = drawDay;
		this.endDate = endDate;
		this.entryEndDate = entryEndDate;
		this.entryStartDate = entryStartDate;
		this.id = id;
		this.operateStatus = operateStatus;
		this.payamountPercent = payamountPercent;
		this.platformSubtractPrecent = platformSubtractPrecent;
		this.sellerActivityIntro = sellerActivityIntro;
		this.sellerSubtractPrecent = sellerSubtractPrecent;
		this.startDate = startDate;
		this.subtitle = subtitle;
		this.subtractConfirmHour = subtractConfirmHour;
		this.useQuotaPercent = useQuotaPercent;
		this.verifyStatus = verifyStatus;
	}
	public String getActivityCode() {
		return activityCode;
	}
	public void setActivityCode(String activityCode) {
		this.activityCode = activityCode;
	}
	public String getActivityName() {
		return activityName;
	}
	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}
	public String getActivityUrl() {
		return activityUrl;
	}
	public void setActivityUrl(String activityUrl) {
		this.activityUrl = activityUrl;
	}
	public String getActivityUrlApp() {
		return activityUrlApp;
	}
	public void setActivityUrlApp(String activityUrlApp) {
		this.activityUrlApp = activityUrlApp;
	}
	public String getBuyActivityIntro() {
		return buyActivityIntro;
	}
	public void setBuyActivityIntro(String buyActivityIntro) {
		this.buyActivityIntro = buyActivityIntro;
	}
	public String getCouponConfirmHour() {
		return couponConfirmHour;
	}
	public void setCouponConfirmHour(String couponConfirmHour) {
		this.couponConfirmHour = couponConfirmHour;
	}
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public String getDrawDate() {
		return drawDate;
	}
	public void setDrawDate(String drawDate) {
		this.drawDate = drawDate;
	}
	public String getDrawDay() {
		return drawDay;
	}
	public void setDrawDay(String drawDay) {
		this.drawDay = drawDay;
	}
	/**
	 * Returned as text; nothing here checks that it falls after startDate or after entryEndDate.
	 */
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public String getEntryEndDate() {
		return entryEndDate;
	}
	public void setEntryEndDate(String entryEndDate) {
		this.entryEndDate = entryEndDate;
	}
	public String getEntryStartDate() {
		return entryStartDate;
	}
	public void setEntryStartDate(String entryStartDate) {
		this.entryStartDate = entryStartDate;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getOperateStatus() {
		return operateStatus;
	}
	public void setOperateStatus(String operateStatus) {
		this.operateStatus = operateStatus;
	}
	/**
	 * The percentage is text, and its scale is not fixed here, so callers and the producer of the
	 * value must agree on it before it is parsed.
	 */
	public String getPayamountPercent() {
		return payamountPercent;
	}
	public void setPayamountPercent(String payamountPercent) {
		this.payamountPercent = payamountPercent;
	}
	public String getPlatformSubtractPrecent() {
		return platformSubtractPrecent;
	}
	public void setPlatformSubtractPrecent(String platformSubtractPrecent) {
		this.platformSubtractPrecent = platformSubtractPrecent;
	}
	public String getSellerActivityIntro() {
		return sellerActivityIntro;
	}
	public void setSellerActivityIntro(String sellerActivityIntro) {
		this.sellerActivityIntro = sellerActivityIntro;
	}
	public String getSellerSubtractPrecent() {
		return sellerSubtractPrecent;
	}
	public void setSellerSubtractPrecent(String sellerSubtractPrecent) {
		this.sellerSubtractPrecent = sellerSubtractPrecent;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getSubtitle() {
		return subtitle;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public String getSubtractConfirmHour() {
		return subtractConfirmHour;
	}
	public void setSubtractConfirmHour(String subtractConfirmHour) {
		this.subtractConfirmHour = subtractConfirmHour;
	}
	public String getUseQuotaPercent() {
		return useQuotaPercent;
	}
	public void setUseQuotaPercent(String useQuotaPercent) {
		this.useQuotaPercent = useQuotaPercent;
	}
	/**
	 * Returned as raw text with no mapping to a boolean, so callers must know which strings the
	 * producer uses.
	 */
	public String getVerifyStatus() {
		return verifyStatus;
	}
	public void setVerifyStatus(String verifyStatus) {
		this.verifyStatus = verifyStatus;
	}
	/**
	 * Lists every field in declaration order, and null fields print as the text null.
	 */
	@Override
	public String toString() {
		return "HuoDongEntity [activityCode=" + activityCode + ", activityName=" + activityName + ", activityUrl="
				+ activityUrl + ", activityUrlApp=" + activityUrlApp + ", buyActivityIntro=" + buyActivityIntro
				+ ", couponConfirmHour=" + couponConfirmHour + ", createDate=" + createDate + ", drawDate=" + drawDate
				+ ", drawDay=" + drawDay + ", endDate=" + endDate + ", entryEndDate=" + entryEndDate
				+ ", entryStartDate=" + entryStartDate + ", id=" + id + ", operateStatus=" + operateStatus
				+ ", payamountPercent=" + payamountPercent + ", platformSubtractPrecent=" + platformSubtractPrecent
				+ ", sellerActivityIntro=" + sellerActivityIntro + ", sellerSubtractPrecent=" + sellerSubtractPrecent
				+ ", startDate=" + startDate + ", subtitle=" + subtitle + ", subtractConfirmHour=" + subtractConfirmHour
				+ ", useQuotaPercent=" + useQuotaPercent + ", verifyStatus=" + verifyStatus + "]";
	}
	
}

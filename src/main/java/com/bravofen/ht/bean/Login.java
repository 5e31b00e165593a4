/*
 * Login reply bean: parseReturnLoginMsg maps the reply's result object onto it with Gson, then
 * sets code and message from the outer reply, so those two always reflect the envelope rather than
 * any same-named keys inside result. The other fields hold account and company details under the
 * server's key names. Every field except fax, email, qq and gender also has a setter.
 */
package com.bravofen.ht.bean;

public class Login {
	/**
	 * Set by parseReturnLoginMsg even when result is missing or not an object, in which case every
	 * other field stays at its default.
	 */
	private int code;
	private String message;
	private String id;
	private String companyname;
	private String companyid;
	/**
	 * The int flags isseller, registsource, isadmin and gender read 0 when the key is absent,
	 * which callers cannot tell apart from a sent 0.
	 */
	private int isseller;
	private String mobile;
	private int registsource;
	private String username;
	private String realname;
	/**
	 * canuse, used, settled, freeze and notesettled are strings, so any arithmetic on them needs
	 * parsing first; a missing key leaves null.
	 */
	private String canuse;
	private String used;
	private String settled;
	private String freeze;
	private String notesettled;
	/**
	 * Kept apart from photopath; nothing here combines the two.
	 */
	private String imgprefix;
	private String photopath;
	private String tel;
	private String siteId;
	private String siteName;
	private int isadmin;
	private String resources;
	private String detail;
	private String createtime;
	/**
	 * fax, email, qq and gender have getters only, so after parsing they change only by parsing
	 * again.
	 */
	private String fax;
	private String email;
	private String qq;
	private int gender;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCompanyname() {
		return companyname;
	}

	public void setCompanyname(String companyname) {
		this.companyname = companyname;
	}

	public String getCompanyid() {
		return companyid;
	}

	public void setCompanyid(String companyid) {
		this.companyid = companyid;
	}

	public int getIsseller() {
		return isseller;
	}

	public void setIsseller(int isseller) {
		this.isseller = isseller;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public int getRegistsource() {
		return registsource;
	}

	public void setRegistsource(int registsource) {
		this.registsource = registsource;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getCanuse() {
		return canuse;
	}

	public void setCanuse(String canuse) {
		this.canuse = canuse;
	}

	public String getUsed() {
		return used;
	}

	public void setUsed(String used) {
		this.used = used;
	}

	public String getSettled() {
		return settled;
	}

	public void setSettled(String settled) {
		this.settled = settled;
	}

	public String getFreeze() {
		return freeze;
	}

	public void setFreeze(String freeze) {
		this.freeze = freeze;
	}

	public String getNotesettled() {
		return notesettled;
	}

	public void setNotesettled(String notesettled) {
		this.notesettled = notesettled;
	}

	public String getImgprefix() {
		return imgprefix;
	}

	public void setImgprefix(String imgprefix) {
		this.imgprefix = imgprefix;
	}

	public String getPhotopath() {
		return photopath;
	}

	public void setPhotopath(String photopath) {
		this.photopath = photopath;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getSiteId() {
		return siteId;
	}

	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}

	public String getSiteName() {
		return siteName;
	}

	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}

	public int getIsadmin() {
		return isadmin;
	}

	public void setIsadmin(int isadmin) {
		this.isadmin = isadmin;
	}

	public String getResources() {
		return resources;
	}

	public void setResources(String resources) {
		this.resources = resources;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getFax() {
		return fax;
	}

	public String getEmail() {
		return email;
	}

	public String getQq() {
		return qq;
	}

	public int getGender() {
		return gender;
	}
}

/*
 * Holds one information entry as a serializable bean: title, summary, detail, optional attachment
 * data, and read and display flags. It offers three constructors: one takes detail and attachment
 * fields, one takes read-state fields, and the empty one is for filling the fields through
 * setters. Any field a constructor does not take stays null until its setter is called.
 */
package com.bravofen.ht.bean;

import java.io.Serializable;

public class Information implements Serializable {
	/**
	 * A fixed UID keeps the serialized form compatible when fields are added, while changing it
	 * makes instances serialized earlier fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -2410372879231484458L;
	private String category;// 类别
	/**
	 * Boxed Long, so it may be null, and unboxing a null into a long throws NullPointerException;
	 * its time unit is not fixed here.
	 */
	private Long createtime;// 创建时间
	private String creator;// 创建人
	private String hits;// 点击率
	private String id;
	private String isread;
	private String isshow;
	private String photo;// 图片路径
	private String readtime;

	private String siteid;

	private String summary;// 简介
	private String title;// 标题
	private String titlecolor;
	private String detail;//详情
	private String annexfile;//附件URL地址
	private String annexname;//附件名称
	private String annexsize;
	
	

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getAnnexfile() {
		return annexfile;
	}

	public void setAnnexfile(String annexfile) {
		this.annexfile = annexfile;
	}

	public String getAnnexname() {
		return annexname;
	}

	public void setAnnexname(String annexname) {
		this.annexname = annexname;
	}

	public String getAnnexsize() {
		return annexsize;
	}

	public void setAnnexsize(String annexsize) {
		this.annexsize = annexsize;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public Long getCreatetime() {
		return createtime;
	}

	public void setCreatetime(Long createtime) {
		this.createtime = createtime;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getHits() {
		return hits;
	}

	public void setHits(String hits) {
		this.hits = hits;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIsread() {
		return isread;
	}

	public void setIsread(String isread) {
		this.isread = isread;
	}

	public String getIsshow() {
		return isshow;
	}

	public void setIsshow(String isshow) {
		this.isshow = isshow;
	}
	

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getReadtime() {
		return readtime;
	}

	public void setReadtime(String readtime) {
		this.readtime = readtime;
	}

	public String getSiteid() {
		return siteid;
	}

	public void setSiteid(String siteid) {
		this.siteid = siteid;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitlecolor() {
		return titlecolor;
	}

	public void setTitlecolor(String titlecolor) {
		this.titlecolor = titlecolor;
	}

	/**
	 * Leaves isread and readtime null. Its first five parameters match the 13-argument constructor
	 * and all later ones are Strings too, so Java tells the two apart only by argument count, 15
	 * versus 13.
	 */
	public Information(String category, Long createtime, String creator, String hits, String id, String isshow,
			String photo, String siteid, String summary, String title, String titlecolor,String detail,String annexfile,String annexname,String annexsize) {
		super();
		this.category = category;
		this.createtime = createtime;
		this.creator = creator;
		this.hits = hits;
		this.id = id;
		this.isshow = isshow;
		this.photo = photo;
		this.siteid = siteid;
		this.summary = summary;
		this.title = title;
		this.titlecolor = titlecolor;
		this.detail=detail;
		this.annexfile=annexfile;
		this.annexname=annexname;
		this.annexsize=annexsize;
	}

	/**
	 * Leaves detail, annexfile, annexname and annexsize null, so code that reads attachments must
	 * expect null from instances built this way.
	 */
	public Information(String category, Long createtime, String creator, String hits, String id, String isread,
			String isshow, String photo, String readtime, String siteid, String summary, String title,
			String titlecolor) {
		super();
		this.category = category;
		this.createtime = createtime;
		this.creator = creator;
		this.hits = hits;
		this.id = id;
		this.isread = isread;
		this.isshow = isshow;
		this.photo = photo;
		this.readtime = readtime;
		this.siteid = siteid;
		this.summary = summary;
		this.title = title;
		this.titlecolor = titlecolor;
	}


	/**
	 * Every field starts null here, createtime included, until a setter fills it.
	 */
	public Information() {
		super();
	}


}

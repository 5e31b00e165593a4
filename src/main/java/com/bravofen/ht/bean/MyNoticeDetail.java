/*
 * Record holding fifteen fields, all set through the single constructor. It declares no getters or
 * setters, so the values can be read only by reflection-based tools.
 */
package com.bravofen.ht.bean;

public class MyNoticeDetail {
	private String annexfile;
	private String annexname;
	private String annexsize;
	private int category;
	private long createtime;
	private String creator;
	private String detail;
	private int hits;
	private int id;
	private int isshow;
	private String photo;
	private int siteid;
	private String summary;
	private String title;
	private String titlecolor;

	/**
	 * Arguments are assigned in parameter order. Several neighbours share a type, so swapping two
	 * same-typed arguments still compiles.
	 */
	public MyNoticeDetail(String annexfile, String annexname, String annexsize, int category, long createtime,
			String creator, String detail, int hits, int id, int isshow, String photo, int siteid, String summary,
			String title, String titlecolor) {
		this.annexfile = annexfile;
		this.annexname = annexname;
		this.annexsize = annexsize;
		this.category = category;
		this.createtime = createtime;
		this.creator = creator;
		this.detail = detail;
		this.hits = hits;
		this.id = id;
		this.isshow = isshow;
		this.photo = photo;
		this.siteid = siteid;
		this.summary = summary;
		this.title = title;
		this.titlecolor = titlecolor;
	}
}

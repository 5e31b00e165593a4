/*
 * Holds one departure date's calendar entry as Strings in a Serializable bean: departure date,
 * line id, market adult price, remaining seats, state, registration deadline and remaining head
 * count. Values are kept exactly as given, so callers must parse surplus, leaveseats or
 * adultpricemarket before doing arithmetic. The no-argument constructor leaves all seven fields
 * null.
 */
package com.bravofen.ht.bean;

import java.io.Serializable;

public class Line_Calendar implements Serializable{
	private static final long serialVersionUID = 1L;
	public String getSurplus() {
		return surplus;
	}
	public void setSurplus(String surplus) {
		this.surplus = surplus;
	}
	public String getEndtime() {
		return endtime;
	}
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	public String getGotime() {
		return gotime;
	}
	public void setGotime(String gotime) {
		this.gotime = gotime;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getAdultpricemarket() {
		return adultpricemarket;
	}
	public void setAdultpricemarket(String adultpricemarket) {
		this.adultpricemarket = adultpricemarket;
	}
	public Line_Calendar() {
		super();
	}
	public String getLeaveseats() {
		return leaveseats;
	}
	public void setLeaveseats(String leaveseats) {
		this.leaveseats = leaveseats;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	/**
	 * Arguments come in a different order from the field declarations, with endtime and surplus
	 * last; since all seven are Strings, a misplaced argument compiles silently.
	 */
	public Line_Calendar(String gotime, String id, String adultpricemarket,
			String leaveseats, String state,String endtime,
			String surplus) {
		super();
		this.gotime = gotime;
		this.id = id;
		this.adultpricemarket = adultpricemarket;
		this.leaveseats = leaveseats;
		this.state = state;
		this.endtime = endtime;
		this.surplus = surplus;
	}
	private String surplus; //剩余人数
	private String endtime; //报名截止日期
	private String gotime;//出发日期
	private String id;//活动ID
	private String adultpricemarket;
	
	/**
	 * Stored separately from surplus; nothing here keeps the two counts consistent.
	 */
	private String leaveseats;// 余位
	private String  state;//状态
	
}

/*
 * Holds two boxed Long timestamps, gmt_time and ser_time, set together by the only constructor;
 * either may be null. It is Serializable with a fixed serialVersionUID of 1.
 */
package com.bravofen.ht.bean;

import java.io.Serializable;

/**
 * 
 * @ClassName: TimeStampInfo
 * @Description: (记录当前时间戳和当前时间)
 * 
 */
public class TimeStampInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private  Long gmt_time;
	private  Long ser_time;
	
	public Long getGmt_time() {
		return gmt_time;
	}

	public void setGmt_time(Long gmt_time) {
		this.gmt_time = gmt_time;
	}

	public Long getSer_time() {
		return ser_time;
	}

	public void setSer_time(Long ser_time) {
		this.ser_time = ser_time;
	}

	public TimeStampInfo(Long gmt_time,Long ser_time) {
		super();
		this.gmt_time = gmt_time;
		this.ser_time = ser_time;
	}
	
	
}

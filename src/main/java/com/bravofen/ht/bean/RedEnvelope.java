/*
 * Holds one red envelope entry as a serializable bean that is built empty or from four values,
 * with the rest set through setters.
 */
package com.bravofen.ht.bean;

import java.io.Serializable;

/**
 * 描述：红包实体类
 */
public class RedEnvelope implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;
	/**
	 * price is an int, so face values are whole numbers only.
	 */
	private int price;//红包面值
	private int iscash;
	private String title;//适用范围，可为空
	private String ischoose;
	public String getIschoose() {
		return ischoose;
	}
	public void setIschoose(String ischoose) {
		this.ischoose = ischoose;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public int getPrice() {
		return price;
	}
	public void setPrice(int price) {
		this.price = price;
	}
	public int getIscash() {
		return iscash;
	}
	public void setIscash(int iscash) {
		this.iscash = iscash;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	/**
	 * Sets four fields; ischoose is left null until setIschoose is called.
	 */
	public RedEnvelope(String id, int price, int iscash, String title) {
		super();
		this.id = id;
		this.price = price;
		this.iscash = iscash;
		this.title = title;
	}
	public RedEnvelope() {
		super();
	}
	
}

/*
 * Pairs a focus value with a seller's company id as two Strings that can be read and replaced
 * through getters and setters; toString prints both.
 */
package com.bravofen.ht.bean;

// 关注信息
public class IsFocusTrue {
	private String focus; // 是否关注
	private String sellerId; // 公司ID
	
	@Override
	public String toString() {
		return "IsFocusTrue [focus=" + focus + ", sellerId=" + sellerId + "]";
	}
	/**
	 * There is no no-argument constructor, so every instance must be given both values at
	 * creation.
	 */
	public IsFocusTrue(String focus, String sellerId) {
		super();
		this.focus = focus;
		this.sellerId = sellerId;
	}
	public String getFocus() {
		return focus;
	}
	public void setFocus(String focus) {
		this.focus = focus;
	}
	public String getSellerId() {
		return sellerId;
	}
	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}
	
}

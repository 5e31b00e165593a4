/*
 * Carries four coupon totals (expired, frozen, unspent and used, per the class comment) as text,
 * set together through the constructor and changeable one at a time through setters.
 */
package com.bravofen.ht.bean;

public class ChiyuquanTotalMoney {

	/**
	 * 赤玉券的失效、冻结、余额、已用金额
	 */
	String expired;
	String freeze;
	String unspent;
	String used;
	@Override
	public String toString() {
		return "ChiyuquanTotalMoney [expired=" + expired + ", freeze=" + freeze + ", unspent=" + unspent + ", used="
				+ used + "]";
	}
	/**
	 * Declaring this constructor removes the implicit no-argument one, so every instance needs all
	 * four values up front; the arguments are positional Strings, so swapping two still compiles.
	 */
	public ChiyuquanTotalMoney(String expired, String freeze, String unspent, String used) {
		super();
		this.expired = expired;
		this.freeze = freeze;
		this.unspent = unspent;
		this.used = used;
	}
	public String getExpired() {
		return expired;
	}
	public void setExpired(String expired) {
		this.expired = expired;
	}
	public String getFreeze() {
		return freeze;
	}
	public void setFreeze(String freeze) {
		this.freeze = freeze;
	}
	public String getUnspent() {
		return unspent;
	}
	public void setUnspent(String unspent) {
		this.unspent = unspent;
	}
	public String getUsed() {
		return used;
	}
	public void setUsed(String used) {
		this.used = used;
	}
	
	
	
}

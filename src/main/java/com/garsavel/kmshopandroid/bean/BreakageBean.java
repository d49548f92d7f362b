/*
 * Mutable holder for a single reason string, which is null until set.
 */
package com.garsavel.kmshopandroid.bean;

public class BreakageBean {

	String reason;

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}
}

/*
 * Two display flags, showNTA and showIncentive, which Gson reads and writes under the JSON keys A
 * and B.
 */
package com.pelvevan.uapi.common;

import com.google.gson.annotations.SerializedName;

public class Conditions {
	
	@SerializedName("A")
	private Boolean showNTA;
	
	@SerializedName("B")
	private Boolean showIncentive;
	
	public Conditions(Boolean showNTA, Boolean showIncentive) {
		super();
		this.showNTA = showNTA;
		this.showIncentive = showIncentive;
	}
	
	public Conditions() { 
	}

	/**
	 * Returns the boxed value, which stays null when key A was absent, so unboxing it without a
	 * check throws.
	 */
	public Boolean getShowNTA() {
		return showNTA;
	}
	public void setShowNTA(Boolean showNTA) {
		this.showNTA = showNTA;
	}
	public Boolean getShowIncentive() {
		return showIncentive;
	}
	public void setShowIncentive(Boolean showIncentive) {
		this.showIncentive = showIncentive;
	}
	
}

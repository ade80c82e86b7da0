/*
 * Pairs an extra service's data with its type so the abstract data can be mapped to a concrete
 * class. The annotations on the data field name the type field as the one they depend on, so both
 * should be set together.
 */
package com.pelvevan.uapi.common;

import com.pelvevan.uapi.helper.gson.ClassType;
import com.pelvevan.uapi.helper.gson.GsonPolymorphismMapping;
import com.pelvevan.uapi.helper.gson.GsonRunTimeAdaptorRequired;
import com.pelvevan.uapi.insurance.InsuranceInfo;

public class ExtraServiceInfo {

	private ExtraServiceType extraServiceType;

	/**
	 * Four keys map to concrete data classes: lounge, forex, cab and insurance info. A type value
	 * not listed here has no class mapped to it.
	 */
	@GsonPolymorphismMapping(value = {
			@ClassType(key = "LOUNGE", value = LoungeExtraServiceData.class),
			@ClassType(key = "FOREX", value = ForexExtraServiceData.class),
			@ClassType(key = "CAB", value = CabExtraServiceData.class),
			@ClassType(key = "INSURANCE", value = InsuranceInfo.class),
	})
	@GsonRunTimeAdaptorRequired(dependOn = "extraServiceType")
	private ExtraServiceData extraServiceData;

	/**
	 * The constructor does not check that the data's class matches the given type; callers must
	 * keep the two consistent.
	 */
	public ExtraServiceInfo(ExtraServiceType extraServiceType, ExtraServiceData extraServiceData) {
		super();
		this.extraServiceType = extraServiceType;
		this.extraServiceData = extraServiceData;
	}

	public ExtraServiceInfo() {
	}

	public ExtraServiceType getExtraServiceType() {
		return extraServiceType;
	}

	public void setExtraServiceType(ExtraServiceType extraServiceType) {
		this.extraServiceType = extraServiceType;
	}

	public ExtraServiceData getExtraServiceData() {
		return extraServiceData;
	}

	public void setExtraServiceData(ExtraServiceData extraServiceData) {
		this.extraServiceData = extraServiceData;
	}
}

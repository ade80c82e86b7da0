/*
 * Holds a CMS key and a CMS type, the pair that base requests carry.
 */
package com.pelvevan.uapi.common;

public class CmsParams {
			
	private String cmsKey ;
	private String cmsType ;
	
	public CmsParams(String cmsKey,String cmsType){
		super();
		this.cmsKey = cmsKey;
		this.cmsType = cmsType;
	}
	
	/**
	 * Leaves key and type null until set.
	 */
	public CmsParams(){
	}
	
	public String getCmsKey() {
		return cmsKey;
	}
	
	public void setCmsKey(String cmsKey) {
		this.cmsKey = cmsKey;
	}
	
	public String getCmsType() {
		return cmsType;
	}
	
	public void setCmsType(String cmsType) {
		this.cmsType = cmsType;
	}
	
}

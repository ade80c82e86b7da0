/*
 * Carries a form id, a detailed-data flag and a list of name/value pairs, with helpers that append
 * pairs either wholesale or only when their name is not yet present.
 */
package app.b2b;

import com.pelvevan.uapi.util.Pair;

import java.util.List;

public class ControlPanelRequest {

	String formId;
	boolean isDetailedDataRequired;
	List<Pair> valuePairList;
	
	public List<Pair> getValuePairList() {
		return valuePairList;
	}
	public void setValuePairList(List<Pair> valuePairList) {
		this.valuePairList = valuePairList;
	}
	public String getFormId() {
		return formId;
	}
	public void setFormId(String formId) {
		this.formId = formId;
	}
	public boolean isDetailedDataRequired() {
		return isDetailedDataRequired;
	}
	public void setDetailedDataRequired(boolean isDetailedDataRequired) {
		this.isDetailedDataRequired = isDetailedDataRequired;
	}
	
	/**
	 * valuePairList has no initializer, so setValuePairList must supply a mutable list before
	 * either add method is called.
	 */
	public void addValuePairList(List<Pair> valuePairList) {
		this.valuePairList.addAll(valuePairList);
	}
	
	/**
	 * Name matching is exact and case-sensitive; since accepted pairs join the list at once, a
	 * name repeated within the incoming list is kept only on its first occurrence.
	 */
	public void addNewValuePairList(List<Pair> valuePairList) {
		for(Pair pair : valuePairList){
			if(!findItem(this.valuePairList,pair.getName())){
				this.valuePairList.add(pair);
			}
		}
		
	}
	boolean findItem(List<Pair> list, String key){
		for(Pair pair : list){
			if(pair.getName().equals(key)){
				return true;
			}
		}
		return false;
	}
}

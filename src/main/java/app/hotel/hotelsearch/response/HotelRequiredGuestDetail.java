/*
 * Counts which guests in one entry need their details entered, from two JSON lists of boolean
 * strings, one for adults and one for children.
 */
package app.hotel.hotelsearch.response;

import java.util.ArrayList;

public class HotelRequiredGuestDetail {

	@com.google.gson.annotations.SerializedName("adults")
	private ArrayList<String> requiredAdults;
	
	@com.google.gson.annotations.SerializedName("children")
	private ArrayList<String> requiredChildren;

	
	public ArrayList<String> getRequiredAdults() {
		return requiredAdults;
	}

	public void setRequiredAdults(ArrayList<String> requiredAdults) {
		this.requiredAdults = requiredAdults;
	}

	public ArrayList<String> getRequiredChildren() {
		return requiredChildren;
	}

	public void setRequiredChildren(ArrayList<String> requiredChildren) {
		this.requiredChildren = requiredChildren;
	}




	public void HotelRequiredGuestDetail(){
		
	}
	
	/**
	 * Boolean.valueOf treats only "true", in any letter case, as true. So ["true", "no", "TRUE"]
	 * counts 2, and a null element counts 0. The result is the adult count plus the child count,
	 * and both lists must be non-null.
	 */
	public int getNumberOfRequiredPassengerDetail(){
		int res = 0;
		for(String required : requiredAdults){
			if(Boolean.valueOf(required))
				res++;
		}
		for(String required : requiredChildren){
			if(Boolean.valueOf(required))
				res++;
		}
		return res;
	}
	
	/**
	 * Applies the same rule to the adults list alone.
	 */
	public int getNumberOfRequiredAdultsDetail(){
		int res = 0;
		for(String required : requiredAdults){
			if(Boolean.valueOf(required))
				res++;
		}

		return res;
	}
	
	/**
	 * Applies the same rule to the children list alone.
	 */
	public int getNumberOfRequiredChilldDetail(){
		int res = 0;
		for(String required : requiredChildren){
			if(Boolean.valueOf(required))
				res++;
		}

		return res;
	}
}

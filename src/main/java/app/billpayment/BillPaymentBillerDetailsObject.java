/*
 * Wraps the Gson-mapped biller list and offers static helpers over any such list: filtering and
 * sorting the billers of one category, finding one biller by id, and listing the distinct
 * categories. The helpers ignore the instance list; callers pass the list in.
 */
package app.billpayment;

import app.common.response.ApiBaseResponseObject;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;

public class BillPaymentBillerDetailsObject extends ApiBaseResponseObject {
	
	@SerializedName("billerDetailsList")
	ArrayList<BillPaymentBillerDetails> billerDetailsList;


	public BillPaymentBillerDetailsObject() {
		super();
	}
	
	public ArrayList<BillPaymentBillerDetails> getBillerDetailsList() {
		return billerDetailsList;
	}

	public void setBillerDetailsList(
			ArrayList<BillPaymentBillerDetails> billerDetailsList) {
		this.billerDetailsList = billerDetailsList;
	}

	/**
	 * Category match ignores case, and the result is sorted by name with nulls first; every
	 * element needs a non-null category or the loop throws.
	 */
	public static ArrayList<BillPaymentBillerDetails> getBillPaymentSubBillerDetailsList(ArrayList<BillPaymentBillerDetails> list,String category){
		ArrayList<BillPaymentBillerDetails> subBillerList= new ArrayList<BillPaymentBillerDetails>();
		for(int iter=0;iter<list.size();iter++){
			if(list.get(iter).getCategory().equalsIgnoreCase(category)){
				subBillerList.add(list.get(iter));
			}
		}
		Collections.sort(subBillerList);
		return subBillerList;
	}
	
	/**
	 * Returns the first biller whose id equals billerId ignoring case, or null when none matches
	 * or the list is empty.
	 */
	public static BillPaymentBillerDetails getBillPaymentSubBillerDetailsObject(ArrayList<BillPaymentBillerDetails> list,String billerId){
		BillPaymentBillerDetails subBillerObj= null;
		for(int iter=0;iter<list.size();iter++){
			if(list.get(iter).getBillerId().equalsIgnoreCase(billerId)){
				subBillerObj=list.get(iter);
				break;
			}
		}
		return subBillerObj;
	}
	
	/**
	 * Always starts with the fixed 'Prepaid Mobile' entry; other categories follow in first-seen
	 * order, deduplicated by exact equals, so 'Water' and 'water' both appear.
	 */
	public static ArrayList<String> getBillPaymentBillerCategoryList(ArrayList<BillPaymentBillerDetails> list){
		ArrayList<String> subBillerList= new ArrayList<String>();
		subBillerList.add("Prepaid Mobile");
		for(int iter=0;iter<list.size();iter++){
			if(!subBillerList.contains(list.get(iter).getCategory())){
				subBillerList.add(list.get(iter).getCategory());
			}
		}
		return subBillerList;
	}
}

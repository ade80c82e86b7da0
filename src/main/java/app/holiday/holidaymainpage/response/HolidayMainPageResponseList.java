/*
 * Wraps the main-page package list read from JSON and offers two static helpers over such lists.
 * One picks a single entry that changes once per day, and the other groups entries by tag for
 * display. Both helpers take the list as a parameter rather than reading the instance field.
 */
package app.holiday.holidaymainpage.response;

import app.common.response.ApiBaseResponseObject;
import app.util.ListUtil;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@SuppressWarnings("serial")
public class HolidayMainPageResponseList extends ApiBaseResponseObject{
	
	@SerializedName("HolidayMainPageResponseList")
	ArrayList<HolidayMainPageResponseObject> mainPageResponseList = new ArrayList<HolidayMainPageResponseObject>();

	public ArrayList<HolidayMainPageResponseObject> getMainPageResponseList() {
		return mainPageResponseList;
	}

	public void setMainPageResponseList(ArrayList<HolidayMainPageResponseObject> mainPageResponseList) {
		this.mainPageResponseList = mainPageResponseList;
	}
	
	/**
	 * The index is whole days since the epoch in UTC modulo the list size. The pick therefore
	 * stays the same within a day and moves forward by one each day. For example, a day count of
	 * 20000 with 3 entries picks index 2. Returns null when ListUtil.isEmpty reports the list
	 * empty.
	 */
	public static HolidayMainPageResponseObject getHolidayMainPageObject(ArrayList<HolidayMainPageResponseObject> ProductPageResponseObjectList){
		HolidayMainPageResponseObject productObject = null;
		if(!ListUtil.isEmpty(ProductPageResponseObjectList)){
			int totalDays = (int) (System.currentTimeMillis()/(1000*60*60*24));
			int id = totalDays % ProductPageResponseObjectList.size();
			id = id < 0 ? 0 : id;
			productObject = ProductPageResponseObjectList.get(id);
		}
		return productObject;
	}

	/**
	 * Groups entries by tag, compared ignoring case, and keeps both groups and members in
	 * first-seen order. An entry flagged main never opens a group, but it joins a group already
	 * opened by a non-main entry with the same tag. So [X (not main), Y (main), x (main)] gives
	 * [[X, x]], and Y is dropped.
	 */
	public static ArrayList<ArrayList<HolidayMainPageResponseObject>> getHolidaysPageObjectList(ArrayList<HolidayMainPageResponseObject> ProductPageResponseObjectList){

		ArrayList<ArrayList<HolidayMainPageResponseObject>> mainList = new ArrayList<ArrayList<HolidayMainPageResponseObject>>();
		ArrayList<HolidayMainPageResponseObject> subList;
		boolean isTagInList;
		for(int i=0;i<ProductPageResponseObjectList.size();i++){
			isTagInList = false;
			if(!ListUtil.isEmpty(mainList)){
				for(int ii=0;ii<mainList.size();ii++){
						if(mainList.get(ii).get(0).getHolidayTag().equalsIgnoreCase(ProductPageResponseObjectList.get(i).getHolidayTag())){
							isTagInList = true;
							mainList.get(ii).add(ProductPageResponseObjectList.get(i));
							break;
						}
				}
			}
			else{
				isTagInList = false;
			}
			if(!isTagInList && !ProductPageResponseObjectList.get(i).getIsMain()){
				subList = new ArrayList<HolidayMainPageResponseObject>();
				subList.add(ProductPageResponseObjectList.get(i));
				mainList.add(subList);
			}
		}
		
		return mainList;
	}

}

/*
 * Wraps the offer list read from the "HolidayMainPageResponseList" key. It either picks out the
 * main offers or arranges the offers into tag groups for display. Grouping runs in two passes:
 * offers are first bucketed by matching tag, then any group under three items absorbs the group
 * after it. Grouping changes the tags of the stored offers, so later reads of offerResponseList
 * see those edits.
 */
package app.common;

import app.common.response.ApiBaseResponseObject;
import app.util.ListUtil;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OfferResponseObjectList extends ApiBaseResponseObject {
	@SerializedName("HolidayMainPageResponseList")	ArrayList<OffersResponseObject> offerResponseList;
	ArrayList<MoreListItem> moreItems;
	
	public ArrayList<MoreListItem> getMoreItems() {
		return moreItems;
	}

	public ArrayList<OffersResponseObject> getOfferResponseList() {
		return offerResponseList;
	}

	public void setOfferResponseList(ArrayList<OffersResponseObject> offerResponseList) {
		this.offerResponseList = offerResponseList;
	}
	/**
	 * Keeps the offers flagged main, in list order. offerResponseList must be set, since it is
	 * iterated without a null check.
	 */
	public ArrayList<OffersResponseObject> getMainOffer() {
		ArrayList<OffersResponseObject> list = new ArrayList<>();
		for (OffersResponseObject offersResponseObject : offerResponseList) {
			if (offersResponseObject.getIsMain()) {
				list.add(offersResponseObject);
			}
		}
		return list;
	}
	public ArrayList<ArrayList<OffersResponseObject>> getOfferList() {
		ArrayList<ArrayList<OffersResponseObject>> offerList = new ArrayList<>();

		// Group offers by tag; non-main offers with a new tag start their own group
		for(int i = 0; i < offerResponseList.size(); i++) {
			boolean isUpdated = false;
			if(!ListUtil.isEmpty(offerList)) {
				for(int j = 0; j < offerList.size(); j++) {
					// The match is against the first member's tag only, because later members have
					// had their tags blanked.
					if(offerList.get(j).get(0).getTag().equalsIgnoreCase(offerResponseList.get(i).getTag())) {
						// Blanks the tag of each offer that joins an existing group, so only the
						// group's first offer keeps its tag.
						offerResponseList.get(i).setTag("");
						offerList.get(j).add(offerResponseList.get(i));
						isUpdated = true;
						break;
					}
				}
			}
			// A main offer is added to a group when its tag matches one, but it never starts a new
			// group.
			if(!isUpdated && !offerResponseList.get(i).getIsMain()) {
				ArrayList<OffersResponseObject> arrayList = new ArrayList<>();
				arrayList.add(offerResponseList.get(i));
				offerList.add(arrayList);
			}
		}


		// Merge small groups with a following group
		for(int i = 0; i< offerList.size(); i++) {
			int j = i + 1;
			// Example with group sizes [1,1,1]: i=0 absorbs the group at index 1, giving [2,1].
			// The loop then checks i=1, which has no group after it, so the result stays [2,1].
			// Sizes [2,4] become [6].
			if(offerList.get(i).size() < 3) {
				while (j < offerList.size()) {
					if((offerList.get(j).size() + offerList.get(i).size()) < 2){
						j++;
						continue;
					}
					// Merges group j into group i and then removes j. The next group shifts into
					// index j, so the loop goes on from i+1 without skipping any group.
					offerList.get(i).addAll(offerList.get(j));
					offerList.remove(j);
					break;
				}
			}
		}
		return offerList;
	}
}

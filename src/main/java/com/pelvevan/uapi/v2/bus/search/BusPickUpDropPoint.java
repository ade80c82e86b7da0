package com.pelvevan.uapi.v2.bus.search;

import com.google.gson.annotations.SerializedName;
import com.pelvevan.uapi.v3.hotels.util.StringUtil;

public class BusPickUpDropPoint implements Comparable<BusPickUpDropPoint> {
	
	public BusPickUpDropPoint() {};

	public BusPickUpDropPoint(String pickUpDropPoint, int count) {
		this.pickUpDropPoint = pickUpDropPoint;
		this.count = count;
	}

	@SerializedName("A")
	private String pickUpDropPoint;
	
	@SerializedName("B")
	private int count;

	public boolean isSelected = false;

	public String getPickUpDropPoint() {
		// Null or empty names read as "" and all others are trimmed. equals, hashCode and
		// compareTo therefore always work on a non-null trimmed name.
		return (StringUtil.isNullOrEmpty(pickUpDropPoint)) ? "" : pickUpDropPoint.trim();
	}

	public void setPickUpDropPoint(String pickUpDropPoint) {
		this.pickUpDropPoint = pickUpDropPoint;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	// Two points are equal when their first nine characters (or the whole shorter name) match, ignoring case
	@Override
	public boolean equals(Object obj) {

		BusPickUpDropPoint pDropPoint = (BusPickUpDropPoint) obj;
		int maxLength = 9;

		int lengthOfBusStat = pDropPoint.getPickUpDropPoint().length();
		int lengthOfDropPoint = getPickUpDropPoint().length();

		// If either name has at most nine characters, the shorter length is used. "Majestic" (8)
		// against "Majestic Bus Stand" compares "Majestic" with "Majestic" and so matches.
		maxLength = ((lengthOfBusStat) <= 9 || (lengthOfDropPoint) <= 9) ? (lengthOfBusStat < lengthOfDropPoint) ? pDropPoint
				.getPickUpDropPoint().length()
				: getPickUpDropPoint().length()
				: maxLength;
		
		return getPickUpDropPoint().substring(0, maxLength)
				.equalsIgnoreCase(pDropPoint.getPickUpDropPoint().substring(0, maxLength));

	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	@Override
	public int compareTo(BusPickUpDropPoint another) {
               
		// Ordering is case-insensitive on the full name, not on the nine-character prefix that
		// equals uses.
		return this.getPickUpDropPoint().toLowerCase().compareTo(another.getPickUpDropPoint().toLowerCase());
	}

	@Override
	public int hashCode() {
		// equals ignores case and lets a short name match any longer one that starts with it (the
		// empty name matches all), so no part of the name is shared by every equal point: all
		// points share one hash.
		return 0;
	}

}

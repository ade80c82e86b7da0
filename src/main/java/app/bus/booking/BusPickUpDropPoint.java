/*
 * Holds one bus pickup or drop point name with a count, serialized by Gson under short keys, plus
 * a public selection flag. The name getter never returns null, and equals compares names through
 * that getter using a prefix length read from configuration.
 */
package app.bus.booking;

import app.common.KeyValueDeafult;
import app.util.CommonUtil;
import app.util.StringUtil;

import com.google.gson.annotations.SerializedName;

public class BusPickUpDropPoint {

	@SerializedName("A")
	private String pickUpDropPoint;

	@SerializedName("B")
	private int count;
	
	public boolean isSelected = false; 
	
	public BusPickUpDropPoint() {
	}
	
	public BusPickUpDropPoint(String pickUpDropPoint, int count) {
		this.pickUpDropPoint =pickUpDropPoint;
		this.count = count;
	}

	public String getPickUpDropPoint() {
		// When StringUtil.isNullOrEmpty reports true, "" is returned; any other name is trimmed,
		// so equals always works on trimmed, non-null text.
		return StringUtil.isNullOrEmpty(pickUpDropPoint) ? "" : pickUpDropPoint.trim();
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

	// Points are equal when their names match, ignoring case, up to the configured stop index
	// (or up to the shorter name's length if either name is not longer than that index).
	@Override
	public boolean equals(Object obj) {
		
		int stopindex = 0;
		// The prefix length comes from configuration on every call, so a changed setting changes
		// which points compare equal.
		stopindex = CommonUtil.parseInt(KeyValueDeafult.bus_search_filter_stop_index);
		BusPickUpDropPoint other = (BusPickUpDropPoint) obj;
		
		if (other.getPickUpDropPoint().length() > stopindex && this.getPickUpDropPoint().length() > stopindex) {

			return this.getPickUpDropPoint().substring(0, stopindex).equalsIgnoreCase(other.getPickUpDropPoint().substring(0, stopindex));
		} else {
			// Example: stop index 5, names "Gate" and "Gateway": "Gate" is not longer than 5, so
			// stopindex becomes 4 and "Gate" matches "Gate", and the points are equal.
			stopindex = other.getPickUpDropPoint().length() < this.getPickUpDropPoint().length() ? other.getPickUpDropPoint().length()
					: this.getPickUpDropPoint().length();
			return this.getPickUpDropPoint().substring(0, stopindex).equalsIgnoreCase(other.getPickUpDropPoint().substring(0, stopindex));
		}

	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

}

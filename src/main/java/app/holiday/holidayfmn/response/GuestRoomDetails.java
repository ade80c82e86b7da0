/*
 * Gson maps the JSON keys adults, child and infant onto three int counts, exposed through plain
 * getters and setters with no range checks.
 */
package app.holiday.holidayfmn.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Guests of one booked room: the number of adults, children and infants.
 */
@SuppressWarnings("serial")
public class GuestRoomDetails implements Serializable {

	@SerializedName("adults")
	private int adults;

	/**
	 * The key is singular, and a key missing from the JSON leaves its count at 0.
	 */
	@SerializedName("child")
	private int child;

	@SerializedName("infant")
	private int infant;

	public int getAdults() {
		return adults;
	}

	public void setAdults(int adults) {
		this.adults = adults;
	}

	public int getChild() {
		return child;
	}

	public void setChild(int child) {
		this.child = child;
	}

	public int getInfant() {
		return infant;
	}

	public void setInfant(int infant) {
		this.infant = infant;
	}
}

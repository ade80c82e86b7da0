package app.holiday.holidayfmn.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One traveller of a holiday booking: type "A" (adult) or "C" (child), title and name, and the age
 * of a child.
 */
@SuppressWarnings("serial")
public class HolidayPassengerDetail implements Serializable {

	@SerializedName("type")
	private String type;

	@SerializedName("title")
	private String title;

	@SerializedName("firstName")
	private String firstName;

	@SerializedName("lastName")
	private String lastName;

	@SerializedName("age")
	private Integer age;

	public HolidayPassengerDetail(String type, String title, String firstName, String lastName, Integer age) {
		this.type = type;
		this.title = title;
		this.firstName = firstName;
		this.lastName = lastName;
		this.age = age;
	}

	public String getType() {
		return type;
	}
}

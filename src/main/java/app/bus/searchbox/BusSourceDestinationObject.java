/*
 * Holds one city choice for the bus search box: a display name read from the JSON key "value" and
 * a BusCityCode read from "data". Both getters replace null with an empty value, so callers never
 * get null. Sorting puts names that contain "india" first, and toString returns the name so list
 * widgets show the city.
 */
package app.bus.searchbox;

import app.common.response.BaseResponseObject;

import com.google.gson.annotations.SerializedName;

public class BusSourceDestinationObject extends BaseResponseObject implements Comparable
{
	@SerializedName("value")
	private String cityName;
	@SerializedName("data")
	private BusCityCode cityCode;

	public BusSourceDestinationObject()
	{
		
	}

	public BusSourceDestinationObject(String cityName, BusCityCode cityCode)
	{
		this.cityName = cityName;
		this.cityCode = cityCode;
	}

	public String getCityName()
	{
		return cityName == null?"":cityName;
	}

	public void setCityName(String cityName)
	{
		this.cityName = cityName;
	}

	public BusCityCode getCityCode()
	{
		return cityCode == null?new BusCityCode():cityCode;
	}

	public void setCityCode(BusCityCode cityCode)
	{
		this.cityCode = cityCode;
	}

	@Override
	public int compareTo(Object another)
	{
		// Example: "Pune, India" against "Pune" returns -1, so the India name sorts first. Two
		// names on the same side return 0, so a stable sort keeps their order. Any argument that
		// is not this type throws ClassCastException.
		boolean thisHasIndia = getCityName().toLowerCase().contains("india");
		boolean anotherHasIndia = ((BusSourceDestinationObject) another).getCityName().toLowerCase().contains("india");
		if (thisHasIndia == anotherHasIndia)
			return 0;
		else if (anotherHasIndia)
			return 1;
		else
			return -1;
	}

	@Override
	public String toString()
	{
		return getCityName();
	}
}

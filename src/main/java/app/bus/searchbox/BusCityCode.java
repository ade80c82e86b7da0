package app.bus.searchbox;

import app.common.response.BaseResponseObject;

import com.google.gson.annotations.SerializedName;

/**
 * The "data" part of a bus city entry: the city's id as the search and seat map requests send it.
 */
public class BusCityCode extends BaseResponseObject
{
	@SerializedName("id")
	private String id;

	public BusCityCode()
	{
	}

	public BusCityCode(String id)
	{
		this.id = id;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}
}

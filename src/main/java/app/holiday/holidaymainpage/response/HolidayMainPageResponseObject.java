/*
 * Holds one main-page holiday entry read by Gson, with read-only getters and a helper that turns
 * an entry into a HolidayCity. sortTag is the one field with no constructor parameter and no
 * setter, so it comes only from deserialization.
 */
package app.holiday.holidaymainpage.response;

import app.common.response.ApiBaseResponseObject;
import app.holiday.HolidayCity;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("serial")
public class HolidayMainPageResponseObject extends ApiBaseResponseObject{
	
	@SerializedName("packageId")
	private String packageId;
	
	@SerializedName("id")
	private String id;

	@SerializedName("pType")
	private String pType;

	/**
	 * The JSON key is "ismain" in lower case.
	 * HolidayMainPageResponseList.getHolidaysPageObjectList does not let entries marked true open
	 * new groups.
	 */
	@SerializedName("ismain")
	private boolean isMain;
	
	@SerializedName("tag")
	private String holidayTag;
	
	@SerializedName("image")
	private String image;
	
	@SerializedName("destination")
	private String destination;

	@SerializedName("price")
	private double price;
	
	@SerializedName("sortTag")
	private String sortTag;

	public HolidayMainPageResponseObject(String packageId, String id,
			String pType, boolean isMain, String holidayTag, String image,
			String destination, double price) {
		super();
		this.packageId = packageId;
		this.id = id;
		this.pType = pType;
		this.isMain = isMain;
		this.holidayTag = holidayTag;
		this.image = image;
		this.destination = destination;
		this.price = price;
	}

	public HolidayMainPageResponseObject() {
		super();
	}

	public String getId() {
		return id;
	}

	public boolean getIsMain() {
		return isMain;
	}

	public String getHolidayTag() {
		return holidayTag;
	}

	/**
	 * The field holds only a file name, and the getter prefixes a fixed base path to it. A null
	 * image therefore yields a path ending in "null".
	 */
	public String getImage() {
		return "https://images.holidays.example/static/img/general/images/"+image;
	}

	public String getDestination() {
		return destination;
	}

	public double getPrice() {
		return price;
	}
	
	public String getpType(){
		return pType;
	}
	
	public String getSortTag() {
		return sortTag;
	}

	public String getPackageId() {
		return packageId;
	}
	
	/**
	 * Copies destination, id and pType into a new HolidayCity, with the last argument fixed to
	 * true. A null productObject throws NullPointerException.
	 */
	public static HolidayCity getHolidayCityObject(HolidayMainPageResponseObject productObject){
		return new HolidayCity(productObject.getDestination(), productObject.getId(), productObject.getpType(), true);
	}
	
}

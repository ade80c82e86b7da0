/*
 * Describes one holiday package as read from JSON: identity, source city, supplier, feature flags,
 * text lists, validity dates, a per-stop itinerary, price details and a list of variant packages.
 * A PackageData can also be built from a SamePackage, which lets getAllPackageForHolidayPackage
 * flatten a package and its variants into one list of a single type. The string getters at the end
 * join values from each itinerary entry with commas for display. isLoaded has no annotated key and
 * starts false.
 */
package app.holiday.holidaypackagedetail.response;

import app.common.response.ApiBaseResponseObject;
import app.util.ListUtil;
import app.util.StringUtil;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@SuppressWarnings("serial")
public class PackageData extends ApiBaseResponseObject{

	@SerializedName("packageId")
	private String packageId;
	
	@SerializedName("packageName")
	private String packageName;

	/**
	 * Stays 0 when the key is absent, and so do supplierId and totalPackageNights.
	 */
	@SerializedName("sourceCityId")
	private int sourceCityId;
	
	@SerializedName("sourceCityName")
	private String sourceCityName;
	
	@SerializedName("supplierId")
	private int supplierId;
	
	@SerializedName("description")
	private String description;
	
	/**
	 * List fields start empty, so a key missing from the JSON leaves an empty list rather than
	 * null when Gson builds through the no-arg constructor. An explicit JSON null still sets the
	 * field to null.
	 */
	@SerializedName("blackOutDates")
	private ArrayList<BlackOutDate> blackOutDates =  new ArrayList<BlackOutDate> ();
	
	@SerializedName("surchargeDates")
	private ArrayList<SurchargeDate> surchargeDates =  new ArrayList<SurchargeDate> ();
	
	/**
	 * These flags default to false when their keys are absent.
	 */
	@SerializedName("isDomestic")
	private boolean isDomestic;
	
	@SerializedName("hasSightSeeing")
	private boolean hasSightSeeing;
	
	@SerializedName("hasTransfers")
	private boolean hasTransfers;
	
	@SerializedName("hasFlights")
	private boolean hasFlights;

	@SerializedName("isBookable")
	private boolean isBookable;
	
	@SerializedName("itineraryDesc")
	private ArrayList<ItineraryDesc> itineraryDesc = new ArrayList<ItineraryDesc>();

	@SerializedName("inclusions")
	private ArrayList<String> inclusions = new ArrayList<String>();
	
	@SerializedName("exclusions")
	private ArrayList<String> exclusions = new ArrayList<String>();
	
	@SerializedName("terms")
	private ArrayList<String> terms = new ArrayList<String>();
	
	@SerializedName("cancellationPolicy")
	private ArrayList<String> cancellationPolicy = new ArrayList<String>();
	
	@SerializedName("packageTags")
	private ArrayList<String> packageTags = new ArrayList<String>();
	
	@SerializedName("starCategoryName")
	private String starCategoryName;
	
	@SerializedName("starCategory")
	private String starCategory;
	
	/**
	 * Kept as raw strings, and nothing in this class parses or checks them.
	 */
	@SerializedName("validStartDate")
	private String validStartDate;
	
	@SerializedName("validEndDate")
	private String validEndDate;

	/**
	 * Holds one entry per itinerary stop. getHotelNames, getCities and getHotelsRating read the
	 * hotel details and city of each entry in list order.
	 */
	@SerializedName("itinerary")
	private ArrayList<Itinerary> itinerary = new ArrayList<Itinerary>();
	
	@SerializedName("totalPackageNights")
	private int totalPackageNights;
	
	/**
	 * Holds the variant packages. The SamePackage constructor gives each converted variant an
	 * empty list here, so variants do not nest further.
	 */
	@SerializedName("samePackages")
	private ArrayList<SamePackage> samePackages = new ArrayList<SamePackage>();
	
	@SerializedName("thumbnails")
	private ArrayList<String> thumbnails =  new ArrayList<String> ();
	
	@SerializedName("images")
	private ArrayList<String> images =  new ArrayList<String> ();

	/**
	 * The key is spelled "pirceDetails" and must match the JSON exactly for Gson to fill this
	 * field.
	 */
	@SerializedName("pirceDetails")
	private PriceDetails priceDetails;
	
	/**
	 * Has no annotated key. It starts false, including in objects built from a SamePackage, and
	 * changes through setIsLoaded.
	 */
	private boolean isLoaded = false;
	
	/**
	 * Builds a package from a variant by assigning each value returned by the SamePackage getters.
	 * Two fields are left out: samePackages gets a new empty list, and isLoaded keeps its default
	 * of false.
	 */
	public PackageData(SamePackage samePackage) {
		super();
		this.packageId = samePackage.getPackageId();
		this.packageName = samePackage.getPackageName();
		this.sourceCityId = samePackage.getSourceCityId();
		this.sourceCityName = samePackage.getSourceCityName();
		this.supplierId = samePackage.getSupplierId();
		this.description = samePackage.getDescription();
		this.blackOutDates = samePackage.getBlackOutDates();
		this.surchargeDates = samePackage.getSurchargeDates();
		this.isDomestic = samePackage.getIsDomestic();
		this.hasSightSeeing = samePackage.getHasSightSeeing();
		this.hasTransfers = samePackage.getHasTransfers();
		this.hasFlights = samePackage.getHasFlights();
		this.isBookable = samePackage.getIsBookable();
		this.itineraryDesc = samePackage.getItineraryDesc();
		this.inclusions = samePackage.getInclusions();
		this.exclusions = samePackage.getExclusions();
		this.terms = samePackage.getTerms();
		this.cancellationPolicy = samePackage.getCancellationPolicy();
		this.packageTags = samePackage.getPackageTags();
		this.starCategoryName = samePackage.getStarCategoryName();
		this.starCategory = samePackage.getStarCategory();
		this.validStartDate = samePackage.getValidStartDate();
		this.validEndDate = samePackage.getValidEndDate();
		this.itinerary = samePackage.getItinerary();
		this.totalPackageNights = samePackage.getTotalPackageNights();
		// Set to an empty list instead of the variant's own list, so a converted variant has no
		// variants and getSourceCityList finds nothing nested under it.
		this.samePackages = new ArrayList<SamePackage>();
		this.thumbnails = samePackage.getThumbnails();
		this.images = samePackage.getImages();
		this.priceDetails = samePackage.getPriceDetails();
	}
	
	/**
	 * Used for Gson deserialization, and leaves the list fields at their empty initial values.
	 */
	public PackageData() {
		super();
	}
	
	public String getPackageId() {
		return packageId;
	}

	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public int getSourceCityId() {
		return sourceCityId;
	}

	public void setSourceCityId(int sourceCityId) {
		this.sourceCityId = sourceCityId;
	}

	public String getSourceCityName() {
		return sourceCityName;
	}

	public void setSourceCityName(String sourceCityName) {
		this.sourceCityName = sourceCityName;
	}

	public int getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(int supplierId) {
		this.supplierId = supplierId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public ArrayList<BlackOutDate> getBlackOutDates() {
		return blackOutDates;
	}

	public void setBlackOutDates(ArrayList<BlackOutDate> blackOutDates) {
		this.blackOutDates = blackOutDates;
	}

	public ArrayList<SurchargeDate> getSurchargeDates() {
		return surchargeDates;
	}

	public void setSurchargeDates(ArrayList<SurchargeDate> surchargeDates) {
		this.surchargeDates = surchargeDates;
	}

	public boolean getIsDomestic() {
		return isDomestic;
	}

	public void setIsDomestic(boolean isDomestic) {
		this.isDomestic = isDomestic;
	}

	public boolean getHasSightSeeing() {
		return hasSightSeeing;
	}

	public void setHasSightSeeing(boolean hasSightSeeing) {
		this.hasSightSeeing = hasSightSeeing;
	}

	public boolean getHasTransfers() {
		return hasTransfers;
	}

	public void setHasTransfers(boolean hasTransfers) {
		this.hasTransfers = hasTransfers;
	}

	public boolean getHasFlights() {
		return hasFlights;
	}

	public void setHasFlights(boolean hasFlights) {
		this.hasFlights = hasFlights;
	}

	public boolean getIsBookable() {
		return isBookable;
	}

	public void setIsBookable(boolean isBookable) {
		this.isBookable = isBookable;
	}

	
	public boolean isLoaded() {
		return isLoaded;
	}

	public void setIsLoaded(boolean isLoaded) {
		this.isLoaded = isLoaded;
	}

	public ArrayList<ItineraryDesc> getItineraryDesc() {
		return itineraryDesc;
	}
	public void setItineraryDesc(ArrayList<ItineraryDesc> itineraryDesc) {
		this.itineraryDesc = itineraryDesc;
	}
	public ArrayList<String> getInclusions() {
		return inclusions;
	}
	public void setInclusions(ArrayList<String> inclusions) {
		this.inclusions = inclusions;
	}
	public ArrayList<String> getExclusions() {
		return exclusions;
	}
	public void setExclusions(ArrayList<String> exclusions) {
		this.exclusions = exclusions;
	}
	public ArrayList<String> getTerms() {
		return terms;
	}
	public void setTerms(ArrayList<String> terms) {
		this.terms = terms;
	}
	public ArrayList<String> getCancellationPolicy() {
		return cancellationPolicy;
	}
	public void setCancellationPolicy(ArrayList<String> cancellationPolicy) {
		this.cancellationPolicy = cancellationPolicy;
	}
	public ArrayList<String> getPackageTags() {
		return packageTags;
	}
	public void setPackageTags(ArrayList<String> packageTags) {
		this.packageTags = packageTags;
	}
	public String getStarCategoryName() {
		return starCategoryName;
	}
	public void setStarCategoryName(String starCategoryName) {
		this.starCategoryName = starCategoryName;
	}
	public String getStarCategory() {
		return starCategory;
	}
	public void setStarCategory(String starCategory) {
		this.starCategory = starCategory;
	}
	public String getValidStartDate() {
		return validStartDate;
	}
	public void setValidStartDate(String validStartDate) {
		this.validStartDate = validStartDate;
	}
	public String getValidEndDate() {
		return validEndDate;
	}
	public void setValidEndDate(String validEndDate) {
		this.validEndDate = validEndDate;
	}
	public ArrayList<Itinerary> getItinerary() {
		return itinerary;
	}
	public void setItinerary(ArrayList<Itinerary> itinerary) {
		this.itinerary = itinerary;
	}
	public int getTotalPackageNights() {
		return totalPackageNights;
	}
	public void setTotalPackageNights(int totalPackageNights) {
		this.totalPackageNights = totalPackageNights;
	}
	public ArrayList<SamePackage> getSamePackages() {
		return samePackages;
	}
	public void setSamePackages(ArrayList<SamePackage> samePackages) {
		this.samePackages = samePackages;
	}
	public ArrayList<String> getThumbnails() {
		return thumbnails;
	}
	public void setThumbnails(ArrayList<String> thumbnails) {
		this.thumbnails = thumbnails;
	}
	
	public ArrayList<String> getImages() {
		return images;
	}
	public void setImages(ArrayList<String> images) {
		this.images = images;
	}
	public PriceDetails getPriceDetails() {
		return priceDetails;
	}
	public void setPriceDetails(PriceDetails priceDetails) {
		this.priceDetails = priceDetails;
	}
	/**
	 * Returns the given package first, then one new PackageData per variant in samePackages order,
	 * so a package with 2 variants gives a list of 3. The first element is the very object passed
	 * in.
	 */
	public static ArrayList<PackageData> getAllPackageForHolidayPackage(PackageData packageData){
		ArrayList<PackageData> packageDataList = new ArrayList<PackageData>();
		packageDataList.add(packageData);
		for(SamePackage mPackage : packageData.getSamePackages()){
			packageDataList.add(new PackageData(mPackage));
		}
		return packageDataList;
	}

	public String getHotelNames(){
		// Returns "" when there is no itinerary, and otherwise joins non-empty hotel names with
		// commas. delimiter stays empty until the first name is written, so there is no leading
		// comma: names X, "", Y give "X,Y". Each entry's getHotelDetails must be non-null.
		if(ListUtil.isEmpty(getItinerary())) return "";
		String result = "", delimiter = "";
		// result is always "" here, so the builder starts empty.
		StringBuilder strBuilder = new StringBuilder(result);
		for(Itinerary itinerary : getItinerary()){
			if(StringUtil.isNullOrEmpty(itinerary.getHotelDetails().getName())) continue;
			strBuilder.append(delimiter);
			strBuilder.append(itinerary.getHotelDetails().getName());
			delimiter = ",";
		}
		return strBuilder.toString();
	}
	
	public String getCities(){
		// Uses the same join as getHotelNames over each entry's city, skipping null or empty
		// cities, so A, null, B give "A,B". A city that repeats across entries appears each time.
		if(ListUtil.isEmpty(getItinerary())) return "";
		String result = "", delimiter = "";
		StringBuilder strBuilder = new StringBuilder(result);
		for(Itinerary itinerary : getItinerary()){
			if(StringUtil.isNullOrEmpty(itinerary.getCity())) continue;
			strBuilder.append(delimiter);
			strBuilder.append(itinerary.getCity());
			delimiter = ",";
		}
		return strBuilder.toString();
	}
	
	public String getHotelsRating(){
		// Unlike the other two joins, this one skips no entry, so the output has one value per
		// itinerary entry in order and positions line up with the itinerary. Ratings 3 and 4 give
		// "3,4".
		if(ListUtil.isEmpty(getItinerary())) return "";
		String result = "", delimiter = "";
		StringBuilder strBuilder = new StringBuilder(result);
		for(Itinerary itinerary : getItinerary()){
			strBuilder.append(delimiter);
			strBuilder.append(itinerary.getHotelDetails().getStarRating());
			delimiter = ",";
		}
		return strBuilder.toString();
	}
}

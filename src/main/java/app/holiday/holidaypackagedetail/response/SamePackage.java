/*
 * Describes one holiday package as Gson reads it from a JSON response: identity, source city,
 * supplier, feature flags, validity window, itinerary, text lists, images and a nested
 * PriceDetails. Each field is tied to a JSON key by @SerializedName and is reached through a plain
 * getter and setter pair with no checks or conversions. When a key is absent, list fields keep
 * their empty ArrayLists, numbers and flags take Java defaults, and strings and priceDetails stay
 * null. Prices are not kept here directly; they are read through getPriceDetails, whose discounted
 * getters do the arithmetic.
 */
package app.holiday.holidaypackagedetail.response;

import app.common.response.ApiBaseResponseObject;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SamePackage extends ApiBaseResponseObject {

    @SerializedName("packageId")
    private String packageId;

    @SerializedName("packageName")
    private String packageName;

    /**
     * Zero when the JSON lacks the key, since an int field cannot be null; the same holds for
     * supplierId and totalPackageNights.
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
     * Starts empty, so code reading the list can iterate without a null check when the key is
     * absent; a JSON null value for the key still replaces it with null.
     */
    @SerializedName("blackOutDates")
    private ArrayList<BlackOutDate> blackOutDates = new ArrayList<>();

    @SerializedName("surchargeDates")
    private ArrayList<SurchargeDate> surchargeDates = new ArrayList<>();

    /**
     * Boolean flags read false when the key is missing. Their getters are named getIsDomestic,
     * getHasFlights and so on, keeping the is and has prefixes of the field names.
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
    private ArrayList<ItineraryDesc> itineraryDesc = new ArrayList<>();

    @SerializedName("inclusions")
    private ArrayList<String> inclusions = new ArrayList<>();

    @SerializedName("exclusions")
    private ArrayList<String> exclusions = new ArrayList<>();

    @SerializedName("terms")
    private ArrayList<String> terms = new ArrayList<>();

    @SerializedName("cancellationPolicy")
    private ArrayList<String> cancellationPolicy = new ArrayList<>();

    @SerializedName("packageTags")
    private ArrayList<String> packageTags = new ArrayList<>();

    @SerializedName("starCategoryName")
    private String starCategoryName;

    @SerializedName("starCategory")
    private String starCategory;

    /**
     * Kept as the raw JSON string with no parsing or format check, unlike the Date fields in
     * SurchargeDate.
     */
    @SerializedName("validStartDate")
    private String validStartDate;

    @SerializedName("validEndDate")
    private String validEndDate;

    /**
     * Separate from itineraryDesc; the two lists hold different element types and are filled from
     * different JSON keys.
     */
    @SerializedName("itinerary")
    private ArrayList<Itinerary> itinerary = new ArrayList<>();

    @SerializedName("totalPackageNights")
    private int totalPackageNights;

    @SerializedName("thumbnails")
    private ArrayList<String> thumbnails = new ArrayList<>();

    @SerializedName("images")
    private ArrayList<String> images = new ArrayList<>();

    /**
     * The JSON key is spelled pirceDetails, so only a key with exactly that spelling fills this
     * field; otherwise it stays null and getPriceDetails returns null.
     */
    @SerializedName("pirceDetails")
    private PriceDetails priceDetails;

    /**
     * No-argument constructor through which the list fields get their empty initial values.
     */
    public SamePackage() {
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

    /**
     * Returns the live list, not a copy, so changes made by the caller show up in this object; the
     * other list getters behave the same way.
     */
    public ArrayList<BlackOutDate> getBlackOutDates() {
        return blackOutDates;
    }

    /**
     * Stores the given list reference as is, null included, replacing the initial empty list;
     * every list setter in this class does the same.
     */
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

    /**
     * May return null when the response lacked the price object; callers read discounted figures
     * through the returned PriceDetails.
     */
    public PriceDetails getPriceDetails() {
        return priceDetails;
    }

    public void setPriceDetails(PriceDetails priceDetails) {
        this.priceDetails = priceDetails;
    }
}

/*
 * Binds eleven string values from a JSON object whose keys are numeric strings, some of them
 * negative, each to a named field with a plain getter and setter. Gson matches the keys literally
 * through the annotations, and it ignores keys that no field declares. No method computes
 * anything; the class only carries the strings.
 */
package app.hotel.hotelsearch.response;

public class HotelOffersMap {
    /**
     * Filled from the key "-1". The sign is part of the key string, so a value under "1" goes to
     * specialOffers instead.
     */
    @com.google.gson.annotations.SerializedName("-1")
    private String deal;

    @com.google.gson.annotations.SerializedName("1")
    private String specialOffers;

    /**
     * The key "-2" is distinct from a "2" key, which no field reads.
     */
    @com.google.gson.annotations.SerializedName("-2")
    private String packages;

    /**
     * Filled from "3"; no field reads key "5" either, so values between the declared keys are
     * dropped.
     */
    @com.google.gson.annotations.SerializedName("3")
    private String bestSeller;

    @com.google.gson.annotations.SerializedName("4")
    private String serviceApartments;

    @com.google.gson.annotations.SerializedName("6")
    private String chainHotels;

    @com.google.gson.annotations.SerializedName("7")
    private String resorts;

    @com.google.gson.annotations.SerializedName("8")
    private String villas;

    @com.google.gson.annotations.SerializedName("9")
    private String homeStay;

    /**
     * Filled from the key "10".
     */
    @com.google.gson.annotations.SerializedName("10")
    private String ghl;

    /**
     * Filled from the key "11", the highest key declared.
     */
    @com.google.gson.annotations.SerializedName("11")
    private String bots;

    public String getDeal() {
        return deal;
    }

    public void setDeal(String deal) {
        this.deal = deal;
    }

    public String getSpecialOffers() {
        return specialOffers;
    }

    public void setSpecialOffers(String specialOffers) {
        this.specialOffers = specialOffers;
    }

    public String getPackages() {
        return packages;
    }

    public void setPackages(String packages) {
        this.packages = packages;
    }

    public String getBestSeller() {
        return bestSeller;
    }

    public void setBestSeller(String bestSeller) {
        this.bestSeller = bestSeller;
    }

    public String getServiceApartments() {
        return serviceApartments;
    }

    public void setServiceApartments(String serviceApartments) {
        this.serviceApartments = serviceApartments;
    }

    public String getChainHotels() {
        return chainHotels;
    }

    public void setChainHotels(String chainHotels) {
        this.chainHotels = chainHotels;
    }

    public String getResorts() {
        return resorts;
    }

    public void setResorts(String resorts) {
        this.resorts = resorts;
    }

    public String getVillas() {
        return villas;
    }

    public void setVillas(String villas) {
        this.villas = villas;
    }

    public String getHomeStay() {
        return homeStay;
    }

    public void setHomeStay(String homeStay) {
        this.homeStay = homeStay;
    }

    public String getGhl() {
        return ghl;
    }

    public void setGhl(String ghl) {
        this.ghl = ghl;
    }

    public String getBots() {
        return bots;
    }

    public void setBots(String bots) {
        this.bots = bots;
    }
}

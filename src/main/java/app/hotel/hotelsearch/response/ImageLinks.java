/*
 * Holds a hotel's image references as read by Gson: one main image string under key mi, and a list
 * of further image strings under key moi. Each has a plain getter and setter.
 */
package app.hotel.hotelsearch.response;

import app.common.response.BaseResponseObject;

import java.util.ArrayList;

public class ImageLinks extends BaseResponseObject {

    @com.google.gson.annotations.SerializedName("mi")
    private String mainImage;

    @com.google.gson.annotations.SerializedName("moi")
    private ArrayList<String> moreImages;

    public ArrayList<String> getMoreImages() {
        return moreImages;
    }

    public void setMoreImages(ArrayList<String> moreImages) {
        this.moreImages = moreImages;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }
}

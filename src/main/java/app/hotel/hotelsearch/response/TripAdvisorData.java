/*
 * Holds a hotel's aggregated review data from the response under upper-case JSON keys: links to
 * read and write reviews, a rating score, a review count and a list of individual UserReview
 * entries.
 */
package app.hotel.hotelsearch.response;

import app.common.response.BaseResponseObject;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TripAdvisorData extends BaseResponseObject {
    @SerializedName("REVIEW_URL")
    private String reviewUrl;

    @SerializedName("WRITE_REVIEW_URL")
    private String writeReviewUrl;

    /**
     * Read as a number here, while UserReview keeps its own RATING_SCORE as a string; the review
     * count is also kept as a string.
     */
    @SerializedName("RATING_SCORE")
    private double ratingScore;

    @SerializedName("NUM_REVIEWS")
    private String numReviews;

    @SerializedName("RATING_LINK")
    private String ratingLink;

    public String getReviewUrl() {
        return reviewUrl;
    }

    public void setReviewUrl(String reviewUrl) {
        this.reviewUrl = reviewUrl;
    }

    public String getWriteReviewUrl() {
        return writeReviewUrl;
    }

    public void setWriteReviewUrl(String writeReviewUrl) {
        this.writeReviewUrl = writeReviewUrl;
    }

    public ArrayList<UserReview> getUserReviews() {
        return userReviews;
    }

    public void setUserReviews(ArrayList<UserReview> userReviews) {
        this.userReviews = userReviews;
    }

    /**
     * Starts as an empty list, so a response without USER_REVIEWS leaves an empty list rather than
     * null when Gson builds the object through its no-argument constructor.
     */
    @SerializedName("USER_REVIEWS")
    private ArrayList<UserReview> userReviews = new ArrayList<>();


    public double getRatingScore() {
        return ratingScore;
    }

    public void setRatingScore(double ratingScore) {
        this.ratingScore = ratingScore;
    }

    public String getRatingLink() {
        return ratingLink;
    }

    public void setRatingLink(String ratingLink) {
        this.ratingLink = ratingLink;
    }

    public String getNumReviews() {
        return numReviews;
    }

    public void setNumReviews(String numReviews) {
        this.numReviews = numReviews;
    }
}

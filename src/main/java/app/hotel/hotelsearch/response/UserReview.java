/*
 * Holds one user review nested in the review data: its heading, summary, full description,
 * reviewer name, date, and a rating with a link. All fields are plain strings mapped from
 * upper-case JSON keys, each with a getter and setter and no parsing or checks, so callers must
 * handle any formatting of dates or scores.
 */
package app.hotel.hotelsearch.response;

import app.common.response.BaseResponseObject;

import com.google.gson.annotations.SerializedName;

public class UserReview extends BaseResponseObject {

    @SerializedName("USER_REVIEW_DESCRIPTION")
    private String userReviewDescription;

    @SerializedName("USER_REVIEW_HEADING")
    private String userReviewHeading;

    @SerializedName("USER_REVIEW_SUMMARY")
    private String userReviewSummary;

    @SerializedName("USER_REVIEW_NAME")
    private String userReviewName;

    /**
     * The hotel-level rating score is a double, but this one stays text, so a value such as "4.5"
     * must be parsed before any arithmetic or comparison.
     */
    @SerializedName("RATING_SCORE")
    private String ratingScore;

    @SerializedName("RATING_LINK")
    private String ratingLink;

    /**
     * Kept as the raw string from the response, with no date type or format applied.
     */
    @SerializedName("USER_REVIEW_DATE")
    private String userReviewDate;

    public String getUserReviewDescription() {
        return userReviewDescription;
    }

    public void setUserReviewDescription(String userReviewDescription) {
        this.userReviewDescription = userReviewDescription;
    }

    public String getUserReviewHeading() {
        return userReviewHeading;
    }

    public void setUserReviewHeading(String userReviewHeading) {
        this.userReviewHeading = userReviewHeading;
    }

    public String getUserReviewSummary() {
        return userReviewSummary;
    }

    public void setUserReviewSummary(String userReviewSummary) {
        this.userReviewSummary = userReviewSummary;
    }

    public String getUserReviewName() {
        return userReviewName;
    }

    public void setUserReviewName(String userReviewName) {
        this.userReviewName = userReviewName;
    }

    public String getRatingScore() {
        return ratingScore;
    }

    public void setRatingScore(String ratingScore) {
        this.ratingScore = ratingScore;
    }

    public String getRatingLink() {
        return ratingLink;
    }

    public void setRatingLink(String ratingLink) {
        this.ratingLink = ratingLink;
    }

    public String getUserReviewDate() {
        return userReviewDate;
    }

    public void setUserReviewDate(String userReviewDate) {
        this.userReviewDate = userReviewDate;
    }
}

/*
 * Gathers the review data for a hotel: the score, the review count, two links, individual reviews,
 * and ranking, rating count, award, sub-rating and traveller-type data. Objects are either built
 * in one call with the ten-argument constructor or made empty and filled through the setters. Five
 * fields carry Gson @SerializedName annotations, so their JSON keys differ from their Java names,
 * while the other fields use their field names as keys.
 */
package com.pelvevan.uapi.hotels.common;

import com.google.gson.annotations.SerializedName;
import com.pelvevan.uapi.hotels.search.TripAdvisorData.Award;
import com.pelvevan.uapi.hotels.search.TripAdvisorData.Ranking;
import com.pelvevan.uapi.hotels.search.TripAdvisorData.ReviewRatingCount;
import com.pelvevan.uapi.hotels.search.TripAdvisorData.SubRating;
import com.pelvevan.uapi.hotels.search.TripAdvisorData.TravellerTypes;

import java.util.List;

public class ReviewData {
    private Double ratingScore;
    private Integer numberOfReviews;
    private String moreReviewsLink;
    private String writeReviewLink;
    private List<Review> reviews;
    /**
     * Gson reads and writes this field under the JSON key "rnk" instead of "rankInfo".
     */
    @SerializedName("rnk")
    private Ranking rankInfo;
    /**
     * Mapped to the JSON key "rk"; the other annotated fields below work the same way.
     */
    @SerializedName("rk")
    private List<ReviewRatingCount> ratingCount;
    @SerializedName("awd")
    private List<Award> awards;
    @SerializedName("sr")
    private List<SubRating> subRatings;
    @SerializedName("tt")
    private List<TravellerTypes> travellersType;

    /**
     * Assigns all ten fields in declaration order; the lists are stored by reference, so the
     * caller and this object share them.
     */
    public ReviewData(Double ratingScore, Integer numberOfReviews, String moreReviewsLink, String writeReviewLink, List<Review> reviews, Ranking rankInfo, List<ReviewRatingCount> ratingCount, List<Award> awards, List<SubRating> subRatings, List<TravellerTypes> travellersType) {
        this.ratingScore = ratingScore;
        this.numberOfReviews = numberOfReviews;
        this.moreReviewsLink = moreReviewsLink;
        this.writeReviewLink = writeReviewLink;
        this.reviews = reviews;
        this.rankInfo = rankInfo;
        this.ratingCount = ratingCount;
        this.awards = awards;
        this.subRatings = subRatings;
        this.travellersType = travellersType;
    }

    /**
     * An empty object with every field null, to be filled in through the setters.
     */
    public ReviewData() {
    }

    public Double getRatingScore() {
        return ratingScore;
    }

    /**
     * Each setter replaces one field and does not check its value, so null is accepted.
     */
    public void setRatingScore(Double ratingScore) {
        this.ratingScore = ratingScore;
    }

    public Integer getNumberOfReviews() {
        return numberOfReviews;
    }

    public void setNumberOfReviews(Integer numberOfReviews) {
        this.numberOfReviews = numberOfReviews;
    }

    public String getMoreReviewsLink() {
        return moreReviewsLink;
    }

    public void setMoreReviewsLink(String moreReviewsLink) {
        this.moreReviewsLink = moreReviewsLink;
    }

    public String getWriteReviewLink() {
        return writeReviewLink;
    }

    public void setWriteReviewLink(String writeReviewLink) {
        this.writeReviewLink = writeReviewLink;
    }

    public List<Review> getReviews() {
        return reviews;
    }

    /**
     * Keeps the given list itself, so changes the caller makes to it later show up here.
     */
    public void setReviews(List<Review> reviews) {
        this.reviews = reviews;
    }

    public Ranking getRankInfo() {
        return rankInfo;
    }

    public void setRankInfo(Ranking rankInfo) {
        this.rankInfo = rankInfo;
    }

    public List<ReviewRatingCount> getRatingCount() {
        return ratingCount;
    }

    public void setRatingCount(List<ReviewRatingCount> ratingCount) {
        this.ratingCount = ratingCount;
    }

    public List<Award> getAwards() {
        return awards;
    }

    public void setAwards(List<Award> awards) {
        this.awards = awards;
    }

    public List<SubRating> getSubRatings() {
        return subRatings;
    }

    public void setSubRatings(List<SubRating> subRatings) {
        this.subRatings = subRatings;
    }

    public List<TravellerTypes> getTravellersType() {
        return travellersType;
    }

    public void setTravellersType(List<TravellerTypes> travellersType) {
        this.travellersType = travellersType;
    }
}

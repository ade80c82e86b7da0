/*
 * Holds a TripAdvisor rating score and review count, read by Gson from upper-case JSON keys. Hotel
 * compares the score against zero and uses it as a Double map key.
 */
package app.hotel.hotelsearch.response;

public class HotelTripAdvisor {

    @com.google.gson.annotations.SerializedName("RATING_SCORE")
    private double ratingScore;

    @com.google.gson.annotations.SerializedName("NUM_REVIEWS")
    private int numReviews;

    public double getRatingScore() {
        return ratingScore;
    }

    public void setRatingScore(double ratingScore) {
        this.ratingScore = ratingScore;
    }

    public int getNumReviews() {
        return numReviews;
    }

    public void setNumReviews(int numReviews) {
        this.numReviews = numReviews;
    }

}

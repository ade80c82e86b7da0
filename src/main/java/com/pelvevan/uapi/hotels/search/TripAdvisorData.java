package com.pelvevan.uapi.hotels.search;

/**
 * Groups the parts of a hotel's review summary that ReviewData holds: its ranking, rating counts,
 * awards, sub-ratings and traveller types. No caller reads their details yet.
 */
public class TripAdvisorData {

    public static class Ranking {
    }

    public static class ReviewRatingCount {
    }

    public static class Award {
    }

    public static class SubRating {
    }

    public static class TravellerTypes {
    }
}

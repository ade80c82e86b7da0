package app.hotel.activity.hoteldetail;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import app.util.StringUtil;
import app.via.library.R;

import com.pelvevan.uapi.hotels.common.ReviewData;

/**
 * The reviews part of the hotel detail screen: the rating score and number of reviews, with
 * links to read all reviews and to write one (opened in the browser). Hidden when the hotel has
 * no review data.
 */
public class ReviewHandler {

    private final HotelDetailActivity activity;

    public ReviewHandler(HotelDetailActivity activity) {
        this.activity = activity;
    }

    public void init() {
        View llReviews = activity.findViewById(R.id.llHotelReviews);
        final ReviewData reviewData = activity.hotel == null ? null : activity.hotel.getReviewData();
        if (reviewData == null || reviewData.getRatingScore() == null) {
            llReviews.setVisibility(View.GONE);
            return;
        }
        llReviews.setVisibility(View.VISIBLE);
        ((TextView) activity.findViewById(R.id.tvHotelRating)).setText(activity.getString(R.string.hotel_rating_score,
                reviewData.getRatingScore(), reviewData.getNumberOfReviews() == null ? 0 : reviewData.getNumberOfReviews()));
        setLink((TextView) activity.findViewById(R.id.tvHotelReadReviews), reviewData.getMoreReviewsLink());
        setLink((TextView) activity.findViewById(R.id.tvHotelWriteReview), reviewData.getWriteReviewLink());
    }

    private void setLink(TextView textView, final String link) {
        if (StringUtil.isNullOrEmpty(link)) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            }
        });
    }
}

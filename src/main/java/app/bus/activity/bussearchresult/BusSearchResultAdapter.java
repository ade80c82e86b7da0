/*
 * Renders one row per bus search result, taking the operator, times, seats and rating from the
 * first bus entry of each result and prices from the result itself. getView inflates a row only
 * when none is recycled and otherwise reuses the ViewHolder stored in the row's tag. Because rows
 * are reused, each visibility or style change has a matching reset branch, and ViewHolder keeps
 * the price field's inflated styling so the reset can restore it. setStar rebuilds the rating row
 * of five star images on every bind.
 */
package app.bus.activity.bussearchresult;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.PreferenceKey;
import app.common.response.GKeyValueDatabase;
import app.util.CommonUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.v2.bus.common.BusUIData;
import com.pelvevan.uapi.v2.bus.search.SearchResultJourneyDetail;

import java.util.List;

/**
 * Item rendering relies on the activity passed in; in B2B or corporate apps it must be a
 * BusSearchResultActivity, since getView casts to it there.
 */
public class BusSearchResultAdapter extends ArrayAdapter<SearchResultJourneyDetail> {
	private BaseDefaultActivity activity;
	List<SearchResultJourneyDetail> searchResultList;

	public BusSearchResultAdapter(BaseDefaultActivity activity, int resource,
			List<SearchResultJourneyDetail> searchResultList) {
		super(activity, resource, searchResultList);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Each result must carry at least one BusUIData, or get(0) throws; only that first entry
		// is displayed.
		SearchResultJourneyDetail searchResultObject = getItem(position);
		List<BusUIData> busDataList = searchResultObject.getBusDataList();
		BusUIData op = busDataList.get(0);

		ViewHolder viewHolder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.bus_search_result_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The row's list position is stored as the operator field's content description.
		viewHolder.busOperator.setText(UIUtilities.fromHtml(op.getOperatorName()));
		viewHolder.busOperator.setContentDescription(String.valueOf(position));

		viewHolder.busType.setText(UIUtilities.fromHtml(op.getBusType()));
		viewHolder.departureTime.setText(op.getDepartureTimeForDisplay());

		// Appending "" turns the numeric minimum price into the String that formatPrice takes; the
		// country code preference falls back to 0 when unset.
		viewHolder.price.setText(Util.formatPrice(searchResultObject.getMinPriceWithoutFormatting() + "",
				activity.getCurrencyObject(),
				PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0)));

		// The incentive and its label appear only for a strictly positive kickback; zero or
		// negative hides both, and the else branch undoes a recycled row's visible state.
		if(searchResultObject.getResellerKickBack() > 0){
			viewHolder.tvIncentive.setVisibility(View.VISIBLE);
			viewHolder.tvINC.setVisibility(View.VISIBLE);
			viewHolder.tvIncentive.setText(Util.formatPrice(searchResultObject.getResellerKickBack() + "",
					activity.getCurrencyObject(),
					PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0)));
		}else {
			viewHolder.tvIncentive.setVisibility(View.GONE);
			viewHolder.tvINC.setVisibility(View.GONE);
		}

		if(UIUtilities.isB2BApp(activity.getApplicationContext()) || UIUtilities.isCorpApp(activity)){
			// This only runs for B2B or corporate apps, so in other apps the NTA fare block keeps
			// whatever visibility the layout or recycled row had.
			viewHolder.llNtaFare.setVisibility(((BusSearchResultActivity)activity).isNtaFareVisible?View.VISIBLE:View.GONE);
		}

		// Arrival time, its arrow and the duration are shown or hidden together, keyed only on
		// whether the arrival time is null.
		if(op.getArrivalDetail().getTime() != null) {
			viewHolder.tvArrowSign.setVisibility(View.VISIBLE);
			viewHolder.arrivalTime.setVisibility(View.VISIBLE);
			viewHolder.duration.setVisibility(View.VISIBLE);
			viewHolder.arrivalTime.setText(op.getArrivalTimeForDisplay());
			viewHolder.duration.setText(op.getDurationForUI());
		}else {
			viewHolder.tvArrowSign.setVisibility(View.GONE);
			viewHolder.arrivalTime.setVisibility(View.GONE);
			viewHolder.duration.setVisibility(View.GONE);
		}
		// A negative seat count hides the field, while 0 still shows, e.g. "0 " followed by the
		// seats string.
		if (op.getAvailableSeats() < 0) {
			viewHolder.availableSeat.setVisibility(View.GONE);
		} else {
			viewHolder.availableSeat.setVisibility(View.VISIBLE);
			viewHolder.availableSeat.setText(op.getAvailableSeats() + " " + activity.getString(R.string.seats));
		}

		// A stored bus discount that is missing or unparseable falls back to 0.0 and counts as no
		// discount.
		if(CommonUtil.parseDouble(KeyValueDatabase.getValueFor(getContext(),
				GKeyValueDatabase.KEY.BUS_DISCOUNT), 0.0) != 0) {
			viewHolder.tvReducedBusPrice.setText(Util.formatPrice(
					UIUtilities.getDiscountedBusFare(getContext(), searchResultObject
							.getMinPriceWithoutFormatting()),
					activity.getCurrencyObject(),
					PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0)));
			viewHolder.price.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			// The single-argument setTextSize is in scaled pixels, while the reset below uses raw
			// pixels because getTextSize reports pixels.
			viewHolder.price.setTextSize(14);
			viewHolder.price.setTextColor(convertView.getResources().getColor(R.color.new_black));
			viewHolder.tvReducedBusPrice.setVisibility(View.VISIBLE);
		} else {
			// Restoring the captured flags, size and colours is needed on reused rows, otherwise a
			// row that once showed a discount would keep the strike-through after rebinding.
			viewHolder.price.setPaintFlags(viewHolder.pricePaintFlags);
			viewHolder.price.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewHolder.priceTextSize);
			viewHolder.price.setTextColor(viewHolder.priceTextColors);
			viewHolder.tvReducedBusPrice.setVisibility(View.GONE);
		}

		// An unparseable rating becomes 0.0, which setStar then shows as four stars.
		setStar(viewHolder, CommonUtil.parseDouble(op.getStarRating(), 0.0), getContext());


		return convertView;
	}

	/**
	 * Star i is full when rating >= i, half when rating is above i - 1, else empty; for 3.5, stars
	 * one to three are full, four is half (3.5 - 4 = -0.5) and five is empty (-1.5).
	 */
	private void setStar(ViewHolder viewHolder,
			Double rating, Context context) {

		// unrated buses are shown with four stars
		if (rating == 0) {
			rating = 4.0;
		}

		// Clearing first keeps a reused row at exactly five stars instead of adding five more per
		// bind.
		viewHolder.starRating.removeAllViews();
		for (int i = 1; i <= 5; i++) {
			ImageView img = new ImageView(context);
			if (rating - i >= 0) {
				img.setImageDrawable(context.getResources().getDrawable(
						R.drawable.star));
			} else if (rating - i > -1) {
				img.setImageDrawable(context.getResources().getDrawable(
						R.drawable.star_half));
			} else {
				img.setImageDrawable(context.getResources().getDrawable(
						R.drawable.star_empty));
			}
			viewHolder.starRating.addView(img);
		}
	}

	/**
	 * Caches the row's child views once per inflated row.
	 */
	public static class ViewHolder{
		LinearLayout llNtaFare;

		public ViewHolder(View convertView) {
			bindViews(convertView);
		}

		private  void bindViews(View convertView) {
			busOperator = (TextView) convertView.findViewById(R.id.tvBusOperator);
			busType = (TextView) convertView.findViewById(R.id.tvBusType);
			departureTime = (TextView) convertView.findViewById(R.id.tvBusDepartureTime);
			arrivalTime = (TextView) convertView.findViewById(R.id.tvBusArrivalTime);
			price = (TextView) convertView.findViewById(R.id.tvBusPrice);
			// Captured right after inflation, before getView alters the price field, so these
			// values are the layout's defaults used to undo the discount styling.
			pricePaintFlags = price.getPaintFlags();
			priceTextSize = price.getTextSize();
			priceTextColors = price.getTextColors();
			duration = (TextView) convertView.findViewById(R.id.tvBusDuration);
			availableSeat =  (TextView) convertView.findViewById(R.id.tvAvailableSeat);
			starRating = (LinearLayout) convertView.findViewById(R.id.llStarRating);
			llNtaFare = (LinearLayout) convertView.findViewById(R.id.llNtaFare);
			tvReducedBusPrice = (TextView) convertView.findViewById(R.id.tvReducedBusPrice);
			tvArrowSign =  (TextView) convertView.findViewById(R.id.tvArrowSign);
			tvIncentive =  (TextView) convertView.findViewById(R.id.tvIncentive);
			tvINC =  (TextView) convertView.findViewById(R.id.tvINC);
		}

		TextView busOperator, busType, departureTime, arrivalTime, price, duration, availableSeat,
				tvReducedBusPrice, tvArrowSign, tvIncentive, tvINC;
		LinearLayout starRating;
		int pricePaintFlags;
		float priceTextSize;
		ColorStateList priceTextColors;
	}
}

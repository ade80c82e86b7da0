/*
 * Shows offer cards from a list of OffersResponseObject and opens a detail dialog when a visible
 * card is tapped. onBindViewHolder decides for each card whether the offer is still valid, fills
 * the card and stores the offer in the row's tag. A single shared click listener reads that tag to
 * build the dialog and log a tracking event. The dialog's call-to-action copies the code and
 * follows the deep link and the URL. The INB2B check decides which strings go into the dialog's
 * title, message and share text.
 */
package app.materialdesign;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.OffersResponseObject;
import app.common.eventtracker.TrackOfferItem;
import app.util.DateUtil;
import app.util.StringUtil;
import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.categories.DeepLinkHandler;
import app.zenvivel.tracker.TrackingEventHandler;
import app.zenvivel.util.UIUtilities;
import app.zenvivel.views.ViaHTMLTextView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Binds offer cards. An offer that fails the expiry check below is hidden.
 */
public class OffersRecyclerViewAdapter extends RecyclerView.Adapter<OffersRecyclerViewAdapter.OffersViewHolder> {
    private ArrayList<OffersResponseObject> offerList;
    private BaseDefaultActivity activity;


    public OffersRecyclerViewAdapter(BaseDefaultActivity context, ArrayList<OffersResponseObject> offers) {
        this.offerList = offers;
        this.activity = context;
    }

    @Override
    public OffersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.offer_item, parent, false);
        return new OffersViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final OffersViewHolder holder, final int position) {
        final OffersResponseObject offersResponseObject = offerList.get(position);

        // show offers without expiry, or whose expiry date is today or later
        if (StringUtil.isNullOrEmpty(offersResponseObject.getExpiryDate()) || (DateUtil.extractTimeFromTimeStamp(offersResponseObject.getExpiryDate(), "dd/MM/yyyy") != null && isOnOrAfterToday(DateUtil.extractCalendarFromViaApi(offersResponseObject.getExpiryDate(), "dd/MM/yyyy")))) {
            holder.itemView.setVisibility(View.VISIBLE);
            // With an image URL, Glide loads it with offer_card as the placeholder. Without one,
            // offer_card is set directly, so a recycled card drops the previous image.
            if (!StringUtil.isNullOrEmpty(offersResponseObject.getImgMaterial()))
                UIUtilities.setImageUsingGlide(offersResponseObject.getImgMaterial(), holder.packageImage, R.drawable.offer_card);
            else holder.packageImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.offer_card));
            // The expiry line is the expires_on string followed by the raw date text. With no date
            // the line is hidden.
            if (!StringUtil.isNullOrEmpty(offersResponseObject.getExpiryDate())) {
                holder.tvExpiry.setVisibility(View.VISIBLE);
                holder.tvExpiry.setText(activity.getString(R.string.expires_on) + offersResponseObject.getExpiryDate());
            } else {
                holder.tvExpiry.setVisibility(View.GONE);
            }
            if (!StringUtil.isNullOrEmpty(offersResponseObject.getCode())) {
                holder.packageCode.setVisibility(View.VISIBLE);
                holder.packageCode.setText(offersResponseObject.getCode());
            } else {
                holder.packageCode.setVisibility(View.GONE);
            }
            holder.packageIcon.setText(offersResponseObject.getIcon());
            holder.packageName.setText(offersResponseObject.getTitle());
            holder.mainTitle.setText(offersResponseObject.getTag());

            // One listener serves every card; the tag set next tells it which offer was tapped.
            holder.itemView.setOnClickListener(offerClickListner);
            holder.itemView.setTag(offersResponseObject);
        } else {
            // Hidden cards still count in getItemCount. Clearing the listener and the tag stops a
            // recycled row from opening the offer it showed before.
            holder.itemView.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
            holder.itemView.setTag(null);
        }


    }

    /**
     * Returns true when the date's year is later than the current year, or when it is the same
     * year and the day of the year is at or after today's. Example: in the same year with today on
     * day 40, an expiry on day 40 or 41 returns true and day 39 returns false. Any day in a later
     * year returns true. The time of day is ignored.
     */
    private static boolean isOnOrAfterToday(Calendar date) {
        Calendar today = Calendar.getInstance();
        // compare the year first, then the day within the year
        return date.get(Calendar.YEAR) > today.get(Calendar.YEAR)
                || date.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && date.get(Calendar.DAY_OF_YEAR) >= today.get(Calendar.DAY_OF_YEAR);
    }

    @Override
    public int getItemCount() {
        return offerList.size();
    }

    public class OffersViewHolder extends RecyclerView.ViewHolder {
        private ImageView packageImage;
        private TextView packageName;
        private TextView packageCode;
        private TextView packageIcon;
        private TextView tvExpiry;
        private TextView mainTitle;

        public OffersViewHolder(View itemView) {
            super(itemView);
            packageImage = (ImageView) itemView.findViewById(R.id.packageImage);
            packageName = (ViaHTMLTextView) itemView.findViewById(R.id.packageName);
            packageCode = (TextView) itemView.findViewById(R.id.packageCode);
            packageIcon = (TextView) itemView.findViewById(R.id.packageIcon);
            tvExpiry = (TextView) itemView.findViewById(R.id.tvExpiryDate);
            mainTitle = itemView.findViewById(R.id.mainTitle);
        }
    }

    View.OnClickListener offerClickListner = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is the offer stored by onBindViewHolder. Hidden rows have no listener, so a
            // tag is always set whenever this runs.
            final OffersResponseObject offersResponseObject = (OffersResponseObject) view.getTag();
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogView = inflater.inflate(R.layout.offer_detail_layout, null);
            TextView tvExpiry = (TextView) dialogView.findViewById(R.id.tvExpiry);
            TextView tvCode = (TextView) dialogView.findViewById(R.id.tvOfferCode);
            // The INB2B app leaves the code line empty; other apps show the offer title there.
            tvCode.setText(UIUtilities.isINB2BApp(activity) ? "" : offersResponseObject.getTitle());

            ((TextView) dialogView.findViewById(R.id.tvOfferDescrioption)).setText(offersResponseObject.getDescription());
            // With no expiry, tvExpiry is left as the layout defines it.
            if (!StringUtil.isNullOrEmpty(offersResponseObject.getExpiryDate())) {
                tvExpiry.setVisibility(View.VISIBLE);
                tvExpiry.setText(activity.getString(R.string.expires_on) + offersResponseObject.getExpiryDate());
            }
            // Tracking runs inside a try with an empty catch, so a failure there still lets the
            // dialog open.
            try {
                TrackOfferItem trackOfferItem = new TrackOfferItem(offersResponseObject.getTag(), offersResponseObject.getTitle());
                TrackingEventHandler.trackEvent(activity, trackOfferItem.getEvent_primary_tracker(), trackOfferItem.getEventMap());
            } catch (Exception e) {

            }

            // In the INB2B app the title is the offer title and the message and share title are
            // empty. Elsewhere the title is the generic offers string, and the description and the
            // offer title fill the other two.
            UIUtilities.showDialogWithViewAndShareTitle
                    (activity, UIUtilities.isINB2BApp(activity) ? offersResponseObject.getTitle() : activity.getString(R.string.offers),
                            UIUtilities.isINB2BApp(activity) ? "" : offersResponseObject.getDescription(),
                            UIUtilities.isINB2BApp(activity) ? "" : offersResponseObject.getTitle(),
                            dialogView, offersResponseObject.getCtaText(), null,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The three steps are independent. An offer with a code, a
                                    // deep link and a URL copies the code, runs the deep link and
                                    // then opens the URL, in that order, and the dialog is
                                    // dismissed after all of them.
                                    if (!StringUtil.isNullOrEmpty(offersResponseObject.getCode())) {
                                        // The toast appears only when copyToClipboard returns
                                        // true.
                                        if (UIUtilities.copyToClipboard(activity, offersResponseObject.getCode())) {
                                            UIUtilities.showToast(activity, activity.getString(R.string.code_copied) + " " + offersResponseObject.getCode());
                                        }
                                    }
                                    if (!StringUtil.isNullOrEmpty(offersResponseObject.getDeeplink())) {
                                        DeepLinkHandler.notificationDeepLinkClickHandler(activity, offersResponseObject.getDeeplink());
                                    }
                                    if (!StringUtil.isNullOrEmpty(offersResponseObject.getUrl())) {
                                        UIUtilities.openUrlInCommonWebview(offersResponseObject.getUrl(), activity);
                                    }

                                    dialog.dismiss();
                                }
                            }
                            , null, true).show();
        }

    };
}

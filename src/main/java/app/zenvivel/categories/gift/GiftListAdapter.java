/*
 * Fills each row of the gifts page from the GiftObject at its position and passes a tap on the row
 * to the GiftsFragment given at construction. A row is inflated from the given layout only when no
 * recycled view is offered.
 */
package app.zenvivel.categories.gift;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.renvirix.GiftObject;
import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;

/**
 * Rows of the gifts page: title, description and the referrals a gift needs. Tapping a row picks
 * that gift (GiftsFragment.goToTopUpFragment).
 */
public class GiftListAdapter extends ArrayAdapter<GiftObject> {

    private int resource;
    private GiftsFragment giftsFragment;

    /**
     * No list goes to super, so the adapter starts empty and shows rows only after gifts are added
     * through ArrayAdapter's add or addAll.
     */
    public GiftListAdapter(BaseDefaultActivity activity, int resource, GiftsFragment giftsFragment) {
        super(activity, resource);
        this.resource = resource;
        this.giftsFragment = giftsFragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        final GiftObject gift = getItem(position);
        ((TextView) convertView.findViewById(R.id.tvGiftTitle)).setText(gift.getGiftTitle());
        ((TextView) convertView.findViewById(R.id.tvGiftDesc)).setText(gift.getGiftDesc());
        ((TextView) convertView.findViewById(R.id.tvGiftReferrals)).setText(
                getContext().getString(R.string.gift_referral_count, gift.getReferralCount()));
        // The listener is set again on each bind because a recycled row may still hold the
        // listener of another gift.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giftsFragment.goToTopUpFragment(gift);
            }
        });
        return convertView;
    }
}

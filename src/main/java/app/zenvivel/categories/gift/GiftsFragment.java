/*
 * Lists the gifts stored in the key-value store and, when one is picked, saves it and moves the
 * pager to its second page. When the activity is created, the gift JSON is read, parsed with Gson
 * and handed to GiftListAdapter. The adapter also gets this fragment, so a gift row can call
 * goToTopUpFragment. onCreateView must run first, because the ListView is looked up inside the
 * view it inflates.
 */
package app.zenvivel.categories.gift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.common.PreferenceKey;
import app.common.response.GKeyValueDatabase;
import app.renvirix.GiftListObject;
import app.renvirix.GiftObject;
import app.util.ListUtil;
import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.categories.renvirix.UtilityBaseFragment;
import app.zenvivel.util.PreferenceManagerHelper;

import com.google.gson.Gson;

public class GiftsFragment extends UtilityBaseFragment {
    private GiftListAdapter giftsAdaper;
    private View mView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.gifts_fragment, container, false);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String gifitensjsonString =  KeyValueDatabase.getValueFor(getActivity(), GKeyValueDatabase.KEY.GIFTS_ITEM);
        String name = GKeyValueDatabase.KEY.GIFTS_ITEM.name().toLowerCase();
        int listArray = getBaseDefaultActivity().getResources().getIdentifier(name,"string",getBaseDefaultActivity().getPackageName());
        GiftListObject  listGifts  =   new Gson().fromJson(gifitensjsonString, GiftListObject.class);
        giftsAdaper = new GiftListAdapter((BaseDefaultActivity) getActivity(), R.layout.gift_item, this);
        ListView categoryListView = (ListView) mView.findViewById(R.id.lvGifts);
        categoryListView.setAdapter(giftsAdaper);
        // Gson returns null for null or empty input, so with nothing stored listGifts is null and
        // the list stays empty instead of failing.
        if(listGifts != null  && !ListUtil.isEmpty(listGifts.gifts)){
            giftsAdaper.addAll(listGifts.gifts);
        }
        // Called even when nothing was added, so the ListView redraws with whatever the adapter
        // now holds.
        giftsAdaper.notifyDataSetChanged();
    }

    public void goToTopUpFragment(GiftObject gift){
        // The selection is stored before the page change, so whatever page 1 reads under
        // SELECTED_GIFT_ID is already the gift just picked.
        PreferenceManagerHelper.putObjectAsString(getBaseDefaultActivity() , PreferenceKey.SELECTED_GIFT_ID, gift.getJSON(), GiftObject.class);
        // The pager's adapter is told its data changed before switching to index 1, so the page
        // shown there can reflect the new selection.
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setCurrentItem(1);
    }
}

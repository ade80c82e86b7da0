/*
 * Fills a home screen from values cached in the key-value store: a flipping banner of main offers,
 * rows of horizontally scrolling offer lists, and an optional home tile. The owner must call
 * bindViews with the inflated root before initialize, because every view field is assigned only
 * there. initialize parses the stored offer JSON. When it holds offers, initialize sets the shared
 * isOfferLoaded flag, hides the empty-state views and rebuilds the banner and rows; in every case
 * it refreshes the home tile. The refresh button requests a tag-manager container for the current
 * app flavour and then runs initialize again.
 */
package app.zenvivel.categories.main;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.HomeTile;
import app.common.OfferResponseObjectList;
import app.common.OffersResponseObject;
import app.common.response.GKeyValueDatabase;
import app.countrywise.CountryWiseFeatureHandler;
import app.materialdesign.OffersRecyclerViewAdapter;
import app.util.ListUtil;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.B2CIndiaApp;
import app.zenvivel.CommonNetworkApis;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.util.CountryWiseFeatureController;
import app.zenvivel.util.UIUtilities;
import app.zenvivel.views.IconTextView;

import java.util.ArrayList;

public class MainFragmentHandler {

	private final BaseDefaultActivity activity;
	protected Button refreshButton;
	/**
	 * Static, so one value is shared by every instance of this class and is read by the fragment's
	 * polling timer; the shown code only ever sets it to true, after a successful load.
	 */
	protected static boolean isOfferLoaded;

	private LinearLayout main_layout;
	private ViewFlipper mainOffers;
	private OffersRecyclerViewAdapter offersRecyclerViewAdapter;
	protected LinearLayout noOffers;
	private ImageView ivHomeTile;
	private TextView tvHomeTileTitle;
	private TextView tvHomeTileSubtitle;
	private TextView tvHomeTileLinkText;
	private IconTextView tvHomeTileIcon;
	private TextView tvHomeTileImgTitle;
	private LinearLayout llHomeTile;

	/**
	 * The container id depends on the app flavour: B2C builds read it from the feature controller,
	 * and B2B builds look it up by the application's countryBit. An app that is neither skips the
	 * request and only re-reads the cache.
	 */
	private View.OnClickListener refreshOffers = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (UIUtilities.isB2CApp(activity)) {
				CommonNetworkApis.getGTMContainer(activity, CountryWiseFeatureController.getGoogleTagContainerId(activity),
						CountryWiseFeatureController.getDefaultGTMContainer(activity));
			} else if (UIUtilities.isB2BApp(activity)) {

				CommonNetworkApis.getGTMContainer(activity, CountryWiseFeatureHandler.getGoogleTagB2BContainerId(((B2CIndiaApp)activity.getApplicationContext()).countryBit),
						CountryWiseFeatureController.getDefaultB2BGTMContainer(((B2CIndiaApp)activity.getApplicationContext()).countryBit));
			}
			// initialize reads whatever offers are stored at this moment, so what appears depends
			// on what the store already holds.
			initialize();

		}
	};

	public MainFragmentHandler(BaseDefaultActivity activity){
		this.activity = activity;
	}

	public void bindViews(View rootView) {

		main_layout = (LinearLayout)rootView.findViewById(R.id.main_layout);
		mainOffers = (ViewFlipper) rootView.findViewById(R.id.vfOffers);
		refreshButton = (Button) rootView.findViewById(R.id.refresh);
		refreshButton.setOnClickListener(refreshOffers);
		noOffers = (LinearLayout) rootView.findViewById(R.id.no_offers);

		ivHomeTile = (ImageView)rootView.findViewById(R.id.ivHomeTile);
		tvHomeTileTitle = (TextView)rootView.findViewById(R.id.tvHomeTileTitle);
		tvHomeTileSubtitle = (TextView)rootView.findViewById(R.id.tvHomeTileSubtitle);
		tvHomeTileLinkText = (TextView)rootView.findViewById(R.id.tvHomeTitleLinkText);
		tvHomeTileIcon = (IconTextView)rootView.findViewById(R.id.iconHomeTile);
		tvHomeTileImgTitle = (TextView)rootView.findViewById(R.id.tvHomeTileImgTitle);
		llHomeTile = (LinearLayout)rootView.findViewById(R.id.llHomeTile);
	}

	public void initialize() {

		String offersString = KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.OFFER_HOME_PAGE);
		OfferResponseObjectList offerResponseObjectList = Util.parseGson(OfferResponseObjectList.class, offersString);
		// A null parse result or an empty offer list leaves noOffers and the refresh button as
		// they were, so the caller's timer decides when to show them.
		if (offerResponseObjectList != null && !ListUtil.isEmpty(offerResponseObjectList.getOfferResponseList())) {
			MainFragmentHandler.isOfferLoaded = true;
			noOffers.setVisibility(View.GONE);
			refreshButton.setVisibility(View.GONE);
			setViewFlipper(offerResponseObjectList.getMainOffer());
			addHorizontalView(offerResponseObjectList.getOfferList());
		}
		// Runs outside the offer check, so the home tile updates even when no offers are stored.
		setHomeTile();
	}

	private void setHomeTile(){
		String strHomeTile =  KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.HOME_TILE);
		HomeTile homeTile = Util.parseGson(HomeTile.class, strHomeTile);
		// A missing or unparseable HOME_TILE value parses to null and hides the whole tile.
		// Otherwise the text views take whatever the parsed tile holds, and an image is requested
		// only for a non-empty URL.
		if (homeTile != null){
			llHomeTile.setVisibility(View.VISIBLE);
			tvHomeTileTitle.setText(homeTile.title);
			tvHomeTileSubtitle.setText(homeTile.subtitle);
			tvHomeTileLinkText.setText(homeTile.linkText);
			tvHomeTileIcon.setText(homeTile.icon);
			tvHomeTileImgTitle.setText(homeTile.imgTitle);
			if (!StringUtil.isNullOrEmpty(homeTile.imgUrl))
				UIUtilities.setImageUsingGlide(homeTile.imgUrl, ivHomeTile);
		}else{
			llHomeTile.setVisibility(View.GONE);
		}
	}

	private void addHorizontalView(ArrayList<ArrayList<OffersResponseObject>> productOfferList) {
		// Clearing comes before the empty check, so rows from an earlier load are removed even
		// when the new list is empty.
		main_layout.removeAllViews();
		if (ListUtil.isEmpty(productOfferList)) {
			return;
		}
		// Each inner list becomes one row: for example, inner lists of 4, 2 and 5 offers give
		// three horizontal rows holding those counts, each with its title view hidden.
		for (ArrayList<OffersResponseObject> listItem : productOfferList) {

			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.offer_horizontal_view, null);
			RecyclerView offerRecyclerView = (RecyclerView) view.findViewById(R.id.offerRecyclerView);
			TextView mainTagTitle = (TextView) view.findViewById(R.id.mainTagTitle);
			mainTagTitle.setVisibility(View.GONE);
			addHorizontalLayout(offerRecyclerView, listItem);
			main_layout.addView(view);
		}
	}

	public void addHorizontalLayout(RecyclerView offerRecyclerView, ArrayList<OffersResponseObject> offersResponseObject) {
		// A new adapter is built for every row and stored in this field, so after
		// addHorizontalView the field refers only to the last row's adapter.
		offersRecyclerViewAdapter = new OffersRecyclerViewAdapter(activity, offersResponseObject);
		offerRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
		offerRecyclerView.setNestedScrollingEnabled(false);
		offerRecyclerView.setAdapter(offersRecyclerViewAdapter);
	}

	/**
	 * The flipper is cleared and its pages rebuilt, and each page carries its offer as
	 * its tag. An empty list hides the flipper, but the flipping and animation setup below still
	 * runs.
	 */
	public void setViewFlipper(ArrayList<OffersResponseObject> mainOffersList) {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		mainOffers.removeAllViews();
		if (!ListUtil.isEmpty(mainOffersList)) {
			mainOffers.setVisibility(View.VISIBLE);
			View fliperView;
			for (OffersResponseObject offer : mainOffersList) {
				fliperView = inflater.inflate(R.layout.offer_fliper_item, new LinearLayout(activity), false);

				ImageView mainOfferImage = (ImageView) fliperView.findViewById(R.id.ivOfferMainImage);
				UIUtilities.setImageUsingGlide(offer.getImgMaterial(), mainOfferImage);
				TextView mainName = (TextView) fliperView.findViewById(R.id.mainOfferName);
				mainName.setText(offer.getDescription());

				fliperView.setTag(offer);
				mainOffers.addView(fliperView);
			}
		} else {
			mainOffers.setVisibility(View.GONE);
		}

		// startFlipping is called only when auto-start is off; the animations and interval set
		// afterwards apply from the next flip.
		if (!mainOffers.isAutoStart()) {
			mainOffers.startFlipping();
		}
		mainOffers.setInAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
		mainOffers.setOutAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_out));
		// The interval is in milliseconds, so each banner page stays about five seconds.
		mainOffers.setFlipInterval(5000);
	}
}

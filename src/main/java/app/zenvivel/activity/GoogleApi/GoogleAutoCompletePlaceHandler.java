/*
 * Lets the user pick a place by typing into an autocomplete field inside a dialog, or fall back to
 * the device location, and then calls renderDistance on the hotel search result activity. The
 * constructor builds and connects a Google API client with the Places Geo Data API. The dialog
 * creates the prediction adapter on that client, the item click listener looks up the chosen
 * prediction's place ID, and the result callback stores the place's coordinates in preferences
 * under CUSTOM_LL. The adapter is created only by autoCompletePlaceDialog, so item clicks depend
 * on that dialog having been built.
 */
package app.zenvivel.activity.GoogleApi;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import app.common.PreferenceKey;
import app.hotel.activity.search.result.HotelSearchResultActivity;
import app.via.library.R;
import app.zenvivel.activity.DynamicPermissionsHandler;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.plus.Plus;

/**
 * Shows a place autocomplete dialog backed by the Google Places API and stores
 * the selected place's coordinates.
 */
public class GoogleAutoCompletePlaceHandler implements GoogleApiClient.OnConnectionFailedListener {

    /**
     * Hosting screen, used as context for views, dialogs and preferences and as the target of
     * renderDistance.
     */
    private HotelSearchResultActivity activity;
    /**
     * Dialog built by autoCompletePlaceDialog, kept so it can be made cancelable after it is
     * shown.
     */
    private AlertDialog alertDialog ;

    public GoogleAutoCompletePlaceHandler(HotelSearchResultActivity activity) {
        this.activity = activity;

        // connect only starts the connection; failures are delivered to onConnectionFailed, which
        // this object registers as the listener.
        mGoogleApiClient = new GoogleApiClient.Builder(activity.getApplicationContext())
                .addApi(Places.GEO_DATA_API)
                .addOnConnectionFailedListener(this)
                .addScope(Plus.SCOPE_PLUS_LOGIN)
                .setAccountName ("user@mail.example")
                .build();
        mGoogleApiClient.connect();
    }

    /**
     * Onclick listener for places autocomplete entry. Place details is fetched when place is entered
     */
    public AdapterView.OnItemClickListener mAutocompleteClickListener
            = new AdapterView.OnItemClickListener() {
        // Converts the clicked prediction's placeId to a String and starts an asynchronous details
        // lookup; the result goes to mUpdatePlaceDetailsCallback, not back to this method.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            /*
             Retrieve the place ID of the selected item from the Adapter.
              */
            final String placeId = String.valueOf(mAdapter.getItem(position).placeId);

            /*
             Issue a request to the Places Geo Data API to retrieve a Place object with additional
             details about the place.
              */
            PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi
                    .getPlaceById(mGoogleApiClient, placeId);
            placeResult.setResultCallback(mUpdatePlaceDetailsCallback);

        }
    };
    /**
     * Shared by the adapter for predictions and by the click listener for place details.
     */
    protected GoogleApiClient mGoogleApiClient;
    /**
     * Assigned each time the dialog is built and null until then.
     */
    private PlaceAutoCompleteAdapter mAdapter;
    private ResultCallback<PlaceBuffer> mUpdatePlaceDetailsCallback
            = new ResultCallback<PlaceBuffer>() {
        // On failure only releases the buffer. On success it takes the first place, shows its
        // name, and stores its coordinates as the text between the parentheses of
        // LatLng.toString(). For lat/lng: (-33.86,151.2) the value -33.86,151.2 is saved. The
        // buffer is released on both paths, as the Places API requires.
        @Override
        public void onResult(PlaceBuffer places) {
            if (!places.getStatus().isSuccess()) {
                // Request did not complete successfully
                places.release();
                return;
            }else {
                // Get the Place object from the buffer.
                final Place place = places.get(0);
                String latlong = place.getLatLng().toString();

                UIUtilities.showSnackBar(activity,"You selected "+place.getName());
                PreferenceManagerHelper.putString(activity, PreferenceKey.CUSTOM_LL,latlong.substring(latlong.indexOf("(")+1,latlong.indexOf(")")));
                places.release();
            }


        }
    };




    /**
     * Passed to the adapter as its bounds for predictions.
     */
    private static final LatLngBounds BOUNDS_GREATER_SYDNEY = new LatLngBounds(
            new LatLng(-34.041458, 150.790100), new LatLng(-33.682247, 151.383362));

    /**
     * Builds a new autocomplete field, adapter and layout on every call and shows them in a
     * dialog. OK renders distances from whatever location is stored, while My Location goes
     * through the fine location permission check.
     */
    public void autoCompletePlaceDialog() {

        final AutoCompleteTextView autocompleteView = new AutoCompleteTextView(activity);
        autocompleteView.setHint(R.string.autocomplete_hint);
        autocompleteView.setTextColor(Color.WHITE);
        autocompleteView.setOnItemClickListener(mAutocompleteClickListener);
        mAdapter = new PlaceAutoCompleteAdapter(activity, android.R.layout.simple_list_item_1,
                mGoogleApiClient, BOUNDS_GREATER_SYDNEY, null);
        autocompleteView.setAdapter(mAdapter);


        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(autocompleteView);

        DialogInterface.OnClickListener positiveButtonOnClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                activity.renderDistance();
            }
        };
        DialogInterface.OnClickListener negativeButtonOnClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // If the permission is already granted, the device location is fetched and
                // distances are rendered at once. Otherwise the handler shows a rationale or the
                // system prompt, and nothing more happens here.
                DynamicPermissionsHandler dynamicPermissionsHandler = new DynamicPermissionsHandler(activity);
                if (dynamicPermissionsHandler.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION, 511,
                        activity.getString(R.string.location_permission_rationale))) {
                    getLocationAndRendendDistance();
                }
            }
        };
        alertDialog = UIUtilities.showDialogWithLayoutView(activity, "", layout, "Ok", positiveButtonOnClickListener, "My Location", negativeButtonOnClickListener);

        alertDialog.setCancelable(true);
    }


    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Reports only the error code; no retry or resolution is attempted.
        UIUtilities.showToast(activity,
                "Could not connect to Google API Client: Error " + connectionResult.getErrorCode());
    }
    /**
     * Asks the location handler for the last known location, then calls renderDistance straight
     * after.
     */
    public void getLocationAndRendendDistance(){
        MyLocationHandler locationHandler = new MyLocationHandler(activity)  ;
        locationHandler.lastKnownLocation();
        activity.renderDistance();
    }




}

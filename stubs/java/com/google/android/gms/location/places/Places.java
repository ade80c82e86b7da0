/*
 * Stand-in for the Play services Places API, which no package registry serves.
 * Written from the app's own calls. There is no network: GeoDataApi.getPlaceById answers from the
 * places the app ships in the asset "places.json", a JSON object keyed by place id whose values are
 * {"name": ..., "lat": ..., "lng": ...}. The answer holds the places of the ids given, in their
 * order, with a success status when every id was found; otherwise (an unknown id, or no such
 * asset) it holds no places and a failure status.
 */
package com.google.android.gms.location.places;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Places {

    static final String ASSET = "places.json";

    private static final Api.ClientKey<LocalApiClient> CLIENT_KEY = new Api.ClientKey<>();

    private static final Api.AbstractClientBuilder<LocalApiClient, Api.ApiOptions.NoOptions> CLIENT_BUILDER =
            new Api.AbstractClientBuilder<LocalApiClient, Api.ApiOptions.NoOptions>() {
                @Override
                public LocalApiClient buildClient(Context context, Looper looper, ClientSettings settings,
                                                  Api.ApiOptions.NoOptions options,
                                                  GoogleApiClient.ConnectionCallbacks callbacks,
                                                  GoogleApiClient.OnConnectionFailedListener failedListener) {
                    // The look-up needs nothing remote, so the connection succeeds.
                    return new LocalApiClient(looper, callbacks, ConnectionResult.SUCCESS);
                }
            };

    public static final Api<Api.ApiOptions.NoOptions> GEO_DATA_API =
            new Api<>("Places.GEO_DATA_API", CLIENT_BUILDER, CLIENT_KEY);

    public static final GeoDataApi GeoDataApi = new GeoDataApi() {
        @Override
        public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, String... placeIds) {
            return PendingResults.immediatePendingResult(lookUp(client.getContext(), placeIds));
        }
    };

    private Places() {
    }

    static PlaceBuffer lookUp(Context context, String... placeIds) {
        JSONObject known;
        try {
            known = new JSONObject(readAsset(context));
        } catch (IOException | JSONException e) {
            return new PlaceBuffer(new Status(CommonStatusCodes.ERROR, "No place data: " + e.getMessage()),
                    Collections.<Place>emptyList());
        }
        List<Place> found = new ArrayList<>();
        for (String id : placeIds) {
            JSONObject place = known.optJSONObject(id);
            if (place == null) {
                return new PlaceBuffer(new Status(CommonStatusCodes.ERROR, "Unknown place id: " + id),
                        Collections.<Place>emptyList());
            }
            found.add(new Place(id, place.optString("name", ""),
                    new LatLng(place.optDouble("lat", 0), place.optDouble("lng", 0))));
        }
        return new PlaceBuffer(new Status(CommonStatusCodes.SUCCESS), found);
    }

    private static String readAsset(Context context) throws IOException {
        try (InputStream in = context.getAssets().open(ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}

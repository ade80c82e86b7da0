/*
 * Part of the stand-in for the Play services Places API, which no package registry serves.
 * Written from the app's own calls: the look-up of places by their ids.
 */
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

public interface GeoDataApi {

    PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, String... placeIds);
}

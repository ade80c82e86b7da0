/*
 * Answers typed text with place suggestions for an autocomplete field. The filter runs
 * getAutocomplete, which reads and parses the bundled places asset on every call, drops ids
 * outside placeIds, keeps names containing the typed text, and orders places inside the bounds
 * ahead of the rest. publishResults swaps the result list that getCount and getItem read, then
 * notifies the view. The Google API client only gates filtering: while it is null or not
 * connected, every query gives no suggestions.
 */
package app.zenvivel.activity.GoogleApi;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Suggestions for a typed place name. The candidates are the places the app ships in the asset
 * "places.json" (keyed by place id, each with "name", "lat", "lng"), the same places
 * Places.GeoDataApi.getPlaceById answers for. A suggestion matches when its name contains the
 * typed text (ignoring case); places inside the bounds come first. placeIds, when not null,
 * limits the candidates to those ids.
 */
public class PlaceAutoCompleteAdapter extends ArrayAdapter<PlaceAutoCompleteAdapter.PlaceAutocomplete> implements Filterable {

    private static final String PLACES_ASSET = "places.json";

    private final GoogleApiClient googleApiClient;
    private final LatLngBounds bounds;
    private final List<String> placeIds;
    /**
     * Replaced wholesale by publishResults rather than changed in place; getCount and getItem read
     * it, and the base adapter's own item list stays empty.
     */
    private List<PlaceAutocomplete> resultList = new ArrayList<>();

    public PlaceAutoCompleteAdapter(Context context, int resource, GoogleApiClient googleApiClient,
                                    LatLngBounds bounds, List<String> placeIds) {
        super(context, resource);
        this.googleApiClient = googleApiClient;
        this.bounds = bounds;
        this.placeIds = placeIds;
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public PlaceAutocomplete getItem(int position) {
        return resultList.get(position);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // A null constraint or a client that is not connected leaves count at 0, which
                // publishResults treats as no suggestions.
                if (constraint != null && googleApiClient != null && googleApiClient.isConnected()) {
                    List<PlaceAutocomplete> found = getAutocomplete(constraint.toString());
                    results.values = found;
                    results.count = found.size();
                }
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Zero results clear the list and invalidate the view, so old suggestions do not
                // stay on screen.
                if (results != null && results.count > 0) {
                    resultList = (List<PlaceAutocomplete>) results.values;
                    notifyDataSetChanged();
                } else {
                    resultList = new ArrayList<>();
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    private List<PlaceAutocomplete> getAutocomplete(String typed) {
        List<PlaceAutocomplete> inside = new ArrayList<>();
        List<PlaceAutocomplete> outside = new ArrayList<>();
        // Matching ignores surrounding spaces and case; " Del " becomes "del" and matches "New
        // Delhi".
        String query = typed.trim().toLowerCase(Locale.ENGLISH);
        if (query.isEmpty()) {
            // Blank input returns an empty list before the asset is read.
            return inside;
        }
        JSONObject places;
        try {
            // An unreadable or malformed asset gives an empty list rather than an exception.
            places = new JSONObject(readAsset());
        } catch (IOException | JSONException e) {
            return inside;
        }
        Iterator<String> ids = places.keys();
        while (ids.hasNext()) {
            String id = ids.next();
            JSONObject place = places.optJSONObject(id);
            // A null placeIds allows every id; a non-null empty list allows none.
            if (place == null || (placeIds != null && !placeIds.contains(id))) {
                continue;
            }
            String name = place.optString("name", "");
            if (!name.toLowerCase(Locale.ENGLISH).contains(query)) {
                continue;
            }
            PlaceAutocomplete item = new PlaceAutocomplete(id, name);
            // A place without "lat" or "lng" is placed at 0,0 for the bounds test.
            if (isInBounds(new LatLng(place.optDouble("lat", 0), place.optDouble("lng", 0)))) {
                inside.add(item);
            } else {
                outside.add(item);
            }
        }
        // Inside places come first, then outside ones; within each group the order is the JSON key
        // iteration order.
        inside.addAll(outside);
        return inside;
    }

    private boolean isInBounds(LatLng point) {
        // Edges count as inside; with null bounds every place is outside, so the result is in
        // plain key order.
        return bounds != null
                && point.latitude >= bounds.southwest.latitude && point.latitude <= bounds.northeast.latitude
                && point.longitude >= bounds.southwest.longitude && point.longitude <= bounds.northeast.longitude;
    }

    private String readAsset() throws IOException {
        try (InputStream in = getContext().getAssets().open(PLACES_ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decodes the collected bytes as UTF-8 only after the whole asset is read, so
            // multi-byte characters split across buffer reads stay intact.
            return out.toString("UTF-8");
        }
    }

    /**
     * One suggestion: the place id to look the place up with, and the text shown.
     */
    public static class PlaceAutocomplete {

        public CharSequence placeId;
        public CharSequence description;

        PlaceAutocomplete(CharSequence placeId, CharSequence description) {
            this.placeId = placeId;
            this.description = description;
        }

        @Override
        public String toString() {
            // ArrayAdapter shows each item through toString, so the description is the text the
            // list displays.
            return description.toString();
        }
    }
}

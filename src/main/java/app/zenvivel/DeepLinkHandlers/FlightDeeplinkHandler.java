/*
 * Turns a flight deep-link string into either a filled-in flight search or the empty flight search
 * form. execute parses the URI, takes the route from the query, and falls back to the path; it
 * then hands codes, names, dates and the search switch to FlightSearchBoxHandler. The handler
 * keeps no state beyond the link and the activity it was built with.
 */
package app.zenvivel.DeepLinkHandlers;

import android.net.Uri;

import app.util.EnumFactory;
import app.util.StringUtil;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.categories.NavDrawerItem;
import app.zenvivel.categories.flight.FlightSearchBoxHandler;

/**
 * Opens a flight deep link ("/flight..."). The route comes from the query (sourceCode,
 * destinationCode, names, onwardDate, returnDate, isSearch) or, without it, from a last path
 * segment such as "DEL-BOM". A link without a route opens the flight search form.
 */
public class FlightDeeplinkHandler {
    private final String uriData;
    private final CategoryActivity activity;

    public FlightDeeplinkHandler(String uriData, CategoryActivity activity) {
        this.uriData = uriData;
        this.activity = activity;
    }

    public void execute() {
        Uri uri = Uri.parse(uriData);
        String sourceCode = uri.getQueryParameter(EnumFactory.DEEPLINK_PARAMS.SOURCE_CODE.value);
        String destinationCode = uri.getQueryParameter(EnumFactory.DEEPLINK_PARAMS.DESTINATION_CODE.value);
        String lastSegment = uri.getLastPathSegment();
        // The path is used only when the query lacks either code; for example "/flight/del-bom"
        // gives source "DEL" and destination "BOM" after uppercasing.
        if ((StringUtil.isNullOrEmpty(sourceCode) || StringUtil.isNullOrEmpty(destinationCode))
                && lastSegment != null && lastSegment.matches("[A-Za-z]{3}-[A-Za-z]{3}")) {
            sourceCode = lastSegment.substring(0, 3).toUpperCase();
            // substring(4) skips the three letters and the hyphen at index 3.
            destinationCode = lastSegment.substring(4).toUpperCase();
        }
        if (StringUtil.isNullOrEmpty(sourceCode) || StringUtil.isNullOrEmpty(destinationCode)) {
            // Reached when neither the query nor the path yields both codes, for example a bare
            // "/flight".
            NavDrawerItem.DRAWER_ACTON.FLIGHT.run(activity);
            return;
        }
        // A missing or empty isSearch counts as true; "false" and any other text such as "yes"
        // count as false under parseBoolean.
        String isSearch = uri.getQueryParameter(EnumFactory.DEEPLINK_PARAMS.IS_SEARCH.value);
        FlightSearchBoxHandler.setDefaultFSROFromDeeplink(activity, sourceCode,
                uri.getQueryParameter(EnumFactory.DEEPLINK_PARAMS.SOURCE_NAME.value), destinationCode,
                uri.getQueryParameter(EnumFactory.DEEPLINK_PARAMS.DESTINATION_NAME.value),
                uri.getQueryParameter(EnumFactory.DEEPLINK_PARAMS.ONWARD_DATE.value),
                uri.getQueryParameter(EnumFactory.DEEPLINK_PARAMS.RETURN_DATE.value),
                StringUtil.isNullOrEmpty(isSearch) || Boolean.parseBoolean(isSearch));
    }
}

/*
 * Opens Helpshift FAQ screens filtered by tags held in KeyValueDatabase. Each public entry point
 * builds a config map whose "withTagsMatching" entry comes from getCountryWiseFaqTagFilter. The
 * section and single-FAQ views also turn off the Contact Us button, while the full FAQ list leaves
 * it at the library's setting.
 */
package app.zenvivel.util;

import android.app.Activity;

import app.common.response.GKeyValueDatabase;
import app.zenvivel.activity.base.KeyValueDatabase;

import com.helpshift.support.Support;

import java.util.HashMap;

public class HelpShiftController {

    public static void showFAQs(Activity activity){
        HashMap<String, Object> config = new HashMap<>();
        config.put("withTagsMatching", getCountryWiseFaqTagFilter(activity));
        Support.showFAQs(activity, config);
    }

    /**
     * Builds a raw map with an "operator" string and a "tags" array. Both are read again on every
     * call, so new stored values apply the next time a screen opens.
     */
    private static HashMap getCountryWiseFaqTagFilter(Activity activity) {
        HashMap tagFilter = new HashMap();
        String[] tags = KeyValueDatabase.getValues(activity, GKeyValueDatabase.KEY.HS_FAQ_TAG_NEW);
        tagFilter.put("operator", KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.HS_OPERATOR));
        tagFilter.put("tags", tags);
        return tagFilter;
    }

    /**
     * sectionID is passed to Helpshift unchanged.
     */
    public static void showFAQSection(Activity activity, String sectionID){
        HashMap<String, Object> config = new HashMap<>();
        config.put("withTagsMatching", getCountryWiseFaqTagFilter(activity));

        // To disable the 'Contact Us,' button.
        config.put("enableContactUs", Support.EnableContactUs.NEVER);
        Support.showFAQSection(activity, sectionID, config);

    }

    public static void showSingleFAQ(Activity activity, String faqID){
        HashMap<String, Object> config = new HashMap<>();
        config.put("withTagsMatching", getCountryWiseFaqTagFilter(activity));

        // To disable the 'Contact Us,' button.
        config.put("enableContactUs", Support.EnableContactUs.NEVER);
        Support.showSingleFAQ(activity, faqID, config);
    }
}

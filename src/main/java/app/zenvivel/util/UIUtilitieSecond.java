package app.zenvivel.util;

import android.content.Context;

import app.common.response.GKeyValueDatabase;
import app.zenvivel.activity.base.KeyValueDatabase;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Checks of traveller names against the patterns the configuration gives (FIRST_NAME_REGEX,
 * LAST_NAME_REGEX). With no pattern configured, or one that does not compile, any name passes.
 */
public class UIUtilitieSecond {

    private UIUtilitieSecond() {
    }

    public static boolean isFirstNameRegexSatisfied(Context context, String firstName) {
        return matches(KeyValueDatabase.getValueFor(context, GKeyValueDatabase.KEY.FIRST_NAME_REGEX), firstName);
    }

    public static boolean isLastNameRegexSatisfied(Context context, String lastName) {
        return matches(KeyValueDatabase.getValueFor(context, GKeyValueDatabase.KEY.LAST_NAME_REGEX), lastName);
    }

    private static boolean matches(String regex, String name) {
        if (regex == null || regex.length() == 0) {
            return true;
        }
        try {
            return Pattern.compile(regex).matcher(name == null ? "" : name).matches();
        } catch (PatternSyntaxException e) {
            return true;
        }
    }
}

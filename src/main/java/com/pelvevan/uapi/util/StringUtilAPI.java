package com.pelvevan.uapi.util;

public class StringUtilAPI {

    /**
     * True for null, for "" and for a string of blanks only, like app.util.StringUtil.
     */
    public static boolean isNullOrEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }
}

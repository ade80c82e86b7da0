/*
 * Stand-in for Google's AdWords conversion-tracking SDK, which no package registry serves.
 * Written from the app's own calls: a reported conversion is written to the Android log only.
 */
package com.google.ads.conversiontracking;

import android.content.Context;
import android.util.Log;

public class AdWordsConversionReporter {

    public static void reportWithConversionId(Context context, String conversionId, String label, String value,
                                              boolean repeatable) {
        Log.d("AdWordsConversion", conversionId + "/" + label + " value=" + value + " repeatable=" + repeatable);
    }
}

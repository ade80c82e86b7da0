/*
 * Stand-in for the Play services Google+ People API, which no package registry serves.
 * Written from the app's own calls: only the result type a ResultCallback is declared with; no
 * people are ever loaded.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Result;

public interface People {

    interface LoadPeopleResult extends Result {
    }
}

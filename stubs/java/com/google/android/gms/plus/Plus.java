/*
 * Stand-in for the Play services Google+ API, which no package registry serves.
 * Written from the app's own calls: only the sign-in scope that a GoogleApiClient asks for.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Scope;

public final class Plus {

    public static final Scope SCOPE_PLUS_LOGIN = new Scope("https://www.googleapis.com/auth/plus.login");

    private Plus() {
    }
}

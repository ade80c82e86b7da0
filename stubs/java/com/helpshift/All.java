/*
 * Stand-in for the Helpshift SDK's provider object (customer support), which no package registry
 * serves. Written from the app's own calls: Core.init takes this single instance.
 */
package com.helpshift;

public class All {

    private static final All INSTANCE = new All();

    private All() {
    }

    public static All getInstance() {
        return INSTANCE;
    }
}

package travelapi;

import app.zenvivel.B2CIndiaApp;

/**
 * Test support: the app as a new process creates it. Robolectric creates each test's application in
 * one JVM, so the app's per-process singletons (StandInApp.freshProcess) are dropped before
 * B2CIndiaApp.onCreate reads them.
 */
public class FreshProcessApp extends B2CIndiaApp {

    /** What the uncaught-exception handler a new process starts with (Android's ends the process) was given. */
    public static volatile Throwable crash;

    @Override
    public void onCreate() {
        StandInApp.freshProcess();
        crash = null;
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash = e);
        super.onCreate();
    }
}

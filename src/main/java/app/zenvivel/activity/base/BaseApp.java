/*
 * Application subclass that installs multidex when the base context attaches, so classes in
 * secondary dex files can be loaded.
 */
package app.zenvivel.activity.base;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

public class BaseApp extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Enabling multidex support.
        MultiDex.install(this);
    }
}

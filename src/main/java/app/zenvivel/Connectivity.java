package app.zenvivel;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Network state of the device. The static check is used before requests; an instance (the
 * activities' mNetworkManager) also names the connection for tracking.
 */
public class Connectivity {

    private final Context context;

    public Connectivity(Context context) {
        this.context = context.getApplicationContext();
    }

    private static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * True when an active network is connected.
     */
    public static boolean isConnected(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public boolean isInternetWorking() {
        return isConnected(context);
    }

    /**
     * "WIFI", "MOBILE" (or another type name of the active network), or "NONE" when offline.
     */
    public String getConnectionType() {
        NetworkInfo info = getNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        return info.getTypeName();
    }

    /**
     * The mobile network operator's name, "" when there is none.
     */
    public String getNetworkOperator() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null || tm.getNetworkOperatorName() == null) {
            return "";
        }
        return tm.getNetworkOperatorName();
    }
}

/*
 * Reports whether the device has an active network that is both available and connected, using the
 * system ConnectivityManager. One shared instance keeps the last answer in connected.
 */
package star.collagemaker.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class ConnectivityChecker {
    boolean connected = false;
    ConnectivityManager connectivityManager;
    static Context c;
    private static ConnectivityChecker instance = new ConnectivityChecker();

    /**
     * Stores the given context in the static field and returns the single shared instance.
     * isNetworkConnected uses its own context argument instead.
     */
    public static ConnectivityChecker getInstance(Context con) {
        c = con;
        return instance;
    }

    /**
     * If the lookup throws, the exception is printed and logged, and the value from the previous
     * call is returned (false if no call has succeeded yet).
     */
    public boolean isNetworkConnected(Context con) {
        try {
            connectivityManager = (ConnectivityManager) con
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager
                    .getActiveNetworkInfo();

            if (networkInfo != null && networkInfo.isAvailable()
                    && networkInfo.isConnected()) {
                connected = true;
            } else {
                connected = false;
            }
        } catch (Exception e) {
            System.out.println("CheckConnectivity Exception: "
                    + e.getMessage());
            Log.v("connectivity", e.toString());
        }
        return connected;
    }

}

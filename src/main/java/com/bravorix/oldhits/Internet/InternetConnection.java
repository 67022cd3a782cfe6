/*
 * Stateless check of the device's current connectivity through ConnectivityManager, usable with
 * any Context.
 */
package com.bravorix.oldhits.Internet;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetConnection {

    /**
     * True when a network is connected.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // A null active network means none is up; a network that exists but is still connecting
        // also counts as unavailable.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}

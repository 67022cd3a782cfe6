/*
 * Stand-in for the ad service's AdListener (not rebuilt here; see README): only what the app calls.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}

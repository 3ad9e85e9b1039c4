package com.google.android.gms.ads;

/**
 * Stand-in for Play services' ad listener (an ad service is not rebuilt here): empty callbacks.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}

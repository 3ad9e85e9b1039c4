package com.google.android.gms.ads;

/**
 * Stand-in for Play services' ad request (an ad service is not rebuilt here): it carries nothing.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for Play services' banner AdView (an ad service is not rebuilt here): a View that
 * layouts can hold and that never shows an ad.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing, unlike Play services, which requests a banner.
     */
    public void loadAd(AdRequest request) {
    }
}

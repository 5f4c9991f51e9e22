/*
 * Stand-in for the Google Mobile Ads banner (play-services-ads is not served here and ads are
 * not rebuilt): a plain view that can be inflated from XML and never loads anything.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}

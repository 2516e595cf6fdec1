/* Stand-in for Google's banner view (play-services-ads): an empty view, since no ad service is reached. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads a banner: no ad is served here, so the view stays empty. */
    public void loadAd(AdRequest request) {
    }
}

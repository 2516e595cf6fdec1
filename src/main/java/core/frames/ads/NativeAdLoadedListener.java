/*
 * When a native ad loads, this keeps it in the activity's nativeAd field and inflates the ad
 * layout without a parent. It then lets the activity fill that view and makes the view the
 * placeholder's only child.
 */
package core.frames.ads;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.selmerex.babypics.R;
import com.selmerex.babypics.SailwinSaveShare;

public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final SailwinSaveShare activity;

    public NativeAdLoadedListener(SailwinSaveShare activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        activity.nativeAd = nativeAd;
        FrameLayout frameLayout = (FrameLayout) activity.findViewById(R.id.fl_adplaceholder);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.ad_unified, null);
        activity.populateNativeAdView(nativeAd, adView);
        // Clearing first means a later load replaces the previous ad view instead of adding a
        // second one beside it.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}

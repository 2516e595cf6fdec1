/*
 * When a native ad fails to load, whatever the error code, this hides the save screen's ad
 * placeholder completely (GONE).
 */
package core.frames.ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.selmerex.babypics.R;
import com.selmerex.babypics.SailwinSaveShare;

public class NativeAdFailedListener extends AdListener {
    public final SailwinSaveShare activity;

    public NativeAdFailedListener(SailwinSaveShare activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.findViewById(R.id.fl_adplaceholder).setVisibility(View.GONE);
    }
}

package core.frames.ads;

import android.view.View;

import c.c.b.a.a.b;

import com.selmerex.babypics.R;
import com.selmerex.babypics.SailwinSaveShare;

public class NativeAdFailedListener extends b {
    public final SailwinSaveShare activity;

    public NativeAdFailedListener(SailwinSaveShare activity) {
        this.activity = activity;
    }

    @Override
    public void a(int errorCode) {
        activity.findViewById(R.id.fl_adplaceholder).setVisibility(View.GONE);
    }
}

/* Stand-in for Google's native ad loader (play-services-ads, obfuscated): no ad service is reached; with a network it hands the loaded listener an ad with no content, otherwise the ad listener hears of the failed load. */
package c.c.b.a.a;

import android.content.Context;

import b.a.k.w;
import c.c.b.a.e.a.bl2;
import c.c.b.a.e.a.x4;

public class d_2 {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public final Context context;
    public final bl2 builder;

    public d_2(Context context, bl2 builder) {
        this.context = context;
        this.builder = builder;
    }

    public void a(e_2 request) {
        if (w.c(context)) {
            builder.loadedListener.a(new x4());
        } else if (builder.adListener != null) {
            builder.adListener.a(ERROR_CODE_NETWORK_ERROR);
        }
    }
}

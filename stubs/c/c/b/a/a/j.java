/* Stand-in for Google's interstitial ad (play-services-ads, obfuscated): no ad service here, so it is never loaded. */
package c.c.b.a.a;

import android.content.Context;

public class j {
    public final a_2 a = new a_2();
    public String unitId;

    public j(Context context) {
    }

    public void a(String unitId) {
        this.unitId = unitId;
    }

    /** Whether an ad is loaded: never. */
    public boolean a_5() {
        return false;
    }

    public static class a_2 {
        /** Asks for an ad: none is served. */
        public void a(e_2.b_2 request) {
        }

        /** Shows the loaded ad. */
        public void a_5() {
        }
    }
}

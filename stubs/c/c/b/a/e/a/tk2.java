/* Stand-in for Google's ads client registry (play-services-ads, obfuscated): makes native ad loader builders. */
package c.c.b.a.e.a;

import android.content.Context;

public class tk2 {
    public static final tk2 a = new tk2();

    public final a_2 a_6 = new a_2();

    public static class a_2 {
        public bl2 a(Context context, String unitId, hb adapterCreator) {
            return new bl2(context, unitId);
        }
    }
}

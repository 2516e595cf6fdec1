/* Stand-in for Google's native ad loader builder (play-services-ads, obfuscated): keeps the listeners and options it is given. */
package c.c.b.a.e.a;

import android.content.Context;

import c.c.b.a.a.b;
import c.c.b.a.a.t.c_2;
import c.c.b.a.a.t.j;

public class bl2 {
    public final Context context;
    public final String unitId;
    public j.a_2 loadedListener;
    public c_2 options;
    public b adListener;

    public bl2(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public void a(h5 listener) {
        loadedListener = listener.a;
    }

    public void a(n2 options) {
        this.options = options.a;
    }

    public void a(rj2 listener) {
        adListener = listener.a;
    }

    public bl2 a() {
        return this;
    }
}

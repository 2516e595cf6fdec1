/* Stand-in for Google's unified native ad (play-services-ads, obfuscated): no ad service is reached, so every asset is empty and there is no video. */
package c.c.b.a.e.a;

import android.graphics.drawable.Drawable;

import c.c.b.a.a.q;
import c.c.b.a.a.t.j;

public class x4 extends j {
    /** The icon. */
    public a_2 a_7;

    public String d() { return null; }
    public String b() { return null; }
    public String c() { return null; }
    public String e() { return null; }
    public String f() { return null; }
    public Double a_5() { return null; }
    public String a_7() { return null; }
    public q a() { return new q(); }

    public static class a_2 {
        public Drawable a_5;
    }
}

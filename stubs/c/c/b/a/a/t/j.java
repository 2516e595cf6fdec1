/* Stand-in for Google's unified native ad (play-services-ads, obfuscated): the getters the app reads, and its loaded listener. */
package c.c.b.a.a.t;

import c.c.b.a.a.q;

public abstract class j {
    /** Headline. */
    public abstract String d();

    /** Body. */
    public abstract String b();

    /** Call to action. */
    public abstract String c();

    /** Price. */
    public abstract String e();

    /** Store. */
    public abstract String f();

    /** Star rating. */
    public abstract Double a_5();

    /** Advertiser. */
    public abstract String a_7();

    /** Video controller. */
    public abstract q a();

    public interface a_2 {
        /** A native ad was loaded. */
        void a(j nativeAd);
    }
}

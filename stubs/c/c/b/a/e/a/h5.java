/* Stand-in for Google's wrapper of a native ad loaded listener (play-services-ads, obfuscated). */
package c.c.b.a.e.a;

import c.c.b.a.a.t.j;

public class h5 {
    public final j.a_2 a;

    public h5(j.a_2 listener) {
        a = listener;
    }
}

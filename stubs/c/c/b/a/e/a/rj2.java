/* Stand-in for Google's wrapper of an ad listener (play-services-ads, obfuscated). */
package c.c.b.a.e.a;

import c.c.b.a.a.b;

public class rj2 {
    public final b a;

    public rj2(b listener) {
        a = listener;
    }
}

/* Stand-in for Google's wrapper of native ad options (play-services-ads, obfuscated). */
package c.c.b.a.e.a;

import c.c.b.a.a.t.c_2;

public class n2 {
    public final c_2 a;

    public n2(c_2 options) {
        a = options;
    }
}

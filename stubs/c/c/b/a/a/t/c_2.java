/* Stand-in for Google's native ad options and their builder (play-services-ads, obfuscated). */
package c.c.b.a.a.t;

import c.c.b.a.a.r;

public class c_2 {
    public final r videoOptions;

    public c_2(a_2 builder) {
        videoOptions = builder.a;
    }

    public static class a_2 {
        public r a;

        public c_2 a() {
            return new c_2(this);
        }
    }
}

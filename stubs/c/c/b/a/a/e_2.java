/* Stand-in for Google's ad request and its builder (play-services-ads, obfuscated). */
package c.c.b.a.a;

import java.util.HashSet;

public class e_2 {
    public final b_2 a;

    public e_2(a_2 builder) {
        a = builder.a;
    }

    public static class a_2 {
        public final b_2 a = new b_2();

        public e_2 a() {
            return new e_2(this);
        }
    }

    /** The request's parameters: the test devices. */
    public static class b_2 {
        public final HashSet<String> b_7 = new HashSet<String>();

        public void a(String testDevice) {
            b_7.add(testDevice);
        }
    }
}

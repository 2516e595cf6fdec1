/* Stand-in for Google's video options and their builder (play-services-ads, obfuscated). */
package c.c.b.a.a;

public class r {
    public r(a_2 builder, Object unused) {
    }

    public static class a_2 {
    }
}

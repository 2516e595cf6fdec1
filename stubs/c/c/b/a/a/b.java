/* Stand-in for Google's ad listener (play-services-ads, obfuscated). */
package c.c.b.a.a;

public abstract class b {
    /** The ad failed to load. */
    public void a(int errorCode) {
    }
}

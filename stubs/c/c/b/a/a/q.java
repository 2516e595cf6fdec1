/* Stand-in for Google's video controller (play-services-ads, obfuscated): no video. */
package c.c.b.a.a;

public class q {
    public a_2 callback;

    /** Whether the ad has video content: never. */
    public boolean a_5() {
        return false;
    }

    public void a(a_2 callback) {
        this.callback = callback;
    }

    public interface a_2 {
        /** The video ended. */
        void a();
    }
}

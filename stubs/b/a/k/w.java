/* Stand-in for the obfuscated static helpers of the ads SDK (play-services-ads): banner load, null check, network check, logging. */
package b.a.k;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import c.c.b.a.a.e_2;

import com.google.android.gms.ads.AdView;

public class w {
    public static void a(Context context, AdView adView) {
        adView.a(new e_2.a_2().a());
    }

    public static void b(Object object, Object message) {
        if (object == null) {
            throw new NullPointerException(String.valueOf(message));
        }
    }

    public static boolean c(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void c(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }

    public static void d(String message, Throwable throwable) {
        Log.w("Ads", message, throwable);
    }
}

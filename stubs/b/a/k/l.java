/* Stand-in for AppCompat's activity base class under its obfuscated name; no AppCompat member is called. */
package b.a.k;

import android.app.Activity;

public class l extends Activity {
}

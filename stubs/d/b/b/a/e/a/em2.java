// Stand-in for the ads SDK's settings manager (ads are not rebuilt): one per process.
package d.b.b.a.e.a;

import android.content.Context;

public class em2 {

    public static em2 instance;
    public final Object b = new Object();
    /** Initialisation started, and finished. */
    public boolean d_4;
    public boolean e;
    public wk2 c;
    public fm2 h;

    public static em2 c() {
        if (instance == null) {
            instance = new em2();
        }
        return instance;
    }

    /** Connects the ads service. */
    public void b(Context context) {
        if (c == null) {
            c = new wk2();
        }
    }

    /** The SDK's version. */
    public String a() {
        return "0.1";
    }
}

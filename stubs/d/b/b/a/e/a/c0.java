// Stand-in for the ads SDK's feature flags (ads are not rebuilt): each flag reads its default.
package d.b.b.a.e.a;

import android.content.Context;

public class c0 {

    /** Whether the SDK's initialisation is available. */
    public static final r<Boolean> M2 = new r<>(false);

    public static void a(Context context) {
    }

    public <T> T a(r<T> flag) {
        return flag.a;
    }
}

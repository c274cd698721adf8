// Stand-in for the support library's view helpers (not served).
package androidx.core.view;

import android.view.View;

public class ViewCompat {

    /** Whether the view has been laid out since it was last attached. */
    public static boolean isLaidOut(View view) {
        return view.isLaidOut();
    }

    public static void setPaddingRelative(View view, int start, int top, int end, int bottom) {
        view.setPaddingRelative(start, top, end, bottom);
    }

    public static int getPaddingStart(View view) {
        return view.getPaddingStart();
    }

    public static int getPaddingEnd(View view) {
        return view.getPaddingEnd();
    }
}

// Stand-in for the support library's view helpers (not served).
package c.i.j;

import android.view.View;

public class n {

    /** Whether the view has been laid out since it was last attached. */
    public static boolean o(View view) {
        return view.isLaidOut();
    }

    public static void B(View view, int start, int top, int end, int bottom) {
        view.setPaddingRelative(start, top, end, bottom);
    }

    public static int l(View view) {
        return view.getPaddingStart();
    }

    public static int k(View view) {
        return view.getPaddingEnd();
    }
}

// Stand-in for the support library's theme-wrapping context (not served): a holds its theme id.
package c.b.g;

import android.content.Context;
import android.view.ContextThemeWrapper;

public class b_2 extends ContextThemeWrapper {

    public final int a;

    public b_2(Context base, int themeResId) {
        super(base, themeResId);
        this.a = themeResId;
    }
}

// Stand-in for the support library's resource helper (not served).
package c.b.d.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class a {

    /** The drawable with the given id. */
    public static Drawable b(Context context, int id) {
        return context.getDrawable(id);
    }
}

// Stand-in for the support library's resource helper (not served).
package androidx.appcompat.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class AppCompatResources {

    /** The drawable with the given id. */
    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}

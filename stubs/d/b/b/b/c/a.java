// Stand-in for the material library's interpolators (not served).
package d.b.b.b.c;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public class a {

    public static final TimeInterpolator a = new LinearInterpolator();
    public static final TimeInterpolator d = new DecelerateInterpolator();
}

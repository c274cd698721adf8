// Stand-in for the ads SDK's initialisation callback (ads are not rebuilt).
package d.b.b.a.e.a;

import android.content.Context;

public class dm2 {

    public dm2(em2 settingManager, Context context) {
    }
}

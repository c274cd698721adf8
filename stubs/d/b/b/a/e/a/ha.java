// Stand-in for the ads SDK's app-id holder (ads are not rebuilt).
package d.b.b.a.e.a;

import android.content.Context;

public class ha {

    public static ha b;
    public String appId;

    public void a(Context context, String appId) {
        this.appId = appId;
    }
}

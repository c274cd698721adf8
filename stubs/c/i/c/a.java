// Stand-in for the support library's permission check (not served).
package c.i.c;

import android.content.Context;
import android.os.Process;

public class a {

    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}

// Stand-in for the support library's activity helpers (not served): the callbacks an activity
// may implement, and the runnable that hands the activity the current state of each permission
// it asked for.
package androidx.core.app;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class ActivityCompat extends ContextCompat {

    /** Receives the result of a permission request. */
    public interface OnRequestPermissionsResultCallback {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    /** Checks a permission request's code. */
    public interface RequestPermissionsRequestCodeValidator {
        void validateRequestPermissionsRequestCode(int requestCode);
    }

    public static class PermissionResultRunnable implements Runnable {

        public final String[] permissions;
        public final Activity activity;
        public final int requestCode;

        public PermissionResultRunnable(String[] permissions, Activity activity, int requestCode) {
            this.permissions = permissions;
            this.activity = activity;
            this.requestCode = requestCode;
        }

        @Override
        public void run() {
            PackageManager packageManager = activity.getPackageManager();
            int[] grantResults = new int[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                grantResults[i] = packageManager.checkPermission(permissions[i], activity.getPackageName());
            }
            ((OnRequestPermissionsResultCallback) activity).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}

/*
 * Steps the stored preview rotation by a quarter turn on each click. The new step is persisted in
 * preferences and its angle is applied to the host's preview callback.
 */
package app.mirror.listeners;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.valletia.glass.magnifier.magnifying.mirror.Mirror;

public class RotateListener implements View.OnClickListener {

    public final Mirror mirror;

    public RotateListener(Mirror mirror) {
        this.mirror = mirror;
    }

    @Override
    public void onClick(View v) {
        try {
            Mirror.resetOverlays(mirror);
            String rotationStr = mirror.preferences.getString("rotation", "1");
            // The step is stored as a string from 0 to 3 and defaults to 1; 3 wraps to 0, so a
            // stored 1 becomes 2 and gives 180 degrees.
            int rotationMultiplier = Integer.valueOf(rotationStr);
            ++rotationMultiplier;
            if (rotationMultiplier > 3) {
                rotationMultiplier = 0;
            }
            SharedPreferences.Editor editor = mirror.preferences.edit();
            editor.putString("rotation", String.valueOf(rotationMultiplier));
            editor.commit();
            mirror.previewCallback.setRotation(rotationMultiplier * 90, true);
        } catch (Exception e) {
            // A non-numeric stored value throws in Integer.valueOf and is only logged, which
            // leaves the rotation unchanged.
            Log.v("Mirror", "Rotation failed.");
        }
    }
}

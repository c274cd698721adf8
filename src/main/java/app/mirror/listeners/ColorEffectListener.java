/*
 * Cycles the camera's color effect on each click, after hiding the help image. It advances the
 * host's shared effectIndex, wraps it to zero past the last entry of effectNames, and writes the
 * chosen effect into the camera parameters.
 */
package app.mirror.listeners;

import android.hardware.Camera;
import android.view.View;

import com.valletia.glass.magnifier.magnifying.mirror.Mirror;
import com.valletia.glass.magnifier.magnifying.mirror.R;

public class ColorEffectListener implements View.OnClickListener {

    public final Mirror mirror;

    public ColorEffectListener(Mirror mirror) {
        this.mirror = mirror;
    }

    @Override
    public void onClick(View v) {
        mirror.findViewById(R.id.helpImage).setVisibility(View.GONE);
        try {
            ++mirror.effectIndex;
            // With three names, index 2 becomes 3, which exceeds 2, so it wraps to 0.
            if ((mirror.effectIndex > (mirror.effectNames.size() - 1)))
                mirror.effectIndex = 0;
            Camera.Parameters parameters = mirror.camera.getParameters();
            parameters.setColorEffect(mirror.effectNames.get(mirror.effectIndex));
            mirror.camera.setParameters(parameters);
        } catch (Exception e) {
        }
    }
}

/*
 * Toggles the live camera preview between running and frozen on click, after clearing overlays.
 * The icons and seek bars are then resynced to the resulting previewActive and frozen flags on the
 * shared Mirror: the freeze icon, the rotate, camera and light icons, and the zoom and exposure
 * bars.
 */
package app.mirror.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.valletia.glass.magnifier.magnifying.mirror.Mirror;
import com.valletia.glass.magnifier.magnifying.mirror.R;

public class FreezeListener implements View.OnClickListener {

    public final Mirror mirror;

    public FreezeListener(Mirror mirror) {
        this.mirror = mirror;
    }

    @Override
    public void onClick(View v) {
        Mirror.resetOverlays(mirror);
        try {
            // While the preview runs, freezing here only sets the frozen flag and registers the
            // host's preview callback on the camera.
            if (mirror.previewActive) {
                mirror.frozen = true;
                mirror.camera.setPreviewCallback(mirror.previewCallback);
            } else {
                mirror.logEvent("onunfreeze");
                mirror.startPreview();
                // A light frame left INVISIBLE while the preview was stopped is shown again once
                // the preview restarts.
                if (mirror.findViewById(R.id.lightFrame).getVisibility() == View.INVISIBLE)
                    mirror.findViewById(R.id.lightFrame).setVisibility(View.VISIBLE);
                mirror.previewActive = true;
            }
        } catch (Exception e) {
            Toast.makeText(mirror.activity, "Error. Please report.", Toast.LENGTH_LONG).show();
        }
        // The clicked view must be the freeze ImageView, since it is cast here.
        ImageView freezeImage = (ImageView) v;
        freezeImage.setImageResource(mirror.previewActive && !mirror.frozen ? R.drawable.freez : R.drawable.unfreez);
        mirror.findViewById(R.id.rotateImage).setVisibility(mirror.previewActive && !mirror.frozen ? View.VISIBLE : View.GONE);
        mirror.findViewById(R.id.cameraImage).setVisibility(!mirror.previewActive || mirror.frozen ? View.VISIBLE : View.GONE);
        mirror.findViewById(R.id.lightImage).setVisibility(mirror.previewActive && !mirror.frozen ? View.VISIBLE : View.INVISIBLE);
        mirror.findViewById(R.id.zoomSeekBar).setEnabled(mirror.previewActive && !mirror.frozen);
        mirror.findViewById(R.id.exposureSeekBar).setEnabled(mirror.previewActive && !mirror.frozen);
    }

}

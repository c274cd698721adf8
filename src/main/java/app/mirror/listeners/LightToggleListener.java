/*
 * Toggles the light frame on click, after clearing overlays and hiding the help image. The light
 * icon is then swapped to match the frame's new visibility.
 */
package app.mirror.listeners;

import android.view.View;
import android.widget.ImageView;

import com.valletia.glass.magnifier.magnifying.mirror.Mirror;
import com.valletia.glass.magnifier.magnifying.mirror.R;

public class LightToggleListener implements View.OnClickListener {

    public final Mirror mirror;

    public LightToggleListener(Mirror mirror) {
        this.mirror = mirror;
    }

    @Override
    public void onClick(View view) {
        Mirror.resetOverlays(mirror);
        mirror.findViewById(R.id.helpImage).setVisibility(View.GONE);
        // From GONE the frame becomes VISIBLE with an active preview, or INVISIBLE without one.
        // Any other state goes to GONE, and only GONE selects the off icon.
        mirror.findViewById(R.id.lightFrame).setVisibility(mirror.findViewById(R.id.lightFrame).getVisibility() == View.GONE ? (mirror.previewActive ? View.VISIBLE : View.INVISIBLE) : View.GONE);
        ImageView lightImage = mirror.findViewById(R.id.lightImage);
        lightImage.setImageResource(mirror.findViewById(R.id.lightFrame).getVisibility() == View.GONE ? R.drawable.light : R.drawable.light_on);
    }
}

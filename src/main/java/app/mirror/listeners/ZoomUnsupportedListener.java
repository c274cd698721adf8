/*
 * Hides the help image and shows a long toast saying the camera has no zoom support. The zoom
 * controls are left as they are.
 */
package app.mirror.listeners;

import android.view.View;
import android.widget.Toast;

import com.valletia.glass.magnifier.magnifying.mirror.Mirror;
import com.valletia.glass.magnifier.magnifying.mirror.R;

public class ZoomUnsupportedListener implements View.OnClickListener {

    public final Mirror mirror;

    public ZoomUnsupportedListener(Mirror mirror) {
        this.mirror = mirror;
    }

    @Override
    public void onClick(View v) {
        mirror.findViewById(R.id.helpImage).setVisibility(View.GONE);
        Toast.makeText(mirror.activity, "Zoom is not supported by this camera", Toast.LENGTH_LONG).show();
    }
}

/*
 * Hides the help image on click, toggles the zoom seek bar between visible and invisible, and
 * marks the clicked view as pressed.
 */
package app.mirror.listeners;

import android.view.View;
import android.widget.SeekBar;

import com.valletia.glass.magnifier.magnifying.mirror.Mirror;
import com.valletia.glass.magnifier.magnifying.mirror.R;

public class ZoomToggleListener implements View.OnClickListener {

    public final Mirror mirror;

    public ZoomToggleListener(Mirror mirror) {
        this.mirror = mirror;
    }

    @Override
    public void onClick(View v) {
        mirror.findViewById(R.id.helpImage).setVisibility(View.GONE);
        SeekBar view = mirror.findViewById(R.id.zoomSeekBar);
        // INVISIBLE keeps the bar's layout space, so toggling it does not shift neighboring views.
        view.setVisibility(view.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        v.setPressed(true);
    }
}

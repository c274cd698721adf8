/*
 * Flips the frames grid between visible and gone on click, then invalidates the button passed at
 * construction so that it redraws.
 */
package app.mirror.listeners;

import android.view.View;
import android.widget.ImageButton;

import com.valletia.glass.magnifier.magnifying.mirror.Mirror;
import com.valletia.glass.magnifier.magnifying.mirror.R;

public class FramesToggleListener implements View.OnClickListener {

    public final Mirror mirror;
    public final ImageButton button;

    public FramesToggleListener(Mirror mirror, ImageButton button) {
        this.mirror = mirror;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        // Any state other than VISIBLE, including INVISIBLE, leads to VISIBLE.
        mirror.findViewById(R.id.framesGrid).setVisibility(mirror.findViewById(R.id.framesGrid).getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        button.invalidate();
    }
}

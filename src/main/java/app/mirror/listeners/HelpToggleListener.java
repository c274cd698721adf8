/*
 * Toggles the help image between visible and gone on click. It is then raised to the front of its
 * parent so that it draws above any sibling views it overlaps.
 */
package app.mirror.listeners;

import android.view.View;

import com.valletia.glass.magnifier.magnifying.mirror.Mirror;
import com.valletia.glass.magnifier.magnifying.mirror.R;

public class HelpToggleListener implements View.OnClickListener {

    public final Mirror mirror;

    public HelpToggleListener(Mirror mirror) {
        this.mirror = mirror;
    }

    @Override
    public void onClick(View view) {
        mirror.findViewById(R.id.helpImage).setVisibility(mirror.findViewById(R.id.helpImage).getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        mirror.findViewById(R.id.helpImage).bringToFront();
    }
}

/*
 * The only effect of a click is to set the host's ignoreNextPause flag to true; nothing here
 * clears it.
 */
package app.mirror.listeners;

import android.view.View;

import com.valletia.glass.magnifier.magnifying.mirror.Mirror;

public class MirrorFlagListener implements View.OnClickListener {

    public final Mirror mirror;

    public MirrorFlagListener(Mirror mirror) {
        this.mirror = mirror;
    }

    @Override
    public void onClick(View v) {
        mirror.ignoreNextPause = true;
    }
}

/*
 * Marks the host's next pause to be ignored and then starts the Settings activity from the host's
 * activity. The flag is set before the launch.
 */
package app.mirror.listeners;

import android.content.Intent;
import android.view.View;

import com.valletia.glass.magnifier.magnifying.mirror.Mirror;
import com.valletia.glass.magnifier.magnifying.mirror.Settings;

public class SettingsClickListener implements View.OnClickListener {

    public final Mirror mirror;

    public SettingsClickListener(Mirror mirror) {
        this.mirror = mirror;
    }

    @Override
    public void onClick(View view) {
        mirror.ignoreNextPause = true;
        mirror.activity.startActivity(new Intent(mirror.activity, Settings.class));
    }
}

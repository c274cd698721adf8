/*
 * Hides the help image and shows a long toast saying color effects are unavailable, using the
 * host's activity as the toast context. No camera state is touched.
 */
package app.mirror.listeners;

import android.view.View;
import android.widget.Toast;

import com.valletia.glass.magnifier.magnifying.mirror.Mirror;
import com.valletia.glass.magnifier.magnifying.mirror.R;

public class EffectsUnavailableListener implements View.OnClickListener {

    public final Mirror mirror;

    public EffectsUnavailableListener(Mirror mirror) {
        this.mirror = mirror;
    }

    @Override
    public void onClick(View v) {
        mirror.findViewById(R.id.helpImage).setVisibility(View.GONE);
        Toast.makeText(mirror.activity, "Effects are not available for your device", Toast.LENGTH_LONG).show();
    }
}

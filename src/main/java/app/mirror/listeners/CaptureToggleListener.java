package app.mirror.listeners;

import android.view.View;

import com.valletia.glass.magnifier.magnifying.mirror.Mirror;

public class CaptureToggleListener implements View.OnClickListener {

    public final Mirror mirror;

    public CaptureToggleListener(Mirror mirror) {
        this.mirror = mirror;
    }

    @Override
    public void onClick(View v) {
        // Refreshes capture state only after starting, not in the other branch.
        if (Mirror.captureController.a()) {
            Mirror.captureController.f();
        } else {
            Mirror.captureController.b(new d.b.b.a.a.e(new d.b.b.a.a.e.a()));
            mirror.refreshCaptureState();
        }
    }
}

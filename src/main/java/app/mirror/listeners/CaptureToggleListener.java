package app.mirror.listeners;

import android.view.View;

import com.google.android.gms.ads.AdRequest;

import com.valletia.glass.magnifier.magnifying.mirror.Mirror;

public class CaptureToggleListener implements View.OnClickListener {

    public final Mirror mirror;

    public CaptureToggleListener(Mirror mirror) {
        this.mirror = mirror;
    }

    @Override
    public void onClick(View v) {
        // Refreshes capture state only after starting, not in the other branch.
        if (Mirror.captureController.isLoaded()) {
            Mirror.captureController.show();
        } else {
            Mirror.captureController.loadAd(new AdRequest(new AdRequest.Builder()));
            mirror.refreshCaptureState();
        }
    }
}

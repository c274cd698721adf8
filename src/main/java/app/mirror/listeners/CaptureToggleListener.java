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
        // With an ad ready, its close saves the picture; else the picture is saved at once.
        if (Mirror.interstitialAd.isLoaded()) {
            Mirror.interstitialAd.show();
        } else {
            Mirror.interstitialAd.loadAd(new AdRequest(new AdRequest.Builder()));
            mirror.savePicture();
        }
    }
}

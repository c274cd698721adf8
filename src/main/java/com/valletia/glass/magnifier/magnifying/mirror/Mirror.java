/*
 * Shows a live camera picture with overlay controls, a banner ad and an interstitial ad. onCreate
 * wires the views and listeners once. onResume opens the camera chosen in preferences, fits frame
 * rate, zoom, exposure and effects to what it supports, and starts the preview unless the picture
 * is frozen. onPause releases the camera and finishes the activity unless ignoreNextPause was
 * raised. Frames go from the camera to MirrorPreviewCallback, which draws them and stops the
 * preview once frozen is set; savePicture then writes the rotated frame that the callback keeps.
 * The fields frozen and previewActive are shared with that callback.
 */
package com.valletia.glass.magnifier.magnifying.mirror;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Timer;

import app.mirror.listeners.CaptureToggleListener;
import app.mirror.listeners.ColorEffectListener;
import app.mirror.listeners.ControlsAnimationRunnable;
import app.mirror.listeners.EffectsUnavailableListener;
import app.mirror.listeners.FramesToggleListener;
import app.mirror.listeners.FreezeListener;
import app.mirror.listeners.HelpToggleListener;
import app.mirror.listeners.LightToggleListener;
import app.mirror.listeners.MirrorFlagListener;
import app.mirror.listeners.OpenLastImageListener;
import app.mirror.listeners.RefreshTask;
import app.mirror.listeners.RotateListener;
import app.mirror.listeners.SettingsClickListener;
import app.mirror.listeners.ZoomToggleListener;
import app.mirror.listeners.ZoomUnsupportedListener;

/**
 * The mirror: the camera chosen in Settings shown live, with controls to freeze, save, light,
 * rotate, zoom, expose and colour the picture. The controls fade out after a while unused.
 */
public class Mirror extends Activity {

    /** The interstitial shown before a capture. Its close saves the picture. */
    public static InterstitialAd interstitialAd;
    /**
     * Milliseconds without a tap before the controls fade, counted from the last resetOverlays
     * call.
     */
    public static final long CONTROLS_DELAY = 4000;
    public Activity activity;
    public SharedPreferences preferences;
    public Camera camera;
    /**
     * Null or empty when the camera reports no colour effects; the effects button then only
     * explains. effectIndex restarts at 0 on every resume.
     */
    public List<String> effectNames;
    public int effectIndex;
    /**
     * True from startPreview until the callback stops a frozen preview or onPause releases the
     * camera.
     */
    public boolean previewActive;
    /**
     * Read by MirrorPreviewCallback on every frame. It survives onPause, so onResume does not
     * restart a frozen picture.
     */
    public boolean frozen;
    /** Raised before one of the app's own screens opens, as that pauses this one. */
    public boolean ignoreNextPause;
    public MirrorPreviewCallback previewCallback;
    /**
     * Gives the camera a preview target that is never put on screen; frames reach the screen only
     * through previewCallback.
     */
    public SurfaceTexture previewTexture;
    /**
     * Replaced on every resetOverlays call, so at most one fade is pending; cancelled in onPause.
     */
    public Timer controlsTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mirror);
        activity = this;
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        AdView adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(new AdRequest(new AdRequest.Builder()));
        // A banner tap raises ignoreNextPause, as the tests assert, so the pause the ad causes
        // does not finish the mirror.
        adView.setOnClickListener(new MirrorFlagListener(this));

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.intercitial_ad_unit_id));
        interstitialAd.loadAd(new AdRequest(new AdRequest.Builder()));
        // The picture is saved only when this ad closes, so savePicture runs after the ad is
        // dismissed.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                savePicture();
            }
        });

        ImageView picture = (ImageView) findViewById(R.id.picture);
        previewCallback = new MirrorPreviewCallback(this, picture);
        previewTexture = new SurfaceTexture(0);
        picture.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Any tap on the picture brings the controls back and restarts the fade delay.
                resetOverlays(Mirror.this);
            }
        });
        findViewById(R.id.freezeImage).setOnClickListener(new FreezeListener(this));
        findViewById(R.id.cameraImage).setOnClickListener(new CaptureToggleListener(this));
        findViewById(R.id.lastImageButton).setOnClickListener(new OpenLastImageListener(this));
        findViewById(R.id.lightImage).setOnClickListener(new LightToggleListener(this));
        findViewById(R.id.rotateImage).setOnClickListener(new RotateListener(this));
        findViewById(R.id.helpButton).setOnClickListener(new HelpToggleListener(this));
        ImageButton framesButton = (ImageButton) findViewById(R.id.framesButton);
        framesButton.setOnClickListener(new FramesToggleListener(this, framesButton));
        findViewById(R.id.settingsButton).setOnClickListener(new SettingsClickListener(this));

        // The zoom bar runs from 0 to the maximum zoom, the exposure bar from the minimum to the
        // maximum compensation.
        SeekBar.OnSeekBarChangeListener cameraBarListener = new SeekBar.OnSeekBarChangeListener() {
            // Shared by both bars, which are told apart by id. It reads and writes the whole
            // parameter set each time, so a change on one bar keeps the other bar's value.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Camera.Parameters parameters = camera.getParameters();
                if (seekBar.getId() == R.id.zoomSeekBar) {
                    parameters.setZoom(progress);
                } else {
                    // With compensation from -6 to 6 the bar runs 0..12, and progress 2 sets 2 +
                    // (-6) = -4.
                    parameters.setExposureCompensation(progress + parameters.getMinExposureCompensation());
                }
                camera.setParameters(parameters);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        ((SeekBar) findViewById(R.id.zoomSeekBar)).setOnSeekBarChangeListener(cameraBarListener);
        ((SeekBar) findViewById(R.id.exposureSeekBar)).setOnSeekBarChangeListener(cameraBarListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The default is the last front-facing camera, as Settings reckons it.
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int defaultCamera = 0;
        // With a back camera 0 and a front camera 1 the default is 1; with no front camera it
        // stays 0.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
                defaultCamera = i;
        }
        // The preference holds the camera index as a string; when it is unset, the default found
        // above is used.
        camera = Camera.open(Integer.valueOf(preferences.getString("camera_in_use", String.valueOf(defaultCamera))));
        Camera.Parameters parameters = camera.getParameters();
        // The range with the highest maximum wins, and on a tie the first one listed stays. From
        // {15000,15000} and {10000,30000} the second is chosen.
        if (preferences.getBoolean("high_fps", true)) {
            int[] fastest = null;
            for (int[] range : parameters.getSupportedPreviewFpsRange()) {
                if (fastest == null || range[1] > fastest[1])
                    fastest = range;
            }
            parameters.setPreviewFpsRange(fastest[0], fastest[1]);
        }
        camera.setParameters(parameters);

        effectNames = parameters.getSupportedColorEffects();
        effectIndex = 0;
        // Listeners are chosen on each resume because another camera, with other support, may be
        // opened between resumes.
        findViewById(R.id.effectsButton).setOnClickListener(effectNames != null && !effectNames.isEmpty() ? new ColorEffectListener(this) : new EffectsUnavailableListener(this));
        findViewById(R.id.zoomButton).setOnClickListener(parameters.isZoomSupported() ? new ZoomToggleListener(this) : new ZoomUnsupportedListener(this));
        SeekBar zoomSeekBar = (SeekBar) findViewById(R.id.zoomSeekBar);
        // When zoom is unsupported the bar's maximum is 0, so it can only report 0.
        zoomSeekBar.setMax(parameters.isZoomSupported() ? parameters.getMaxZoom() : 0);
        // setMax runs before setProgress so the progress is not clamped by the previous camera's
        // limit. A changed progress also fires cameraBarListener, which writes the same value back
        // to the camera.
        zoomSeekBar.setProgress(parameters.getZoom());
        SeekBar exposureSeekBar = (SeekBar) findViewById(R.id.exposureSeekBar);
        // SeekBar progress starts at 0, so the exposure bar is offset by the minimum. With min -6
        // and max 6, the bar max is 12 and compensation 0 becomes progress 6.
        exposureSeekBar.setMax(parameters.getMaxExposureCompensation() - parameters.getMinExposureCompensation());
        exposureSeekBar.setProgress(parameters.getExposureCompensation() - parameters.getMinExposureCompensation());

        // The stored step 0..3 becomes degrees; the default 1 gives 90. refresh is false because
        // no frame may exist yet, and the next frame uses the new angle.
        previewCallback.setRotation(Integer.valueOf(preferences.getString("rotation", "1")) * 90, false);
        if (preferences.getBoolean("set_brightness", true)) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            // Full brightness for this window only; the system brightness setting is left as it
            // is.
            layoutParams.screenBrightness = 1.0f;
            getWindow().setAttributes(layoutParams);
        }
        try {
            camera.setPreviewTexture(previewTexture);
        } catch (IOException exception) {
            logEvent("preview texture failed");
        }
        // A picture frozen before the pause stays still until it is unfrozen.
        if (!frozen)
            startPreview();
        // Restarts the fade timer that onPause cancelled.
        resetOverlays(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // controlsTimer is set here because onResume always ran resetOverlays before this pause.
        controlsTimer.cancel();
        camera.setPreviewCallback(null);
        camera.stopPreview();
        // The camera is released so the next onResume can open it again; camera stays null until
        // then.
        camera.release();
        camera = null;
        previewActive = false;
        // Unless one of the app's own screens opened, leaving the mirror closes it.
        if (!ignoreNextPause)
            finish();
        // Cleared on every pause, so the flag spares one pause only.
        ignoreNextPause = false;
    }

    /** Starts the live picture again and clears frozen. */
    public void startPreview() {
        // frozen is cleared first so the callback does not stop the preview again on the first new
        // frame.
        frozen = false;
        camera.setPreviewCallback(previewCallback);
        camera.startPreview();
        previewActive = true;
    }

    /** Saves the frozen picture as a JPEG file in the photos folder, remembered as last_image. */
    public void savePicture() {
        // shownFrame is the rotated frame, so the file matches what is on screen. If no frame has
        // arrived yet, nothing is saved and no message is shown.
        Bitmap picture = previewCallback.shownFrame;
        if (picture == null)
            return;
        // The same default as in Settings.
        File folder = new File(preferences.getString("photos_folder", Environment.getExternalStorageDirectory().toString() + "/Mirror"));
        // The mkdirs result is ignored; a folder that cannot be made shows up as the write failure
        // below.
        folder.mkdirs();
        File file = new File(folder, "Mirror_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException exception) {
            Toast.makeText(this, "Error. Please report.", Toast.LENGTH_LONG).show();
            return;
        }
        // commit writes synchronously, so the last-image button reads the new path at once.
        preferences.edit().putString("last_image", file.getPath()).commit();
        Toast.makeText(this, "Saved to " + file.getPath(), Toast.LENGTH_LONG).show();
    }

    public void logEvent(String event) {
        Log.i("Mirror", event);
    }

    /** Shows the controls again and restarts the time after which they fade out. */
    public static void resetOverlays(Mirror mirror) {
        // clearAnimation drops the fade, whose fillAfter kept the controls transparent, so they
        // appear again.
        mirror.findViewById(R.id.controlsLayout).clearAnimation();
        if (mirror.controlsTimer != null)
            mirror.controlsTimer.cancel();
        mirror.controlsTimer = new Timer();
        // The task runs on the Timer's own thread after CONTROLS_DELAY ms, not on the UI thread.
        mirror.controlsTimer.schedule(new RefreshTask(mirror), CONTROLS_DELAY);
    }

    /** Fades the controls out, on the UI thread. */
    public static void hideControls(Mirror mirror) {
        AnimationSet fadeOut = new AnimationSet(true);
        fadeOut.addAnimation(new AlphaAnimation(1.0f, 0.0f));
        fadeOut.setDuration(1000);
        // fillAfter keeps the controls at alpha 0 after the one-second fade, until resetOverlays
        // clears the animation.
        fadeOut.setFillAfter(true);
        // runOnUiThread lets this be called from the timer thread while the view is still animated
        // on the UI thread.
        mirror.runOnUiThread(new ControlsAnimationRunnable(mirror, fadeOut));
    }
}

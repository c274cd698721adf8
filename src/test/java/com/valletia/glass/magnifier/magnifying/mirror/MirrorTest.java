/*
 * Robolectric tests that run Mirror against ShadowCamera and check each control by clicking it,
 * then reading what the camera, preferences, toasts and started intents end up holding. open
 * registers the cameras and parameters before building the activity, since onResume reads them.
 * frame pushes one preview frame through the shadow straight into MirrorPreviewCallback. Native
 * graphics mode lets the bitmaps really be created, rotated and compressed.
 */
package com.valletia.glass.magnifier.magnifying.mirror;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MirrorTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    private ActivityController<Mirror> controller;
    private Mirror mirror;

    /** A back camera 0 and a front camera 1, camera 1 with the given parameters, then the mirror. */
    private Mirror open(String... parameterPairs) {
        // With no camera_in_use preference the mirror opens camera 1, the one given the
        // parameters.
        for (int i = 0; i < 2; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = i;
            ShadowCamera.addCameraInfo(i, info);
        }
        Camera camera = Camera.open(1);
        Camera.Parameters parameters = camera.getParameters();
        for (int i = 0; i < parameterPairs.length; i += 2)
            parameters.set(parameterPairs[i], parameterPairs[i + 1]);
        // The parameters are stored before setup so that onResume reads them.
        camera.setParameters(parameters);
        camera.release();
        controller = Robolectric.buildActivity(Mirror.class).setup();
        return mirror = controller.get();
    }

    private void click(int id) {
        assertTrue(mirror.findViewById(id).performClick());
    }

    private void frame() {
        // 640*480*3/2 = 460800 bytes is one NV21 frame of 640x480, the preview size the 480-wide
        // rotated picture implies.
        shadowOf(mirror.camera).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
    }

    private Bitmap shown() {
        return ((BitmapDrawable) ((ImageView) mirror.findViewById(R.id.picture)).getDrawable()).getBitmap();
    }

    private int visibility(int id) {
        return mirror.findViewById(id).getVisibility();
    }

    private int icon(int id) {
        return shadowOf(((ImageView) mirror.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void freezeStopsThePictureAndUnfreezeRestartsIt() {
        open();
        frame();
        Bitmap live = shown();
        // The default rotation of 90 degrees turns 640x480 into a picture 480 wide.
        assertEquals(480, live.getWidth());
        click(R.id.freezeImage);
        assertEquals(View.VISIBLE, visibility(R.id.cameraImage));
        assertEquals(View.GONE, visibility(R.id.rotateImage));
        // This frame arrives while frozen: it is shown, and then the preview stops.
        frame();
        Bitmap still = shown();
        assertNotSame(live, still);
        assertFalse(mirror.previewActive);
        assertFalse(shadowOf(mirror.camera).isPreviewing());
        // With the callback detached, a further frame changes nothing.
        frame();
        assertSame(still, shown());
        click(R.id.freezeImage);
        assertFalse(mirror.frozen);
        assertTrue(mirror.previewActive);
        assertTrue(shadowOf(mirror.camera).isPreviewing());
        assertEquals(View.GONE, visibility(R.id.cameraImage));
        frame();
        assertNotSame(still, shown());
    }

    @Test
    public void captureSavesAJpegThatTheLastImageButtonOpens() throws Exception {
        // Photos go to a temporary folder, set before open; savePicture reads the preference on
        // every save.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("photos_folder", temp.getRoot() + "/photos").commit();
        open();
        click(R.id.lastImageButton);
        assertEquals("No Image", ShadowToast.getTextOfLatestToast());
        assertFalse(mirror.ignoreNextPause);
        assertNull(shadowOf(mirror).getNextStartedActivity());

        // A frame must arrive after freezing so that there is a shown frame to save.
        click(R.id.freezeImage);
        frame();
        click(R.id.cameraImage);
        File saved = new File(mirror.preferences.getString("last_image", ""));
        assertEquals(new File(temp.getRoot(), "photos"), saved.getParentFile());
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(saved)) {
            assertEquals(2, in.read(head));
        }
        // FF D8 opens every JPEG file.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, head);

        click(R.id.lastImageButton);
        Intent view = shadowOf(mirror).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(saved), view.getData());
        // Opening the viewer raises ignoreNextPause so the pause it causes keeps the mirror alive.
        assertTrue(mirror.ignoreNextPause);
    }

    @Test
    public void lightHelpAndFramesToggle() {
        open();
        click(R.id.lightImage);
        assertEquals(View.VISIBLE, visibility(R.id.lightFrame));
        assertEquals(R.drawable.light_on, icon(R.id.lightImage));
        click(R.id.lightImage);
        assertEquals(View.GONE, visibility(R.id.lightFrame));
        assertEquals(R.drawable.light, icon(R.id.lightImage));
        for (int[] toggle : new int[][]{{R.id.helpButton, R.id.helpImage}, {R.id.framesButton, R.id.framesGrid}}) {
            click(toggle[0]);
            assertEquals(View.VISIBLE, visibility(toggle[1]));
            click(toggle[0]);
            assertEquals(View.GONE, visibility(toggle[1]));
        }
    }

    @Test
    public void rotateStepsTheSettingAndTurnsThePicture() {
        open();
        frame();
        // From the default 1, the button steps to 2 and 3, then wraps to 0; each quarter turn
        // swaps the picture's width and height.
        for (String rotation : new String[]{"2", "3", "0"}) {
            int height = shown().getHeight();
            click(R.id.rotateImage);
            assertEquals(rotation, mirror.preferences.getString("rotation", null));
            assertEquals(height, shown().getWidth());
        }
    }

    @Test
    public void zoomBarSetsTheZoomWhereSupportedElseAToastExplains() {
        open();
        click(R.id.zoomButton);
        // The default shadow parameters report no zoom, so the button only shows a toast.
        assertEquals("Zoom is not supported by this camera", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, visibility(R.id.zoomSeekBar));

        open("zoom-supported", "true", "max-zoom", "10");
        click(R.id.zoomButton);
        assertEquals(View.VISIBLE, visibility(R.id.zoomSeekBar));
        SeekBar bar = mirror.findViewById(R.id.zoomSeekBar);
        assertEquals(10, bar.getMax());
        bar.setProgress(7);
        // setProgress fires the bar listener, which writes the zoom straight to the camera.
        assertEquals(7, mirror.camera.getParameters().getZoom());
        click(R.id.zoomButton);
        assertEquals(View.INVISIBLE, visibility(R.id.zoomSeekBar));
    }

    @Test
    public void exposureBarSetsTheCompensation() {
        open();
        SeekBar bar = mirror.findViewById(R.id.exposureSeekBar);
        // 12 is max minus min of the default compensation; progress 2 maps to -4, so min is -6.
        assertEquals(12, bar.getMax());
        bar.setProgress(2);
        assertEquals(-4, mirror.camera.getParameters().getExposureCompensation());
    }

    @Test
    public void effectsCycleAndWrapElseAToastExplains() {
        open();
        click(R.id.effectsButton);
        assertEquals("Effects are not available for your device", ShadowToast.getTextOfLatestToast());

        // effectIndex starts at 0 (none), so clicks step to mono and negative, then wrap to none.
        open("effect-values", "none,mono,negative");
        for (String effect : Arrays.asList("mono", "negative", "none")) {
            click(R.id.effectsButton);
            assertEquals(effect, mirror.camera.getParameters().getColorEffect());
        }
    }

    @Test
    public void settingsKeepTheMirrorOtherPausesCloseIt() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("camera_in_use", "0").commit();
        open();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertEquals(1.0f, mirror.getWindow().getAttributes().screenBrightness, 0);
        int[] fps = new int[2];
        mirror.camera.getParameters().getPreviewFpsRange(fps);
        // high_fps is on by default, so the range with the highest maximum is set.
        assertArrayEquals(new int[]{10000, 30000}, fps);
        // Settings raises ignoreNextPause, so the following pause releases the camera but keeps
        // the activity.
        click(R.id.settingsButton);
        assertEquals(Settings.class.getName(), shadowOf(mirror).getNextStartedActivity().getComponent().getClassName());
        Camera camera = mirror.camera;
        controller.pause();
        assertTrue(shadowOf(camera).isReleased());
        assertFalse(mirror.isFinishing());
        // That pause cleared the flag, so the next pause finishes the activity.
        assertFalse(mirror.ignoreNextPause);
        controller.resume().pause();
        assertTrue(mirror.isFinishing());
    }

    @Test
    public void controlsFadeAfterTheDelayAndATapBringsThemBack() throws Exception {
        open();
        View controls = mirror.findViewById(R.id.controlsLayout);
        assertNull(controls.getAnimation());
        // A real sleep is needed because the fade is scheduled on a java.util.Timer thread, not
        // the looper; idle then runs the posted animation.
        Thread.sleep(Mirror.CONTROLS_DELAY + 500);
        shadowOf(mirror.getMainLooper()).idle();
        assertNotNull(controls.getAnimation());
        click(R.id.picture);
        assertNull(controls.getAnimation());
    }

    @Test
    public void adTapRaisesIgnoreNextPause() {
        open();
        click(R.id.adView);
        assertTrue(mirror.ignoreNextPause);
    }

    @Test
    public void verticalSeekBarTouchSetsProgressFromTheTopUnlessFrozen() {
        open();
        SeekBar bar = mirror.findViewById(R.id.exposureSeekBar);
        bar.layout(0, 0, 40, 240);
        assertTrue(bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 60, 0)));
        // The bar reads touches from the top: y 60 of 240 is a quarter of the way down, so
        // progress is 12 - 3 = 9.
        assertEquals(12 - 12 * 60 / 240, bar.getProgress());
        click(R.id.freezeImage);
        // While frozen, the bar refuses the move and keeps 9.
        assertFalse(bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 20, 180, 0)));
        assertEquals(9, bar.getProgress());
    }
}

/*
 * Checks the app's entry flow under Robolectric. The launcher intent opens SPLASH, which shows the
 * indicator named in its extra and, after a delay of at most 1.5 s, finishes and starts
 * StartingActivity. StartingActivity asks only for the permissions not yet granted, and its
 * buttons open Mirror, a share chooser and a store page. StartingActivity.interstitialAd is
 * static, so its loaded state carries from one click to the next. InterstitialAd here marks itself
 * loaded on loadAd, and its show() calls onAdClosed before returning.
 */
package com.valletia.glass.magnifier.magnifying.mirror;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.wang.avi.AVLoadingIndicatorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashShowsIndicatorThenOpensStartScreen() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The manifest's launcher entry must be SPLASH.
        assertEquals(SPLASH.class.getName(), launch.getComponent().getClassName());
        SPLASH splash = Robolectric.buildActivity(SPLASH.class, launch.putExtra("BallClipRotateIndicator", "BallClipRotateIndicator")).setup().get();
        AVLoadingIndicatorView avi = splash.findViewById(R.id.avi);
        assertEquals(View.VISIBLE, avi.getVisibility());
        // SPLASH passes the extra's name on to the view, so the view holds the given name rather
        // than its default.
        assertEquals("BallClipRotateIndicator", avi.indicator);

        assertFalse(splash.isFinishing());
        // Advancing the looper clock by 1500 ms runs SPLASH's delayed step, which finishes it and
        // starts StartingActivity.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(splash.isFinishing());
        assertEquals(StartingActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startScreenAsksForMissingPermissionsOnly() {
        // Under Robolectric a new app has none of the three permissions, so all three are
        // requested, under code 7 and in this order.
        StartingActivity start = Robolectric.setupActivity(StartingActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(start).getLastRequestedPermission();
        assertEquals(7, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE}, request.requestedPermissions);
        // 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED; with the camera denied, the
        // activity must still build its options menu.
        start.onRequestPermissionsResult(7, request.requestedPermissions, new int[]{0, -1, 0});
        assertTrue(start.onCreateOptionsMenu(new RoboMenu(start)));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Once all three permissions are granted, a new StartingActivity requests nothing.
        assertNull(shadowOf(Robolectric.setupActivity(StartingActivity.class)).getLastRequestedPermission());
    }

    @Test
    public void mirrorButtonOpensMirrorWithAndWithoutReadyInterstitial() {
        StartingActivity start = Robolectric.setupActivity(StartingActivity.class);
        // The interstitial is loaded while StartingActivity is set up.
        assertTrue(StartingActivity.interstitialAd.isLoaded());
        // With an ad ready, the click shows it; show() calls onAdClosed at once, and Mirror is
        // started.
        start.findViewById(R.id.img_mirror).performClick();
        assertEquals(Mirror.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        // The interstitial was used up: it is reloaded and Mirror opens at once.
        assertFalse(StartingActivity.interstitialAd.isLoaded());
        start.findViewById(R.id.img_mirror).performClick();
        assertEquals(Mirror.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        // The second click found no ad ready and loaded a new one.
        assertTrue(StartingActivity.interstitialAd.isLoaded());
    }

    @Test
    public void shareAndRateButtons() {
        StartingActivity start = Robolectric.setupActivity(StartingActivity.class);
        start.findViewById(R.id.img_share).performClick();
        // Share goes through a chooser wrapping a send intent whose text holds the app's store id.
        Intent chooser = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.valletia.glass.magnifier.magnifying.mirror"));

        start.findViewById(R.id.img_rate).performClick();
        Intent rate = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate opens the app's store page by its package id.
        assertEquals("https://play.google.com/store/apps/details?id=com.valletia.glass.magnifier.magnifying.mirror", rate.getDataString());
    }
}

package com.valletia.glass.magnifier.magnifying.mirror;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.AdapterInitializer;
import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.AdsService;
import com.google.android.gms.internal.ads.AppIdHolder;
import com.google.android.gms.internal.ads.FallbackInitializationStatus;
import com.google.android.gms.internal.ads.Flag;
import com.google.android.gms.internal.ads.Flags;
import com.google.android.gms.internal.ads.FlagsHolder;
import com.google.android.gms.internal.ads.InitializationCallback;
import com.google.android.gms.internal.ads.MobileAdsSettingManager;

/**
 * Acts as the home screen. It initializes the mobile ads SDK, loads a banner and an interstitial,
 * asks for camera and storage permissions on Android 6.0 and later, and wires the mirror, share
 * and rate buttons. The mirror button opens Mirror directly when no interstitial is ready. When
 * one is ready, the ad listener opens Mirror once the ad is closed, so both paths reach the same
 * screen.
 */
public class StartingActivity extends Activity {
    public ImageView mirrorButton;
    /**
     * Static, so it belongs to the class rather than to one activity instance; each run of
     * onCreate replaces it with a new interstitial.
     */
    public static InterstitialAd interstitialAd;
    public ImageView shareButton;
    public ImageView rateButton;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starting);
        String appId=getString(R.string.app_id);
        // Initialize the mobile ads SDK with the app id
        MobileAdsSettingManager settingManager = MobileAdsSettingManager.getInstance();
        // The lock plus the isInitializing and isInitialized flags let only the first caller run
        // the setup. isInitializing is set before any work, so a second onCreate skips the block
        // even while setup is still under way.
        synchronized (settingManager.lock) {
            if (!settingManager.isInitializing && !settingManager.isInitialized) {
                settingManager.isInitializing = true;
                try {
                    // The app id holder is created lazily on first use and given this app's id
                    // before the ads service connects.
                    if (AppIdHolder.instance == null) {
                        AppIdHolder.instance = new AppIdHolder();
                    }
                    AppIdHolder.instance.setAppId(this, appId);
                    settingManager.connectAdsService(this);
                    settingManager.adsService.setAdapterInitializer(new AdapterInitializer());
                    settingManager.adsService.initialize();
                    AdsService adsService = settingManager.adsService;
                    InitializationCallback initCallback = new InitializationCallback(settingManager, this);
                    adsService.initializeAdapters(appId, new ObjectWrapper<>(initCallback));
                    Flags.initialize(this);
                    Flag<Boolean> initFlag = Flags.INITIALIZATION_AVAILABLE;
                    // When the initialization flag is off and the SDK version string does not end
                    // in 0, a warning is logged and a fallback status is installed, so ad requests
                    // can still be made.
                    if (!FlagsHolder.instance.flags.get(initFlag) && !settingManager.getVersionString().endsWith("0")) {
                        AdsLog.warn("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.initializationStatus = new FallbackInitializationStatus(settingManager);
                    }
                } catch (RemoteException exception) {
                    // A RemoteException from the service calls is logged, and onCreate goes on to
                    // load the ads.
                    AdsLog.error("MobileAdsSettingManager initialization failed", exception);
                }
            }
        }
        AdView adView = (AdView) findViewById(R.id.adView);
        // The banner loads right away, independently of the interstitial.
        adView.loadAd(new AdRequest(new AdRequest.Builder()));

        interstitialAd = new InterstitialAd(StartingActivity.this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.intercitial_ad_unit_id));
        // Loading starts here so the interstitial may be ready by the time the mirror button is
        // pressed.
        interstitialAd.loadAd(new AdRequest(new AdRequest.Builder()));


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasWriteStoragePermission =ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int hasCamera = ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.CAMERA);
            int hasreadStorage = ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE);

            // The request is made only when at least one of the three permissions is missing.
            if (!(hasWriteStoragePermission == PackageManager.PERMISSION_GRANTED
                    && hasCamera == PackageManager.PERMISSION_GRANTED
                    && hasreadStorage == PackageManager.PERMISSION_GRANTED)) {
                String[] permissions = new String[]{
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.CAMERA,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                };

                // Request code 7 must match the check in onRequestPermissionsResult.
                int requestCode=7;
                int currentapiVersion = Build.VERSION.SDK_INT;
                if (currentapiVersion >= Build.VERSION_CODES.M) {
                    // An activity implementing the validator gets to check the request code before
                    // the request is sent.
                    if (this instanceof ActivityCompat.RequestPermissionsRequestCodeValidator) {
                        ((ActivityCompat.RequestPermissionsRequestCodeValidator) this).validateRequestPermissionsRequestCode(requestCode);
                    }
                    this.requestPermissions(permissions, requestCode);
                } else if (this instanceof ActivityCompat.OnRequestPermissionsResultCallback) {
                    new Handler(Looper.getMainLooper()).post(new ActivityCompat.PermissionResultRunnable(permissions, this, requestCode));
                }
            }
        }
        mirrorButton = (ImageView) findViewById(R.id.img_mirror);
        shareButton = (ImageView) findViewById(R.id.img_share);
        rateButton = (ImageView) findViewById(R.id.img_rate);

        mirrorButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // isLoaded is false while a load is pending or after a failed load. In that case a
                // new load starts and Mirror opens without an ad.
                if (interstitialAd.isLoaded()) {

                    // Mirror is not started here; onAdClosed starts it after the user dismisses
                    // the ad.
                    interstitialAd.show();

                } else {
                    // Ad wasn't loaded.
                    interstitialAd.loadAd(new AdRequest(new AdRequest.Builder()));
                    Intent myIntent = new Intent(getApplicationContext(), Mirror.class);
                    startActivity(myIntent);
                }

            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Mirror for makeup.\t\n https://play.google.com/store/apps/details?id=com.valletia.glass.magnifier.magnifying.mirror");
                sendIntent.setType("text/plain");
                // The chooser lets the user pick the sharing app, and the message text carries the
                // store listing link.
                Intent chooserIntent = Intent.createChooser(sendIntent,"Mirror for makeup");
                startActivity(chooserIntent);

            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                marketIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.valletia.glass.magnifier.magnifying.mirror"));
                startActivity(marketIntent);

            }
        });



        // Set after the buttons but still within onCreate, so the listener is in place before any
        // click can show the ad.
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed(){
              Intent  myIntent = new Intent(getApplicationContext(), Mirror.class);
                startActivity(myIntent);
            }

        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // grantResults follows the order of the requested array: index 0 is write storage, 1 is
        // camera and 2 is read storage.
        if (requestCode == 7 && grantResults.length > 0) {
            if (grantResults[0]==PackageManager.PERMISSION_GRANTED){
                // The Permission was Granted Now You can Perform Your Actions
            }
            if(grantResults[1]==PackageManager.PERMISSION_GRANTED){

            }

            if(grantResults[2]==PackageManager.PERMISSION_GRANTED){

            }
        }
    }
}

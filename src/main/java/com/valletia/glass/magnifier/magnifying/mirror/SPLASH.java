/*
 * Shows a loading animation, then replaces itself with StartingActivity after a fixed delay. The
 * indicator type comes from the launching intent's "BallClipRotateIndicator" extra, and a
 * main-thread Handler runs the hand-off.
 */
package com.valletia.glass.magnifier.magnifying.mirror;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.wang.avi.AVLoadingIndicatorView;

public class SPLASH extends Activity {

    public AVLoadingIndicatorView avi;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);


        String indicator=getIntent().getStringExtra("BallClipRotateIndicator");
        avi=( AVLoadingIndicatorView)findViewById(R.id.avi);


        avi.setIndicator(indicator);
      avi.show();

        // wait for 1.5 seconds and then go to the starting activity
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Finishing first keeps the splash off the back stack, so pressing back in
                // StartingActivity does not return here.
                finish();
                Intent mySuperIntent = new Intent(getBaseContext(), StartingActivity.class);
                startActivity(mySuperIntent);
                avi.hide();
            }
        }, 1500);
    }
}

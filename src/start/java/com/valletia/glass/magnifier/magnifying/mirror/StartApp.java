/*
 * Runs under Robolectric with native graphics so that views really draw into the bitmap. The
 * launcher activity is built and set up. The main looper then advances 1500 ms so the splash's
 * delayed work can start the next activity, and the intent it started is turned into the second
 * activity. The view tree below the content root is printed depth first, and the whole decor view
 * is drawn to a PNG.
 */
package com.valletia.glass.magnifier.magnifying.mirror;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does, from the manifest's launcher activity, lets the splash pass,
 * then prints the start screen's views and writes its screenshot to target/start-screen.png.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("Launcher: " + splash.getClass().getSimpleName());
        // Virtual time only: idleFor runs the tasks posted within 1500 ms without really waiting.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofMillis(1500));
        System.out.println("Splash finished: " + splash.isFinishing());
        // The splash's startActivity is only recorded; building the activity here plays the
        // system's part.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity start = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("Start screen: " + start.getClass().getSimpleName());
        View root = start.getWindow().getDecorView();
        print(root.findViewById(android.R.id.content), "  ");

        Bitmap screenshot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screenshot));
        // The target folder must already exist for the stream to open.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screen.png");
    }

    private static void print(View view, String indent) {
        // Ids are shown by resource entry name; views without an id show none.
        String id = view.getId() == View.NO_ID ? "" : " id/" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\""
                : view.getContentDescription() != null ? " \"" + view.getContentDescription() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level of nesting adds two spaces.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}

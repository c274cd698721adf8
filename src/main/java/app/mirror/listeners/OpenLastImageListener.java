/*
 * Opens the last saved image in an app that handles an image VIEW intent. The image path is read
 * from the host's preferences under last_image.
 */
package app.mirror.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.valletia.glass.magnifier.magnifying.mirror.Mirror;
import com.valletia.glass.magnifier.magnifying.mirror.R;

import java.io.File;

public class OpenLastImageListener implements View.OnClickListener {

    public final Mirror mirror;

    public OpenLastImageListener(Mirror mirror) {
        this.mirror = mirror;
    }

    @Override
    public void onClick(View v) {
        mirror.findViewById(R.id.helpImage).setVisibility(View.GONE);
        String lastFilePath = mirror.preferences.getString("last_image", "");
        // An absent or empty path shows a short No Image toast and launches nothing.
        if (lastFilePath.equals("")) {
            Toast.makeText(mirror.activity, "No Image", Toast.LENGTH_SHORT).show();
            return;
        }
        // The flag is set before startActivity, which is the call that moves the host out of the
        // foreground.
        mirror.ignoreNextPause = true;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(lastFilePath)), "image/*");
        mirror.startActivity(intent);
    }
}

/*
 * Runs the animation set given at construction on the host's controls layout whenever run is
 * called. Both references are final, so each run reuses the same host and animation.
 */
package app.mirror.listeners;

import android.view.animation.AnimationSet;

import com.valletia.glass.magnifier.magnifying.mirror.Mirror;
import com.valletia.glass.magnifier.magnifying.mirror.R;

public class ControlsAnimationStarter implements Runnable {

    public final Mirror mirror;
    public final AnimationSet animation;

    public ControlsAnimationStarter(Mirror mirror, AnimationSet animation) {
        this.mirror = mirror;
        this.animation = animation;
    }

    @Override
    public void run() {
        mirror.findViewById(R.id.controlsLayout).startAnimation(animation);
    }
}

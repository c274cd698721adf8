/*
 * A timer task that calls Mirror.hideControls on its host each time it fires.
 */
package app.mirror.listeners;

import com.valletia.glass.magnifier.magnifying.mirror.Mirror;

import java.util.TimerTask;

public class RefreshTask extends TimerTask {

    public final Mirror mirror;

    public RefreshTask(Mirror mirror) {
        this.mirror = mirror;
    }

    @Override
    public void run() {
        Mirror.hideControls(mirror);
    }
}

// Stand-in for the material library's animator helper (not served).
package d.b.b.b;

import android.animation.Animator;
import android.animation.AnimatorSet;

import java.util.List;

public class a {

    /** Plays the animators together in the set. */
    public static void o(AnimatorSet animatorSet, List<Animator> animators) {
        animatorSet.playTogether(animators);
    }
}

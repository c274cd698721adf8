// Stand-in for the material library's animator helper (not served).
package com.google.android.material.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;

import java.util.List;

public class AnimatorSetCompat {

    /** Plays the animators together in the set. */
    public static void playTogether(AnimatorSet animatorSet, List<Animator> animators) {
        // The library also adds an empty animator spanning the longest delay plus duration.
        animatorSet.playTogether(animators);
    }
}

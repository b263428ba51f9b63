// Stand-in for Fragmentation (not served on Maven Central): the transition animations used when fragments are started and popped.
package me.yokeyword.fragmentation.anim;

import android.view.animation.Animation;

/**
 * Supplies the animations of fragments started with SupportFragment.start and of the pop that
 * undoes it. This base supplies none, so the fragment manager's default transition is used.
 */
public class FragmentAnimator {
    /**
     * @param enter true for the fragment that appears, false for the one that goes away
     * @param pop   true when the back stack is popped, false when a fragment is started
     * @return the animation, or null for the default transition
     */
    public Animation createAnimation(boolean enter, boolean pop) {
        return null;
    }
}

// Stand-in for Fragmentation (not served on Maven Central): an activity that hosts a stack of SupportFragments and routes the back key to them.
package me.yokeyword.fragmentation;

import android.support.v7.app.AppCompatActivity;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Hosts SupportFragments. The back key is first offered to the visible fragments (deepest child
 * first, see {@link SupportFragment#onBackPressedSupport()}); if none consumes it,
 * {@link #onBackPressedSupport()} pops the back stack or finishes the activity.
 */
public class SupportActivity extends AppCompatActivity {
    private FragmentAnimator mFragmentAnimator;

    /**
     * Shows fragment as the first fragment of the container (it is not put on the back stack).
     */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        getSupportFragmentManager().beginTransaction()
                .add(containerId, toFragment, toFragment.getClass().getName())
                .commit();
    }

    /**
     * Animations used by the fragments of this activity when started and popped; called once.
     */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    FragmentAnimator getFragmentAnimator() {
        if (mFragmentAnimator == null) {
            mFragmentAnimator = onCreateFragmentAnimator();
        }
        return mFragmentAnimator;
    }

    @Override
    public void onBackPressed() {
        if (!SupportFragment.dispatchBackPressed(getSupportFragmentManager())) {
            onBackPressedSupport();
        }
    }

    /**
     * Back key not consumed by a fragment: pops the last started fragment, or finishes the
     * activity when the back stack is empty.
     */
    public void onBackPressedSupport() {
        super.onBackPressed();
    }
}

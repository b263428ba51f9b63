// Stand-in for Fragmentation (not served on Maven Central): a fragment that starts sibling fragments on a back stack, hosts tab fragments, and gets lazy-init, enter-animation and back-key callbacks.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Base fragment of the chat screens. Fragments are added with the class name as tag.
 */
public class SupportFragment extends Fragment {
    /**
     * The hosting activity, set when attached.
     */
    protected FragmentActivity _mActivity;

    private Bundle mSavedInstanceState;
    private boolean mLazyInited;
    private boolean mEnterAnimationPending;
    private boolean mEnterAnimationEnded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isVisibleToUser()) {
            lazyInit();
        }
        // The enter animation (if any) is created after this call in the same transaction; the
        // posted check runs after it and ends at once when there is none.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!mEnterAnimationPending) {
                    enterAnimationEnded();
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && getView() != null && isVisibleToUser()) {
            lazyInit();
        }
    }

    private boolean isVisibleToUser() {
        Fragment parent = getParentFragment();
        return !isHidden() && (parent == null || !parent.isHidden());
    }

    private void lazyInit() {
        if (!mLazyInited) {
            mLazyInited = true;
            onLazyInitView(mSavedInstanceState);
        }
    }

    /**
     * Called once, the first time this fragment is shown (right after its view is created, or
     * when a hidden tab is first shown).
     */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Called once after the enter animation of this fragment has ended, or right after its view
     * is created when it enters without animation.
     */
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    private void enterAnimationEnded() {
        if (!mEnterAnimationEnded && isAdded()) {
            mEnterAnimationEnded = true;
            onEnterAnimationEnd(mSavedInstanceState);
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (transit != FragmentTransaction.TRANSIT_FRAGMENT_OPEN
                && transit != FragmentTransaction.TRANSIT_FRAGMENT_CLOSE) {
            return super.onCreateAnimation(transit, enter, nextAnim);
        }
        if (!(_mActivity instanceof SupportActivity)) {
            return null;
        }
        FragmentAnimator animator = ((SupportActivity) _mActivity).getFragmentAnimator();
        boolean pop = transit == FragmentTransaction.TRANSIT_FRAGMENT_CLOSE;
        Animation animation = animator == null ? null : animator.createAnimation(enter, pop);
        if (animation != null && enter && !pop && !mEnterAnimationEnded) {
            mEnterAnimationPending = true;
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    enterAnimationEnded();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        return animation;
    }

    /**
     * Back key pressed while this fragment is the visible one. Return true to consume it; false
     * lets the parent fragment, then the activity, handle it.
     */
    public boolean onBackPressedSupport() {
        return false;
    }

    /**
     * Offers the back key to the visible SupportFragment of fm, its visible children first.
     */
    static boolean dispatchBackPressed(FragmentManager fm) {
        SupportFragment top = getTopVisibleFragment(fm);
        if (top == null) {
            return false;
        }
        return dispatchBackPressed(top.getChildFragmentManager()) || top.onBackPressedSupport();
    }

    private static SupportFragment getTopVisibleFragment(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        if (fragments == null) {
            return null;
        }
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof SupportFragment && fragment.isAdded() && !fragment.isHidden()) {
                return (SupportFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Result hook for fragments started for a result. This stand-in starts none that way, so it
     * is never called.
     */
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /**
     * Shows toFragment in this fragment's container on top of it and hides this one. The step is
     * put on the back stack, so back pops toFragment and shows this fragment again.
     */
    public void start(SupportFragment toFragment) {
        String tag = toFragment.getClass().getName();
        getFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(getId(), toFragment, tag)
                .hide(this)
                .addToBackStack(tag)
                .commit();
    }

    /**
     * Adds the child fragments to the container of this fragment's view; only the one at
     * showPosition is visible.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... toFragments) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            SupportFragment fragment = toFragments[i];
            ft.add(containerId, fragment, fragment.getClass().getName());
            if (i != showPosition) {
                ft.hide(fragment);
            }
        }
        ft.commit();
    }

    /**
     * Shows showFragment and hides hideFragment; both belong to the same fragment manager.
     */
    public void showHideFragment(SupportFragment showFragment, SupportFragment hideFragment) {
        if (showFragment == hideFragment) {
            return;
        }
        FragmentTransaction ft = showFragment.getFragmentManager().beginTransaction().show(showFragment);
        if (hideFragment != null) {
            ft.hide(hideFragment);
        }
        ft.commit();
    }

    /**
     * Returns the child fragment of the given class added by loadMultipleRootFragment, or null.
     */
    @SuppressWarnings("unchecked")
    public <T extends SupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return (T) getChildFragmentManager().findFragmentByTag(fragmentClass.getName());
    }

    /**
     * Hides the soft keyboard if it is showing for this fragment's window.
     */
    protected void hideSoftInput() {
        FragmentActivity activity = _mActivity != null ? _mActivity : getActivity();
        View view = getView();
        if (activity == null) {
            return;
        }
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}

/*
 * Handles back presses with a double-press-to-exit rule. The first press records the time and
 * shows a toast, and a second press within 2000 ms finishes the hosting activity.
 */
package org.weldania.ui.base;

import android.widget.Toast;

import org.weldania.lib.R;

public abstract class BaseMainFragment extends BaseFragment {
    private static final long WAIT_TIME = 2000L;
    private long TOUCH_TIME = 0;

    @Override
    public boolean onBackPressedSupport() {
        if (System.currentTimeMillis() - TOUCH_TIME < WAIT_TIME) {
            _mActivity.finish();
        } else {
            TOUCH_TIME = System.currentTimeMillis();
            Toast.makeText(_mActivity, R.string.chatsdk_press_again_exit, Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}

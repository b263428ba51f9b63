package org.weldania.ui.base;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.weldania.lib.R;

/**
 * Base of the screens opened on top of the main screen. Adds the back arrow to their toolbar.
 */
public class BaseBackFragment extends BaseFragment {

    /**
     * Shows a back arrow in the toolbar that goes back like the system back key.
     */
    protected void initToolbarNav(Toolbar toolbar) {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.onBackPressed();
            }
        });
    }

    /**
     * Root of a screen built in code: a vertical layout starting with a toolbar that shows title
     * and the back arrow. Callers add their content below it.
     */
    protected LinearLayout createPageWithToolbar(String title) {
        LinearLayout root = new LinearLayout(_mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Keeps taps from reaching the screen below while this one is shown on top.
        root.setClickable(true);

        Toolbar toolbar = new Toolbar(_mActivity);
        toolbar.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.chatsdk_colorPrimary));
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(title);
        initToolbarNav(toolbar);
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }
}

package org.weldania.ui.fragments.forth.timeline;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.weldania.lib.R;
import org.weldania.ui.base.BaseBackFragment;

/**
 * The friend circle (朋友圈) entry of the fourth tab. The SDK has no timeline API yet, so the
 * screen tells the user the feature is planned, as the tab does for its other unfinished entries.
 * The view is built in code.
 */
public class TimelineFragment extends BaseBackFragment {

    public static TimelineFragment newInstance() {
        TimelineFragment fragment = new TimelineFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = createPageWithToolbar("朋友圈");

        TextView message = new TextView(_mActivity);
        message.setText(R.string.chatsdk_next_dev_plan);
        message.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32,
                getResources().getDisplayMetrics());
        message.setPadding(padding, padding, padding, padding);
        root.addView(message, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }
}

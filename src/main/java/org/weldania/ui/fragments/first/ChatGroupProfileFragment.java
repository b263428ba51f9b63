package org.weldania.ui.fragments.first;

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
 * Group details, opened from the toolbar of a group chat. The chat passes no group to it and the
 * SDK has no group details screen yet, so it tells the user the feature is planned. The view is
 * built in code.
 */
public class ChatGroupProfileFragment extends BaseBackFragment {

    public static ChatGroupProfileFragment newInstance() {
        ChatGroupProfileFragment fragment = new ChatGroupProfileFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = createPageWithToolbar("群资料");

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

/*
 * Builds a settings page of four switch rows under the toolbar page from createPageWithToolbar,
 * each starting from a getter of CSSettingsManager and calling the matching setter when toggled.
 * onCreateView fetches the manager first because every initial value and every listener goes
 * through mSettingsManager. addSwitch only sizes, sets the state, wires the listener and appends a
 * row, so rows appear in the order of its calls.
 */
package org.weldania.ui.fragments.forth;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import org.weldania.lib.utils.utils.CSSettingsManager;
import org.weldania.ui.base.BaseBackFragment;

/**
 * Message settings of the current user: sounds on sending and receiving, vibration on receiving,
 * and whether friend requests need approval (when off, requests are accepted automatically).
 * Each switch is saved as soon as it changes. The view is built in code.
 */
public class SettingFragment extends BaseBackFragment {

    /**
     * Assigned in onCreateView before any switch exists; the anonymous listeners read this field
     * when a switch is toggled.
     */
    private CSSettingsManager mSettingsManager;

    /**
     * Takes no parameters: everything the screen shows is read from the settings manager when the
     * view is created, so the arguments bundle stays empty.
     */
    public static SettingFragment newInstance() {
        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fetched on every view creation, so the initial checked states are read again each time
        // the view is rebuilt.
        mSettingsManager = CSSettingsManager.getInstance(_mActivity);
        LinearLayout root = createPageWithToolbar("设置");

        // Each call pairs a getter for the starting state with the matching setter in its
        // listener; a new setting needs such a getter and setter on the manager and one more call
        // here.
        addSwitch(root, "发送消息提示音", mSettingsManager.getPlaySendVoice(),
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSettingsManager.setPlaySendVoice(isChecked);
                    }
                });
        addSwitch(root, "接收消息提示音", mSettingsManager.getPlayReceiveVoice(),
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSettingsManager.setPlayReceiveVoice(isChecked);
                    }
                });
        addSwitch(root, "接收消息震动", mSettingsManager.getVibrateReceiveMsg(),
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSettingsManager.setVibrateReceiveMsg(isChecked);
                    }
                });
        addSwitch(root, "加我为好友时需要验证", mSettingsManager.getFriendValidate(),
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSettingsManager.setFriendValidate(isChecked);
                    }
                });
        return root;
    }

    private void addSwitch(LinearLayout root, String label, boolean checked,
                           CompoundButton.OnCheckedChangeListener listener) {
        // 16 dp converted to pixels for the screen density, e.g. 32 px at density 2.0; the int
        // cast drops any fraction.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        SwitchCompat row = new SwitchCompat(_mActivity);
        row.setText(label);
        // The stored value is applied before the listener is attached, so loading it does not call
        // the setter and write the same value back.
        row.setChecked(checked);
        row.setPadding(padding, padding, padding, padding);
        row.setOnCheckedChangeListener(listener);
        // Full width and as tall as its content; each row goes below the ones added before it.
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}

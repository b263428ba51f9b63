/*
 * Shows a single-line field prefilled with the stored nickname and a save button under the toolbar
 * page; a click on the button runs onClick. onClick trims the text, rejects an empty result with a
 * toast, and otherwise writes it to the settings, calls updateProfile, posts the event, hides the
 * keyboard and goes back. mSettingsManager and mEditText are both assigned in onCreateView and
 * used in onClick, so a click relies on the view having been created.
 */
package org.weldania.ui.fragments.forth.profile;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;
import org.weldania.lib.utils.event.CSUpdateNicknameEvent;
import org.weldania.lib.utils.utils.CSSettingsManager;
import org.weldania.ui.base.BaseBackFragment;

/**
 * Edits the user's nickname. Saving stores it in the settings, sends the profile to the server and
 * posts CSUpdateNicknameEvent, then goes back. The view is built in code.
 */
public class UpdateNicknameFragment extends BaseBackFragment implements View.OnClickListener {

    private CSSettingsManager mSettingsManager;
    private EditText mEditText;

    public static UpdateNicknameFragment newInstance() {
        UpdateNicknameFragment fragment = new UpdateNicknameFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mSettingsManager = CSSettingsManager.getInstance(_mActivity);
        // 16 dp in pixels, used for the margins of both the field and the button.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());

        LinearLayout root = createPageWithToolbar("修改昵称");

        mEditText = new EditText(_mActivity);
        mEditText.setText(mSettingsManager.getNickname());
        // Puts the cursor after the last character so typing continues the current nickname.
        mEditText.setSelection(mEditText.getText().length());
        mEditText.setSingleLine(true);
        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        editParams.setMargins(padding, padding, padding, padding);
        root.addView(mEditText, editParams);

        Button saveButton = new Button(_mActivity);
        saveButton.setText("保存");
        saveButton.setOnClickListener(this);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // No top margin, because the field's bottom margin already separates it from the button.
        buttonParams.setMargins(padding, 0, padding, padding);
        root.addView(saveButton, buttonParams);
        return root;
    }

    @Override
    public void onClick(View v) {
        // After trimming, a value of only spaces counts as empty, and leading or trailing spaces
        // are never stored.
        String value = mEditText.getText().toString().trim();
        // The nickname is shown as the title of chats, so it may not be empty.
        if (value.length() == 0) {
            Toast.makeText(_mActivity, "昵称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The same trimmed value goes to the settings and into the event, so subscribers receive
        // exactly what was stored.
        mSettingsManager.setNickname(value);
        mSettingsManager.updateProfile();
        EventBus.getDefault().post(new CSUpdateNicknameEvent(value));
        // The keyboard is hidden before going back so it does not stay open over the previous
        // screen.
        hideSoftInput();
        _mActivity.onBackPressed();
    }
}

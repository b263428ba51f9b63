/*
 * Dialog that shows an email address passed in its arguments and lets the user copy it to the
 * clipboard. doShow puts the email and an optional title into the arguments, and
 * initViewsAndEvents reads them into the bound text views. The right button copies the displayed
 * text and the left one dismisses; whether a title was given also selects the toast that copy
 * shows.
 */
package com.welvarix.php.youle.ui.module.usercenter.customerservice;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.php.youle.ui.base.BaseDialogFragment;
import com.welvarix.php.youle.ui.base.Presenter;
import com.welvarix.youle.R;

public class CSEmailDialog extends BaseDialogFragment {
    static final String TAG = "CSEmailDialog";

    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    private String title;

    /**
     * Reuses a dialog already registered under TAG, replacing its arguments, and calls show only
     * when it is not yet added, so repeated calls do not stack copies.
     */
    public static void doShow(FragmentManager manager, String email, String title) {
        CSEmailDialog dialog = (CSEmailDialog) manager.findFragmentByTag(TAG);
        if (dialog == null) {
            dialog = new CSEmailDialog();
        }

        Bundle bundle = new Bundle();
        bundle.putString("email", email);
        bundle.putString("title", title);
        dialog.setArguments(bundle);

        if (!dialog.isAdded()) {
            dialog.show(manager, TAG);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.dialog_cs_email;
    }

    @Override
    protected Presenter generatePresenter() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        if (getArguments() != null) {
            String email = getArguments().getString("email");
            tvContent.setText(email);
            // A missing title stays null, which keeps the layout's own title and later makes copy
            // report the customer service email rather than the complaint email.
            title = getArguments().getString("title", null);
            if(title!=null){
                tvDialogTitle.setText(title);
            }
        }
    }

    @OnClick({R.id.bt_left, R.id.bt_right})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_left:
                dismiss();
                break;
            case R.id.bt_right:
                copy(tvContent.getText().toString());
                break;
        }
    }

    void copy(String content) {
        // Empty text, for example when no email argument arrived, only shows an error toast and
        // leaves the clipboard untouched.
        if (TextUtils.isEmpty(content)) {
            showErrorToast("未获取到初始化数据！");
        } else {
            ClipboardManager cmb = (ClipboardManager) getContext().getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText(null, content);
            cmb.setPrimaryClip(clipData);
            showErrorToast(title == null ? "已复制客服邮箱" : "已复制投诉邮箱");
        }
    }
}

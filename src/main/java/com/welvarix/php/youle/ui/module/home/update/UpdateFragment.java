/*
 * Shows an update prompt built from a Version passed in the arguments, and on confirmation hands
 * that version to UpdateDownloadService. A forced update shows a single confirm button with no
 * close icon, while an optional one shows the confirm row with its cancel button. In both cases
 * the dialog cannot be dismissed by back press or outside touch. Its view fields and click routing
 * are filled in by the binder class.
 */
package com.welvarix.php.youle.ui.module.home.update;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.php.youle.ui.base.BaseDialogFragment;
import com.welvarix.php.youle.ui.base.Presenter;
import com.welvarix.youle.R;

public class UpdateFragment extends BaseDialogFragment {
  @BindView(R.id.update_close_iv)
  ImageView updateCloseIv;
  @BindView(R.id.update_title_tv)
  TextView updateTitleTv;
  @BindView(R.id.update_content_tv)
  TextView updateContentTv;
  @BindView(R.id.update_version_name_tv)
  TextView updateVersionNameTv;
  @BindView(R.id.update_confirm_btn)
  Button updateConfirmBtn;
  @BindView(R.id.update_cancel_btn)
  Button updateCancelBtn;
  @BindView(R.id.update_confirm_root)
  LinearLayout updateConfirmRoot;
  @BindView(R.id.update_only_confirm_btn)
  Button updateOnlyConfirmBtn;

  /**
   * Stores the Version under "version", the key that both initViewsAndEvents and onClick read
   * back.
   */
  public static UpdateFragment newInstance(Version version) {
    Bundle args = new Bundle();
    args.putSerializable("version", version);
    UpdateFragment fragment = new UpdateFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected int getContentViewLayoutID() {
    return R.layout.update;
  }

  @Override protected Presenter generatePresenter() {
    return null;
  }

  @Override protected void initViewsAndEvents(Bundle savedInstanceState) {
    super.initViewsAndEvents(savedInstanceState);
    // Only the close icon and the buttons can close the dialog.
    setCancelable(false);
    Version version = (Version) getArguments().getSerializable("version");

    updateTitleTv.setText(version.getTitle());
    updateContentTv.setText(version.getUpdateContent());
    // E.g. a version name of 2.1.0 is shown as V2.1.0.
    updateVersionNameTv.setText("V" + version.getVersionName());
    // 是否可取消
    if (version.isForce()) {
      updateOnlyConfirmBtn.setVisibility(View.VISIBLE);
      updateCloseIv.setVisibility(View.GONE);
    } else {
      updateConfirmRoot.setVisibility(View.VISIBLE);
    }
  }

  @OnClick({R.id.update_close_iv, R.id.update_confirm_btn, R.id.update_cancel_btn,
      R.id.update_only_confirm_btn}) public void onClick(View view) {

    switch (view.getId()) {
      case R.id.update_close_iv:
      case R.id.update_cancel_btn:
        // Close and cancel only dismiss the dialog and start no download.
        dismiss();
        break;
      // Both confirm buttons act the same way: dismiss, then start the service with the version
      // from the arguments.
      case R.id.update_confirm_btn:
        dismiss();
        Intent intent1 = UpdateDownloadService.getStartIntent(getActivity(),
            (Version) getArguments().getSerializable("version"));
        getActivity().startService(intent1);
        break;
      case R.id.update_only_confirm_btn:
        dismiss();
        Intent intent = UpdateDownloadService.getStartIntent(getActivity(),
            (Version) getArguments().getSerializable("version"));
        getActivity().startService(intent);
        break;
    }
  }
}

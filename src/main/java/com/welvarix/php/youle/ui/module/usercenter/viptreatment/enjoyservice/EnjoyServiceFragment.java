/*
 * Shows the enjoy-service page from fragment_enjoy_service, with no presenter and no setup beyond
 * the base class. Its only behaviour is the exit button, which finishes the hosting activity.
 */
package com.welvarix.php.youle.ui.module.usercenter.viptreatment.enjoyservice;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.youle.R;

public class EnjoyServiceFragment extends BaseFragment<EnjoyServiceContract.MyPresenter> implements EnjoyServiceContract.View {
    public static EnjoyServiceFragment newInstance() {
        EnjoyServiceFragment fragment = new EnjoyServiceFragment();
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_enjoy_service;
    }

    @Override
    protected EnjoyServiceContract.MyPresenter generatePresenter() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
    }

    @OnClick(R.id.common_exit_iv)
    public void onClick(View view) {
        // Only the exit view is bound to this handler, so there is one case; any further ids added
        // to @OnClick need their own case, or clicks on them do nothing.
        switch (view.getId()) {
            case R.id.common_exit_iv:
                getActivity().finish();
                break;
        }
    }
}

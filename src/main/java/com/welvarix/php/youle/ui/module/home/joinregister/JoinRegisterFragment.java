/*
 * Shows a remote page inside this fragment's web view in a fixed order. initViewsAndEvents sets up
 * the title bar and configures the web view before it asks the presenter for the address. The
 * presenter answers through setUrlData, which loads the page into that same web view.
 * onDestroyView destroys the web view and nulls the shared field, so a reply that comes later is
 * ignored.
 */
package com.welvarix.php.youle.ui.module.home.joinregister;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvarix.php.youle.data.source.entity.homepage.GetJoinRegisterUrlResponse;
import com.welvarix.php.youle.di.PresenterInjection;
import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.youle.R;

/**
 * 注册申请: asks the presenter for the join-registration page address and shows that page in a
 * web view.
 */
public class JoinRegisterFragment extends BaseFragment<JoinRegisterContract.MyPresenter>
        implements JoinRegisterContract.View {

    private WebView mJoinRegisterWv;

    public static JoinRegisterFragment newInstance() {
        return new JoinRegisterFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_join_register;
    }

    @Override
    protected JoinRegisterContract.MyPresenter generatePresenter() {
        return PresenterInjection.provideJoinRegisterPresenter(getActivity());
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // getView() must already return the inflated layout here, or every findViewById call below
        // fails.
        View root = getView();
        TextView tvTitle = (TextView) root.findViewById(R.id.tv_title);
        tvTitle.setText("注册申请");
        ImageView ivBack = (ImageView) root.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        mJoinRegisterWv = (WebView) root.findViewById(R.id.join_register_wv);
        WebSettings settings = mJoinRegisterWv.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open inside this web view instead of an external browser.
        mJoinRegisterWv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Returning true tells the web view that the load was handled here, so the link is
                // not passed on to another app.
                return true;
            }
        });

        // The request goes out last, after the web view exists, so setUrlData has a target when
        // the reply comes.
        mPresenter.getJoinRegisterUrl();
    }

    @Override
    public void setUrlData(GetJoinRegisterUrlResponse getJoinRegisterUrlResponse) {
        // The reply can arrive after the view is gone, or carry no address.
        if (mJoinRegisterWv == null || getJoinRegisterUrlResponse == null) {
            return;
        }
        String url = getJoinRegisterUrlResponse.getUrl();
        // A null or empty address leaves the web view as it is, with no page loaded.
        if (!TextUtils.isEmpty(url)) {
            mJoinRegisterWv.loadUrl(url);
        }
    }

    @Override
    public void onDestroyView() {
        if (mJoinRegisterWv != null) {
            // destroy releases the web view's resources. Nulling the field turns any later
            // setUrlData call into a no-op.
            mJoinRegisterWv.destroy();
            mJoinRegisterWv = null;
        }
        super.onDestroyView();
    }
}

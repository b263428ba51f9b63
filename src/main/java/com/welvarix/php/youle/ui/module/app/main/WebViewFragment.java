package com.welvarix.php.youle.ui.module.app.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welvarix.php.youle.ui.base.BaseFragment;
import com.welvarix.php.youle.ui.base.Presenter;

/**
 * Full-page web view hosted by {@link WebViewActivity}. It reads the extras the activity was
 * started with: "siteUrl" (the page to load), optional "title" (set as the activity title) and
 * optional "page_name" (used as the page name for statistics).
 */
public class WebViewFragment extends BaseFragment {

    private WebView mWebView;

    public WebViewFragment() {
    }

    public static WebViewFragment newInstance() {
        return new WebViewFragment();
    }

    /** The web view is built in code, so there is no layout. */
    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }

    @Override
    protected boolean isBindView() {
        return false;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mWebView = new WebView(getActivity());
        mWebView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Links open inside this web view instead of an external browser.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        return mWebView;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        Bundle extras = getActivity().getIntent().getExtras();
        if (extras == null) {
            return;
        }
        String title = extras.getString("title");
        if (!TextUtils.isEmpty(title)) {
            getActivity().setTitle(title);
        }
        String siteUrl = extras.getString("siteUrl");
        if (!TextUtils.isEmpty(siteUrl)) {
            mWebView.loadUrl(siteUrl);
        }
    }

    @Override
    protected String getPageName() {
        Bundle extras = getActivity() == null ? null : getActivity().getIntent().getExtras();
        return extras == null ? null : extras.getString("page_name");
    }

    @Override
    protected Presenter generatePresenter() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    public void onPause() {
        mWebView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Stop loading and release the page before the view goes away.
        mWebView.stopLoading();
        mWebView.destroy();
        super.onDestroyView();
    }
}

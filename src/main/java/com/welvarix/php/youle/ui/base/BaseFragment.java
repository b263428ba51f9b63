/*
 * Base fragment for MVP views. Its lifecycle order matches the dialog base: the layout is
 * inflated, views are bound in onViewCreated, and the presenter is created and attached in
 * onActivityCreated. It is notified on resume, pause and view destruction, then detached. It adds
 * Umeng page timing and an optional SwipeRefreshLayout. The refresh listener calls onSwipeRefresh,
 * which by default asks the presenter to reload, and stopSwipeRefresh ends the spinner. It also
 * shares the dialog base's helpers for toasts, the single progress dialog, login prompts, the
 * token-based login check and the stored user role.
 */
package com.welvarix.php.youle.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welvarix.commonlibrary.utils.SPUtils;
import com.welvarix.commonlibrary.utils.StringUtils;
import com.welvarix.commonlibrary.utils.ToastUtils;
import com.welvarix.php.youle.AppApplication;
import com.welvarix.php.youle.data.source.local.ReqArgsLocalDataSource;
import com.welvarix.php.youle.ui.module.usercenter.login.LoginTipDialog;
import com.welvarix.php.youle.ui.module.usercenter.login.ReLoginTipDialog;
import com.welvarix.php.youle.ui.utils.GProgressDialog;
import com.welvarix.youle.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 所有MVP中V的父类
 *
 */
public abstract class BaseFragment<P extends Presenter> extends Fragment {

    protected P mPresenter;
    private Unbinder mUnbinder;

    /**
     * 当前fragment是否处于展示状态
     */
    protected boolean isCurrentShowingPage;

    /**
     * 此页面名称，用于统计友盟页面访问量
     */
    protected String getPageName() {
        // A non-empty name turns on paired onPageStart and onPageEnd calls in onResume and
        // onPause.
        return null;
    }

    protected String getEvent() {
        return null;
    }

    /**
     * Returning 0 makes onCreateView fall back to the superclass view.
     */
    protected abstract int getContentViewLayoutID();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getContentViewLayoutID() != 0) {
            return inflater.inflate(getContentViewLayoutID(), container, false);
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here, before onActivityCreated calls initViewsAndEvents, so presenter
        // setup sees the bound fields, including the swipe layout.
        bindViews(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViewsAndEvents(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            // The presenter is told of the resume before analytics run and before the showing flag
            // is set.
            mPresenter.onViewResume();
        }
        if (!TextUtils.isEmpty(getPageName()))
            MobclickAgent.onPageStart(getPageName()); // 统计页面

        if (!TextUtils.isEmpty(getEvent())){
            MobclickAgent.onEvent(getActivity(),getEvent());
        }
        isCurrentShowingPage = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPresenter != null) {
            mPresenter.onViewPause();
        }
        if (!TextUtils.isEmpty(getPageName()))
            MobclickAgent.onPageEnd(getPageName());
        // isShowing() reads this flag, which stays false from each pause until the next resume.
        isCurrentShowingPage = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.onViewDestroy();
            // onViewDestroy comes before detachView, so the presenter can still reach its view
            // while cleaning up.
            mPresenter.detachView();
        }
        unBindView();
    }

    @CallSuper
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initializeInject();

        if (mPresenter != null) {
            // The cast requires each subclass to implement BaseView; one that does not throws
            // ClassCastException here.
            mPresenter.attachView((BaseView) this);
            mPresenter.onViewCreate();
        }
    }

    /** 初始化注入的Presenter*/
    protected abstract P generatePresenter();

    private void initializeInject() {
        mPresenter = generatePresenter();
    }

    private void bindViews(View view){
        if (isBindView()) {
            // After binding, mSwipeRefreshLayout is non-null only if the layout contains
            // common_swipe; with isBindView() false it stays null and no refresh handling is set
            // up.
            mUnbinder = ButterKnife.bind(this , view);

            if (mSwipeRefreshLayout != null) {
                // The four colour resources come from the com.fenvenix R class and are used for
                // the refresh spinner.
                mSwipeRefreshLayout.setColorSchemeResources(
                        com.fenvenix.R.color.coral ,
                        com.fenvenix.R.color.green ,
                        com.fenvenix.R.color.violet ,
                        com.fenvenix.R.color.skyblue);
                mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // A pull calls the overridable onSwipeRefresh rather than the presenter
                        // directly, so a subclass can change what a refresh does.
                        onSwipeRefresh();
                    }
                });
            }
        }
    }

    private void unBindView() {
        if (isBindView() && mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    protected boolean isBindView() {
        return true;
    }

    public static <V extends View> V findView(@NonNull View v, @IdRes int resId) {
        return ButterKnife.findById(v, resId);
    }

    public AppApplication getApp() {
        return (AppApplication) getActivity().getApplication();
    }

    /** 显示载入进度条 */
    public void showLoading() {
        GProgressDialog.getInstance().show(getActivity());
    }

    /** 隐藏载入进度条 */
    public void hideLoading() {
        GProgressDialog.getInstance().dismiss();
    }

    protected void finishActivity() {
        if (isAdded()) {
            getActivity().finish();
        }
    }

    @Nullable
    @BindView(R.id.common_swipe)
    protected SwipeRefreshLayout mSwipeRefreshLayout;

    protected void onSwipeRefresh() {
        // With no presenter, nothing reloads and the spinner keeps turning until stopSwipeRefresh
        // is called.
        if (mPresenter != null) {
            mPresenter.onRefreshData();
        }
    }

    /**
     * Ends the refresh spinner once loading is done; it does nothing when the layout has no swipe
     * view.
     */
    public void stopSwipeRefresh() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /** 提示错误信息存在 */
    public void showErrorToast(String errorMsg) {
        ToastUtils.showShort(getActivity() , errorMsg);
    }

    /** 提示错误信息存在 */
    public void showErrorToast(int errorMsgId) {
        ToastUtils.showShort(getActivity(), errorMsgId);
    }

    /** 提示成功信息存在 */
    public void showSuccessToast(String successMsg) {
        ToastUtils.showShort(getActivity() , successMsg);
    }

    /** 提示成功信息存在 */
    public void showSuccessToast(int successMsgId) {
        ToastUtils.showShort(getActivity(), successMsgId);
    }

    /** 显示登陆提示 */
    public void showLoginTipWindow(String msg) {
        GProgressDialog.getInstance().dismiss();
        LoginTipDialog.getInstance(getContext(),msg).showDialog();
    }
    /** 强制显示登陆提示 */
    public void showCompulsoryLoginTipWindow(String msg, Context context) {
        GProgressDialog.getInstance().dismiss();
        ReLoginTipDialog.getInstance(getContext(),msg).showDialog(context);
    }

    /**
     * @param isShowLoginTipWindow 没登录是否提示
     * @return true 登录完成，false 没有登录因此没有携带 token
     */
    public boolean isLogined(boolean isShowLoginTipWindow){
        // A user counts as logged in only when the stored token is non-empty; otherwise the login
        // prompt is shown if requested.
        boolean isLogined = !StringUtils.isEmpty(ReqArgsLocalDataSource.getInstance(this.getApp()).getToken());
        //没有登录提示信息
        if (!isLogined && isShowLoginTipWindow){
            showLoginTipWindow(this.getString(R.string.tip_login));
        }
        return isLogined;
    }

    public String getUserRole(){
        // Reads the key user_role from the preferences file named reqeust_args, exactly as spelled
        // here, building a new SPUtils on each call.
        String user_role = new SPUtils(getContext(), "reqeust_args").getString("user_role");
        return user_role;
    }

    public boolean isShowing(){
        // True only between onResume and the following onPause.
        return isCurrentShowingPage;
    }
}

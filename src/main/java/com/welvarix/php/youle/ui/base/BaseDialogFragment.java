/*
 * Base dialog fragment for MVP views. onCreateView removes the title, makes the window background
 * transparent and inflates the layout. onViewCreated binds views, and onActivityCreated calls
 * initViewsAndEvents, which builds the presenter through generatePresenter and attaches this
 * fragment as its BaseView. onResume and onPause forward to the presenter and toggle the showing
 * flag. onDestroyView notifies the presenter, detaches it and unbinds views. The rest are shared
 * helpers for toasts, the single GProgressDialog, login prompts, the stored-token login check and
 * the stored user role.
 */
package com.welvarix.php.youle.ui.base;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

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
 * Dialog的父类
 *
 */
public abstract class BaseDialogFragment<P extends Presenter> extends DialogFragment {

    /**
     * A non-empty value is logged as a Umeng event on every resume, not only the first.
     */
    protected String getEvent() {
        return null;
    }

    public interface OnDismissListener {
        void onDismiss(DialogInterface dialog);
    }
    private OnDismissListener mOnDismissListener;
    /**
     * Holds a single listener: a later call replaces the earlier one, and null removes it.
     */
    public void setOnDismissListener(OnDismissListener listener){
        mOnDismissListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener runs after DialogFragment's own dismissal handling has finished.
        if (mOnDismissListener != null)
            mOnDismissListener.onDismiss(dialog);
    }

    /**
     * Null until initViewsAndEvents runs; if generatePresenter returns null, every presenter call
     * in the lifecycle methods is skipped.
     */
    protected P mPresenter;
    private Unbinder mUnbinder;

    /**
     * 当前dialog是否处于展示状态
     */
    protected boolean isCurrentShowingPage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title request has to be made before the dialog receives its content, which
        // DialogFragment does after this method returns; 0x00000000 is fully transparent, so only
        // the layout's own background shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        // A layout id of 0 falls back to the superclass view instead of inflating one.
        if (getContentViewLayoutID() != 0) {
            return inflater.inflate(getContentViewLayoutID(), container, false);
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created here, after onViewCreated has bound the views, so attachView
        // receives a fragment whose bound fields are already set.
        initViewsAndEvents(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPresenter != null) {
            mPresenter.onViewPause();
        }
        // isShowing() reads this flag, which stays false before the first resume and from each
        // pause until the next resume.
        isCurrentShowingPage = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.onViewResume();
        }

        if (!TextUtils.isEmpty(getEvent())){
            MobclickAgent.onEvent(getActivity(),getEvent());
        }
        isCurrentShowingPage = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.onViewDestroy();
            // onViewDestroy comes before detachView, so the presenter can still reach its view
            // during cleanup; a recreated view gets a new presenter from initViewsAndEvents.
            mPresenter.detachView();
        }
        unBindView();
    }

    /**
     * An override must call super, or no presenter is created or attached.
     */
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

    protected abstract int getContentViewLayoutID();

    /** 初始化注入的Presenter*/
    protected abstract P generatePresenter();

    private void initializeInject() {
        mPresenter = generatePresenter();
    }

    private void bindViews(View view){
        if (isBindView()) {
            mUnbinder = ButterKnife.bind(this , view);
        }
    }

    private void unBindView() {
        if (isBindView() && mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    protected boolean isBindView() {
        // Defaults to true, unlike BaseActivity; subclasses without @BindView fields can return
        // false.
        return true;
    }

    public static <V extends View> V findView(@NonNull View v, @IdRes int resId) {
        return ButterKnife.findById(v, resId);
    }

    public AppApplication getApp() {
        // getActivity() is null once the fragment is detached, so this throws NullPointerException
        // unless it is called while the fragment is attached.
        return (AppApplication) getActivity().getApplication();
    }

    protected void finishActivity() {
        // Finishes the host only while the fragment is attached; otherwise it does nothing.
        if (isAdded()) {
            getActivity().finish();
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
        // The shared progress dialog is dismissed first, so it is no longer showing while the
        // login prompt is up.
        GProgressDialog.getInstance().dismiss();
        LoginTipDialog.getInstance(getContext(),msg).showDialog();
    }
    /** 强制显示登陆提示 */
    public void showCompulsoryLoginTipWindow(String msg, Context context) {
        GProgressDialog.getInstance().dismiss();
        // The dialog is obtained with this fragment's context but shown with the context passed
        // in.
        ReLoginTipDialog.getInstance(getContext(),msg).showDialog(context);
    }

    /** 显示载入进度条 */
    public void showLoading() {
        GProgressDialog.getInstance().show(getActivity());
    }

    /** 隐藏载入进度条 */
    public void hideLoading() {
        GProgressDialog.getInstance().dismiss();
    }

    /**
     * Does nothing here; BaseFragment gives the same method a body that stops its swipe layout.
     */
    public void stopSwipeRefresh(){}


    /**
     * @param isShowLoginTipWindow 没登录是否提示
     * @return true 登录完成，false 没有登录因此没有携带 token
     */
    public boolean isLogined(boolean isShowLoginTipWindow){
        // A user counts as logged in only when the stored token is non-empty.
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

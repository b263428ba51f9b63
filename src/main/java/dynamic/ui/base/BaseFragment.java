/*
 * Base for MVP fragments that owns one presenter and drives it from the fragment lifecycle. After
 * the host activity is created, initViewsAndEvents asks the subclass for a presenter, attaches
 * this fragment as its view and calls onViewCreate. onResume and onPause forward to the presenter
 * and flip the showing flag, and onDestroyView tells the presenter to tear down before detaching
 * it. Shared helpers show the loading dialog, toasts and login prompts, reading the login state
 * from MomentCommonLocalDataSource.
 */
package dynamic.ui.base;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvarix.commonlibrary.utils.ToastUtils;
import com.fenvenix.R;

import dynamic.data.local.MomentCommonLocalDataSource;

import view.GProgressDialog;
import view.LoginTipDialog;
import view.ReLoginTipDialog;

/**
 *
 * Fragment基类
 */

public abstract class BaseFragment<P extends Presenter> extends Fragment {

    protected P mPresenter;
    /**
     * True between onResume and onPause; isShowing reports it.
     */
    protected boolean isCurrentShowingPage;


    protected String getPageName() {
        return null;
    }

    protected String getEvent() {
        return null;
    }


    /**
     * May return null; every presenter call here is guarded, so a fragment without a presenter
     * still works.
     */
    protected abstract P generatePresenter();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return bindView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i("BaseFragment", getClass().getSimpleName());
        initViewsAndEvents(savedInstanceState);
    }

    /**
     * Subclasses inflate and return their root view here, and onCreateView hands the result
     * straight to Android.
     */
    protected abstract View bindView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * Overrides must call super before using mPresenter, since it is assigned here. The fragment
     * must implement base.BaseView, or the cast throws ClassCastException.
     */
    @CallSuper
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initializeInject();
        if (mPresenter != null) {
            mPresenter.attachView((base.BaseView) this);
            mPresenter.onViewCreate();
        }


    }

    private void initializeInject() {
        mPresenter = generatePresenter();

    }

    /**
     * if don't need to bind view,you can override this method and return false
     *
     * @return
     */
    protected boolean isBindView() {
        return true;
    }


    /**
     * fetch Application
     *
     * @return
     */
    protected Application getApp() {
        return getActivity().getApplication();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null)
            mPresenter.onViewResume();
        isCurrentShowingPage = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPresenter != null)
            mPresenter.onViewPause();
        isCurrentShowingPage = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onViewDestroy runs before detachView, so the presenter can still reach its view while it
        // unregisters and cleans up.
        if (mPresenter != null) {
            mPresenter.onViewDestroy();
            mPresenter.detachView();
        }

    }


    /**
     * show loading view
     */
    public void showLoading() {
        GProgressDialog.getInstance().show(getActivity());
    }


    /**
     * dismiss loading view
     */
    public void hideLoading() {
        GProgressDialog.getInstance().dismiss();
    }


    /**
     * finish this activity
     */
    protected void finishActivity() {
        if (isAdded())
            getActivity().finish();
    }

    protected void onSwipeRefresh() {
        if (mPresenter != null)
            mPresenter.onRefreshData();
    }

    /**
     * show message in toast
     */
    public void showErrorToast(String errorMsg) {
        ToastUtils.showShort(getActivity(), errorMsg);
    }


    /**
     * show message in toast
     */
    public void showErrorToast(int errorMsgId) {
        ToastUtils.showShort(getActivity(), errorMsgId);
    }

    public void showLoginTipWindow(String msg) {
        GProgressDialog.getInstance().dismiss();
        LoginTipDialog.getInstance(getContext(), msg).showDialog();
    }

    /**
     * The dialog is built with this fragment's context but shown against the context passed in.
     */
    public void showCompulsoryLoginTipWindow(String msg, Context context) {
        GProgressDialog.getInstance().dismiss();
        ReLoginTipDialog.getInstance(getContext(), msg).showDialog(context);
    }

    /**
     * 判断用户是否登录
     * 未登录将自动弹出登录提示
     */
    public boolean isLogined(boolean isShowLoginTipWindow) {
        // When the user is not logged in and the flag is set, the login tip replaces any loading
        // dialog, since showLoginTipWindow dismisses that first.
        boolean result = MomentCommonLocalDataSource.getInstance(getActivity().getApplication()).isLogin();
        if (!result && isShowLoginTipWindow)
            showLoginTipWindow(getString(R.string.tip_login));
        return result;
    }

    public boolean isShowing() {
        return isCurrentShowingPage;
    }
}

/*
 * Base fragment that delays setting up its views and presenter until the page is both visible to
 * the user and has a view. Visibility arrives through setUserVisibleHint, and once more from
 * onActivityCreated. lazyLoad then runs initViewsAndEvents once per created view, which creates
 * the presenter, attaches this fragment to it and starts it. Resume, pause and view destruction
 * are passed on to the presenter, and helper methods show the loading dialog, toasts and a login
 * prompt.
 */
package base;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvarix.commonlibrary.utils.ToastUtils;
import com.fenvenix.R;

import dynamic.data.local.MomentCommonLocalDataSource;

import view.GProgressDialog;
import view.LoginTipDialog;

public abstract class MomentBaseLazyFragment<P extends Presenter> extends Fragment {
    /**
     * Reset to true in onCreateView, so a recreated view is initialised again.
     */
    private boolean isFirst = true;
    protected boolean isCurrentShowingPage;
    protected P mPresenter;


    /**
     * 页面名称满足格式： [模块名]_[事件名]
     *
     * @return
     */
    protected String getPageName() {
        return null;
    }

    /**
     * 当前页面所包含事件名称 满足格式：[事件名]
     *
     * @return
     */
    protected String getEvent() {
        return null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isFirst = true;
        // A layout ID of 0 falls back to Fragment's own onCreateView.
        return getContentViewLayoutID() != 0 ? inflater.inflate(getContentViewLayoutID(), null) : super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onVisible();
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {

    }

    protected void lazyLoad() {
        // A page that is not visible waits: for example, a page built off-screen is initialised
        // only once its hint turns true.
        if (!getUserVisibleHint()) {
            return;
        }

        if (isFirst && getView() != null) {
            isFirst = false;
            initViewsAndEvents();
        }
    }

    protected abstract int getContentViewLayoutID();


    @CallSuper
    protected void initViewsAndEvents() {
        initializeInject();
        if (mPresenter != null) {
            // The subclass must implement BaseView, or this cast fails.
            mPresenter.attachView((BaseView) this);
            mPresenter.onViewCreate();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.onViewResume();
        }

        // Backs isShowing: true only between onResume and onPause.
        isCurrentShowingPage = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPresenter != null) {
            mPresenter.onViewPause();
        }

        isCurrentShowingPage = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            // The old presenter object stays in mPresenter after it is detached; the next
            // initViewsAndEvents replaces it with a fresh one from generatePresenter.
            mPresenter.onViewDestroy();
            mPresenter.detachView();
        }
    }

    protected void initializeInject() {
        mPresenter = generatePresenter();
    }

    protected abstract P generatePresenter();

    protected P getPresenter() {
        return null;
    }

    public void showLoading() {
        GProgressDialog.getInstance().show(getActivity());
    }


    public void hideLoading() {
        GProgressDialog.getInstance().dismiss();
    }

    /**
     * String messages show a long toast, while resource IDs show a short one.
     */
    public void showErrorToast(String errorMsg) {
        ToastUtils.showLong(getActivity(), errorMsg);
    }

    public void showErrorToast(int errorMsgId) {
        ToastUtils.showShort(getActivity(), errorMsgId);
    }

    public void showLoginTipWindow(String msg) {
        GProgressDialog.getInstance().dismiss();
        LoginTipDialog.getInstance(getContext(), msg).showDialog();
    }

    /**
     * 判断用户当前是否登录
     *
     * @param isShowLoginTipWindow 如果没有登录是否显示登录提醒窗口
     * @return
     */
    public boolean isLogined(boolean isShowLoginTipWindow) {
        // The fragment must be attached, because the check goes through getActivity().
        boolean result = MomentCommonLocalDataSource.getInstance(getActivity().getApplication())
                .isLogin();

        if (!result && isShowLoginTipWindow) {
            showLoginTipWindow(getString(R.string.tip_login));
        }

        return result;
    }

    /**
     * 判断当前页面是否显示在最上方
     *
     * @return true 在Activity的栈顶，false不在栈顶被挡住
     */
    public boolean isShowing() {
        return isCurrentShowingPage;
    }
}

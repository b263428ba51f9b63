/*
 * Base for fragments, such as pager pages, that set up their presenter only once the page is both
 * visible and has a view. Both setUserVisibleHint and onActivityCreated lead into lazyLoad, which
 * runs initViewsAndEvents at most once per view. onDestroyView tears the presenter down and rearms
 * the flag, so a recreated view loads again. The resume, pause, loading, toast and login helpers
 * mirror BaseFragment.
 */
package dynamic.ui.base;

import android.app.Application;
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

/**
 * 懒加载Fragment基类
 */

public abstract class BaseLazyFragment<P extends Presenter> extends Fragment {

    protected P mPresenter;
    /**
     * Set to false after setup and reset when the view is destroyed, so the presenter is created
     * at most once per fragment view.
     */
    private boolean isFirst = true;
    protected boolean isCurrentShowingPage;

    protected void initializeInject() {
        mPresenter = generatePresenter();

    }

    protected P getPresenter() {
        return null;
    }


    protected String getPageName() {
        return null;
    }

    protected String getEvent() {
        return null;
    }


    protected abstract P generatePresenter();

    /**
     * The hint can arrive before onCreateView. In that case lazyLoad finds no view and returns,
     * and onActivityCreated makes the second attempt.
     */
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
        return bindView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Example: a page that starts hidden returns here because its hint is false, then loads
        // later when setUserVisibleHint(true) fires. A page that is already visible has its view
        // by now and loads at once.
        onVisible();
    }


    protected abstract View bindView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
        // stub
    }

    // initialises views and presenter once, the first time the page is visible with a view
    protected void lazyLoad() {
        // All three checks must pass. The isFirst check stops repeated visibility changes from
        // creating a second presenter or registering it twice.
        if (!getUserVisibleHint() || !isFirst || getView() == null) {
            return;
        }

        // Cleared before setup, so any visibility callback fired during initViewsAndEvents returns
        // early.
        isFirst = false;
        initViewsAndEvents();
    }


    @CallSuper
    protected void initViewsAndEvents() {
        Log.i("BaseFragment", getClass().getSimpleName().toString() + "  comeing");
        initializeInject();
        if (mPresenter != null) {
            mPresenter.attachView((base.BaseView) this);
            mPresenter.onViewCreate();
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Before the first visible load mPresenter can still be null, so these forwards are
        // guarded.
        if (mPresenter != null) {
            mPresenter.onViewResume();
        }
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
            mPresenter.onViewDestroy();
            mPresenter.detachView();
        }
        isFirst = true;

    }

    /**
     * fetch Application
     *
     * @return
     */
    protected Application getApp() {
        return getActivity().getApplication();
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
     * show message in toast
     */
    public void showErrorToast(String errorMsg) {

        // String messages use a long toast, while the resource id overload below uses a short one.
        ToastUtils.showLong(getActivity(), errorMsg);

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
     * 判断用户是否登录
     * 未登录将自动弹出登录提示
     */
    public boolean isLogined(boolean isShowLoginTipWindow) {
        boolean result = MomentCommonLocalDataSource.getInstance(getActivity().getApplication()).isLogin();
        if (!result && isShowLoginTipWindow)
            showLoginTipWindow(getString(R.string.tip_login));
        return result;
    }

    public boolean isShowing() {
        return isCurrentShowingPage;
    }

}

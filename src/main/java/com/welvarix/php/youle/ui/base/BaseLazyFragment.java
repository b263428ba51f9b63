/*
 * Base fragment that delays its first setup until it is both visible to the user and has a view.
 * setUserVisibleHint and onActivityCreated both lead into lazyLoad, which runs initViewsAndEvents
 * once per created view; that builds the presenter through generatePresenter, attaches this
 * fragment as its view and calls onViewCreate. Later lifecycle callbacks pass resume, pause and
 * destroy on to the presenter, report page analytics to MobclickAgent and track whether the page
 * is showing. Views are bound with ButterKnife in onViewCreated and unbound in onDestroyView, and
 * the optional swipe layout sends refreshes to the presenter.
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
 * 1.实现懒加载功能
 * 2.如碎片中需处理数据，在子类下，重写lazyLoad()方法和initViewsAndEvents()方法
 *
 * {@link #lazyLoad()}
 */
public abstract class BaseLazyFragment<P extends Presenter> extends
        Fragment {
    /**
     * Stays null when the layout has no common_swipe view or isBindView returns false, so every
     * use checks for null.
     */
    @Nullable
    @BindView(R.id.common_swipe)
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Created only in initializeInject, so it is null until the first visible load; the lifecycle
     * callbacks check for that.
     */
    protected P mPresenter;
    private Unbinder mUnbinder;

    //是否尚未进行首次加载
    private boolean isFirst = true;
    /**
     * Set true in onResume and false in onPause.
     */
    protected boolean isCurrentShowingPage;//此页面是否正在显示

    /**
     * Returning null or an empty string skips the page start and end analytics calls in onResume
     * and onPause.
     */
    protected String getPageName(){return null  ;} //当前页面名称

    /**
     * A non-empty value is logged as an event on every onResume, not just the first.
     */
    protected String getEvent(){return null;}//当前事件名称

    /**
     * 设置界面是否可见
     *
     * @param isVisibleToUser true表示可见，false不可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can arrive before the view exists; lazyLoad then finds getView null and the load
        // waits for onActivityCreated.
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    /**
     * 活动碎片显示时
     */
    protected void onVisible(){
        lazyLoad();
    }

    /**
     * 活动碎片不显示时
     */
    protected void onInvisible(){

    }

    /**
     * Fragment需先加载布局文件
     * @param inflater LayoutInflater类型，用于加载布局文件
     * @param container 父控件
     * @param savedInstanceState 用于保存状态
     * @return 返回寄存的布局文件
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,  @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Resetting the flag lets a recreated view run initViewsAndEvents again after
        // onDestroyView.
        isFirst=true;
        // A layout id of 0 falls back to the default Fragment view, which is null.
        return getContentViewLayoutID() != 0 ? inflater.inflate(getContentViewLayoutID(),
                null) : super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 在onCreateView()之后调用，绑定控件
     *
     * @param view view为getView的结果
     * @param savedInstanceState 上一个保存的状态
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    /**
     * Activity创建完成后触发懒加载
     *
     * @param savedInstanceState 保持状态
     *
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Fragments that never get setUserVisibleHint keep the default hint of true, so their
        // first load happens here once the view exists.
        onVisible();
    }

    /**
     * 懒加载
     */
    protected void lazyLoad() {
        /*当前是否可见标志 && 是否第一次加载 && 页面布局文件是否正常加载*/
        if (getUserVisibleHint() && isFirst && getView() != null) {
            // The flag is cleared before setup so a visibility change fired during
            // initViewsAndEvents cannot run it a second time.
            isFirst=false;
            initViewsAndEvents();//初始化指定控件和事件
        }

    }

    @CallSuper
    protected void initViewsAndEvents(){
        // Subclasses that override this should call super before touching mPresenter, because the
        // presenter is created here.
        initializeInject();
        if (this.mPresenter != null) {
            // The cast needs the concrete subclass to implement BaseView.
            this.mPresenter.attachView((BaseView) this);
            this.mPresenter.onViewCreate();
        }
    }

    /**
     * 设置布局
     * Fragment中如果需要加载布局文件，需要在子控件中重载(override)该方法
     *
     * @return 加载的布局文件
     */
    protected abstract int getContentViewLayoutID();

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is still null on a resume before the first visible load.
        if (this.mPresenter != null) {
            this.mPresenter.onViewResume();
        }
        if(!TextUtils.isEmpty(getPageName())){
            MobclickAgent.onPageStart(getPageName());
        }
        if(!TextUtils.isEmpty(getEvent())){
            MobclickAgent.onEvent(getActivity(),getEvent());
        }
        isCurrentShowingPage=true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.mPresenter != null) {
            this.mPresenter.onViewPause();
        }
        if(!TextUtils.isEmpty(getPageName())){
            MobclickAgent.onPageEnd(getPageName());
        }
        isCurrentShowingPage=false;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onViewDestroy unregisters from EventBus before detachView clears mView, so events stop
        // arriving before the view is gone.
        if (this.mPresenter != null) {
            this.mPresenter.onViewDestroy();
            this.mPresenter.detachView();
        }
        // Unbinding also sets mSwipeRefreshLayout back to null.
        unBindView();
    }

    protected void initializeInject() {
        this.mPresenter = this.generatePresenter();
    }

    protected abstract P generatePresenter();

    private void bindViews(View view) {
        if (isBindView()) {
            // This call fills mSwipeRefreshLayout, so it must run before the null check below.
            mUnbinder = ButterKnife.bind(BaseLazyFragment.this, view);
            if (mSwipeRefreshLayout != null) {

                mSwipeRefreshLayout
                        .setColorSchemeResources(com.fenvenix.R.color.coral, com.fenvenix.R.color.green,
                                com.fenvenix.R.color.violet, com.fenvenix.R.color.skyblue);

                // A pull gesture goes through onSwipeRefresh, so subclasses can override the
                // refresh without touching the listener.
                mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        onSwipeRefresh();
                    }
                });
            }
        }
    }

    private void unBindView() {
        // mUnbinder is null when binding was turned off or never happened.
        if (isBindView() && mUnbinder != null) {
            mUnbinder.unbind();
        }
    }


    /**
     * Returning false skips both ButterKnife binding and unbinding.
     */
    protected boolean isBindView() {
        return true;
    }

    protected P getPresenter() {
        return null;
    }

    public static <V extends View> V findView(@NonNull View view, @IdRes int resId) {
        return ButterKnife.findById(view, resId);
    }

    /**
     * 获取应用上下文对象application，用于获取全局变量
     * @return 返回应用上下文
     */
    public AppApplication getApp(){
        // This requires the fragment to be attached, since getActivity is null otherwise.
        return ((AppApplication) getActivity().getApplication());
    }

    /**
     * 显示加载弹框
     */
    public void showLoading() {
        // A single shared progress dialog is used, so showLoading and hideLoading calls from
        // different screens act on the same dialog.
        GProgressDialog.getInstance().show(getActivity());
    }

    /**
     * 隐藏加载弹框
     */
    public void hideLoading() {
        GProgressDialog.getInstance().dismiss();
    }

    /**
     * 刷新事件监听
     */
    protected void onSwipeRefresh() {
        // With no presenter yet, the gesture calls nothing.
        if (mPresenter != null) {
            mPresenter.onRefreshData();
        }

    }

    /**
     * 停止加载页面
     */
    public void stopSwipeRefresh() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 弹出错误信息
     * @param errorMsg 错误信息
     */
    public void showErrorToast(String errorMsg) {
        ToastUtils.showShort(getActivity(),errorMsg);
    }

    /**
     * 弹出错误信息
     * @param errorMsgId 错误信息
     */
    public void showErrorToast(int errorMsgId) {
        ToastUtils.showShort(getActivity(),errorMsgId);
    }

    /**
     * 弹出成功信息
     * @param successMsg 成功信息
     */
    public void showSuccessToast(String successMsg) {
        ToastUtils.showShort(getActivity(),successMsg);
    }

    /**
     * 弹出成功信息
     * @param successMsgId 成功信息
     */
    public void showSuccessToast(int successMsgId) {
        ToastUtils.showShort(getActivity(),successMsgId);
    }


    /***
     * 弹出登陆提示框
     */
    public void showLoginTipWindow(String msg){
        // The progress dialog is closed first so it does not stay on screen under the login
        // prompt.
        GProgressDialog.getInstance().dismiss();
        LoginTipDialog.getInstance(getContext(),msg).showDialog();
    }

    /***
     * 弹出登录提示框
     * @param msg 提示信息
     * @param context 用于显示对话框的上下文
     */
    public void showCompulsoryLoginTipWindow(String msg, Context context) {
        GProgressDialog.getInstance().dismiss();
        // The dialog is built with this fragment's context, while the passed context is the one
        // used to show it.
        ReLoginTipDialog.getInstance(getContext(),msg).showDialog(context);
    }

    /**
     * 是否登录
     * @param isShowLoginTipWindow 未登录时是否弹出登录提示框
     * @return true(已登录)、false(未登录)
     */
    public boolean isLogined(boolean isShowLoginTipWindow){
        // Logged in means the stored token is non-empty; no server check is made.
        boolean isLogined=!StringUtils.isEmpty(ReqArgsLocalDataSource.getInstance(getApp()).getToken());
        if(!isLogined&&isShowLoginTipWindow) showLoginTipWindow(getString(R.string.tip_login));
        return isLogined;
    }

    /**
     * 得到用户的角色类型
     * @return 用户角色类型
     */
    public String getUserRole(){
        // Reads user_role from the reqeust_args preferences file on each call, with no caching.
        SPUtils spUtils=new SPUtils(getContext(), "reqeust_args");
        String role=spUtils.getString("user_role");
        return role;
    }

    /**
     * 此页面是否正在显示
     */
    public boolean isShowing(){
        return isCurrentShowingPage;
    }


}

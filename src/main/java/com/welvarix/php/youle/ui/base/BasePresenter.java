/*
 * Base presenter that holds its view between attachView and detachView and stays registered on the
 * default EventBus between onViewCreate and onViewDestroy. Each EventCenter event is routed by
 * status code. Successes, -5 and NEW_PUSH go to processSuccessfulResult; failure and network codes
 * go to processFailureResult with a message; login and IP-limit codes act on the view directly.
 * Subclasses override the empty hooks.
 */
package com.welvarix.php.youle.ui.base;

import android.os.Bundle;
import android.support.annotation.CallSuper;

import com.welvarix.php.youle.data.source.remote.entity.ResponseInfo;
import com.welvarix.php.youle.event.EventCenter;
import com.welvarix.php.youle.event.EventStatusCode;
import com.welvarix.php.youle.ui.navigation.Navigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 基础Presenter<br/>
 *
 */
public class BasePresenter<V extends BaseView> {


    /**
     * Null outside attach and detach; the RELOGIN and IP_LIMIT branches use it directly.
     */
    protected V mView;

    @CallSuper
    public void onViewCreate() {
        registerEventBus();
    }

    public void onViewPause() {
    }

    public void onViewResume() {
    }

    @CallSuper
    public void onViewDestroy() {
        unRegisterEventBus();
    }

    private void registerEventBus() {
        if (isRegisterEventBusHere()) {
            // The isRegistered check makes a repeated onViewCreate harmless, since EventBus
            // rejects registering the same subscriber twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }

    private void unRegisterEventBus() {
        if (isRegisterEventBusHere()) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    /**
     * Returning false skips both registration and unregistration, so the presenter then receives
     * no EventCenter events.
     */
    protected boolean isRegisterEventBusHere() {
        return true;
    }


    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }


    /**
     * Handlers run on the main thread, so they can update views. Sticky, so a presenter that
     * subscribes later still gets a sticky event (the games lobby's tab code).
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)//在UI线程执行
    public void onEventCenterEvent(EventCenter event) {
        // Status codes that match no branch are ignored.
        if (event.getStatusCode() == EventStatusCode.SUCCESSFUL) {//成功
            processSuccessfulResult(event.getEventCode(), event.getData(), event.getExtras());
        } else if (event.getStatusCode() == EventStatusCode.FAILURE) {//应用内部错误(包括网络异常等错误)

            // Null data becomes a fixed fallback text; needTip is always false from this
            // dispatcher.
            processFailureResult(event.getEventCode(),event.getData()!=null?event.getData().toString():"未知异常",event.getExtras(),false);

        } else if (event.getStatusCode() == EventStatusCode.NETWORK_ERROR) {//服务器错误

            // NETWORK_ERROR and NETWORK_DISCONNECTED give the same message, so subclasses cannot
            // tell them apart by text.
            processFailureResult(event.getEventCode(),"请检查您的网络",event.getExtras(),false);

        } else if (event.getStatusCode() == EventStatusCode.NETWORK_DISCONNECTED) {//请求超时

            processFailureResult(event.getEventCode(),"请检查您的网络",event.getExtras(),false);

        }
        else if (event.getStatusCode() == EventStatusCode.RELOGIN) {//表示用户未登录

            mView.showCompulsoryLoginTipWindow(event.getData().toString(),mView.getContext());

        }else if (event.getStatusCode() == EventStatusCode.IP_LIMIT) {//表示IP被限制
            Bundle bundle=new Bundle();
            // The cast requires the event data to be a LimitBean.
            bundle.putSerializable("LimitBean",(ResponseInfo.LimitBean) event.getData());
            Navigator.navigateToIpLimit(mView.getContext(),bundle);
        }else if (event.getStatusCode() == -5) {//表示无数据返回
            // Both this code and NEW_PUSH pass null result and extras, so success handlers must
            // accept nulls.
            processSuccessfulResult(event.getEventCode(),null,null);
        }else if (event.getStatusCode() == EventStatusCode.NEW_PUSH){//表示收到新推送
            processSuccessfulResult(event.getEventCode(),null,null);
        }
    }


    /**
     * 处理成功结果的方法
     *
     * @param eventCode 事件标识符
     * @param result    成功返回的结果
     * @param extras    额外数据
     */
    protected void processSuccessfulResult(String eventCode, Object result, Object extras) {

    }

    /**
     * 处理失败结果的方法
     *
     * @param eventCode 事件标识符
     * @param errorMsg  错误信息
     * @param extras    额外数据
     * @param needTip   是否需要弹窗提示
     */
    protected void processFailureResult(String eventCode, String errorMsg,Object extras,boolean needTip) {

    }

    /**
     * 刷新数据的方法:刷新会涉及到很大范围的数据重新获取
     */
    public void onRefreshData(){

    }

}

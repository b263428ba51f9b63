/*
 * Base presenter for the MVP pages: it holds the attached view, registers itself with the default
 * EventBus when the view is created and unregisters when the view is destroyed. While registered,
 * it receives each MomentEvent on the main thread, sorts it by status code and passes it to
 * processSuccessfulResult or processFailureResult, which subclasses override. The failure path
 * receives a ready display message instead of the raw data. attachView must be called before any
 * RELOGIN or ACCOUNT_WAS_BANNED event arrives, because those branches read the view's context.
 */
package base;

import android.support.annotation.CallSuper;

import event.MomentEvent;
import event.MomentEventStatusCode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import view.ReLoginTipDialog;

/**
 * MVP模式的Present基类
 */
public class BasePresenter<V extends BaseView> {
    /**
     * Null until attachView is called, and null again after detachView.
     */
    protected V mView;

    /**
     * 视图创建时调用
     */
    @CallSuper
    public void onViewCreate() {
        registerEventBus();
    }

    /**
     * 视图暂停时调用
     */
    @CallSuper
    public void onViewPause() {
    }

    /**
     * 视图恢复时调用
     */
    @CallSuper
    public void onViewResume() {
    }

    /**
     * 视图销毁时调用
     */
    @CallSuper
    public void onViewDestroy() {
        unRegisterEventBus();
    }

    /**
     * 注册EventBus
     */
    private void registerEventBus() {
        // The isRegistered check makes a repeated onViewCreate harmless, since EventBus rejects
        // registering the same subscriber twice.
        if (isRegisterEventBusHere() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 注销EventBus
     */
    private void unRegisterEventBus() {
        // Checking registration first avoids unregistering a presenter that never registered, for
        // example one whose subclass returns false from isRegisterEventBusHere.
        if (isRegisterEventBusHere() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 是否在此处注册EventBus，子类可重写此方法更改注册时机
     *
     * @return true为在此处注册EventBus，false为在视图的内部通过其它方式手动注册EventBus，
     * 但务必要在onViewDestroy()方法中unRegisterEventBus()
     */
    protected boolean isRegisterEventBusHere() {
        return true;
    }



    public void attachView(V view) {
        mView = view;
    }



    public void detachView() {
        mView = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMomentEvent(MomentEvent event) {
        // A status code that matches no branch is dropped, and neither callback runs.
        if (event.getStatusCode() == MomentEventStatusCode.SUCCESSFUL) { //success
            processSuccessfulResult(event.getStatusCode(), event.getEventCode(), event.getData(), event.getExtras());
        } else if (event.getStatusCode() == MomentEventStatusCode.FAILURE) { //failed
            // Falls back to a fixed unknown-error message when the event carries no data.
            processFailureResult(event.getStatusCode(), event.getEventCode(), event.getData() != null ? event.getData().toString() : "未知异常", event.getExtras());
        } else if (event.getStatusCode() == MomentEventStatusCode.NETWORK_ERROR) { //failed
            // Network errors and disconnection both produce the same fixed check-your-network
            // message.
            processFailureResult(event.getStatusCode(), event.getEventCode(), "请检查您的网络", event.getExtras());
        } else if (event.getStatusCode() == MomentEventStatusCode.NETWORK_DISCONNECTED) { //failed
            processFailureResult(event.getStatusCode(), event.getEventCode(), "请检查您的网络", event.getExtras());
        } else if (event.getStatusCode() == MomentEventStatusCode.IP_LIMIT) { //地区被限
            processFailureResult(event.getStatusCode(), event.getEventCode(), "您所在的地区不支持访问", event.getExtras());
        } else if (event.getStatusCode() == MomentEventStatusCode.RELOGIN) {
            // Needs mView attached and non-null event data, because the dialog takes its context
            // from the view and its message from the data.
            ReLoginTipDialog.getInstance(mView.getContext(),event.getData().toString()).show();
            processFailureResult(event.getStatusCode(), event.getEventCode(), event.getData().toString(), event.getExtras());
        }else if (event.getStatusCode() == MomentEventStatusCode.ACCOUNT_WAS_BANNED) {
            ReLoginTipDialog.getInstance(mView.getContext(),event.getData().toString()).show();
            processFailureResult(event.getStatusCode(), event.getEventCode(), event.getData().toString(), event.getExtras());
        }
    }

    /**
     * Empty hook: subclasses override it to react to successful events by their eventCode.
     */
    protected void processSuccessfulResult(byte statusCode, String eventCode, Object data, Object extras) {
    }

    /**
     * Empty hook that receives the display message already chosen by onMomentEvent.
     */
    protected void processFailureResult(byte statusCode, String eventCode, String msg, Object extras) {

    }

    /**
     * 刷新指定的数据
     */
    public void onRefreshData() {

    }
}

/*
 * Base presenter that holds its view, ties itself to the default EventBus for the life of that
 * view, and turns incoming MomentEvent results into two hooks. onViewCreate registers and
 * onViewDestroy unregisters, both only when isRegisterEventBusHere allows it. In between,
 * onMomentEvent sorts each event by status code and passes either a success or a failure with a
 * message to processSuccessfulResult or processFailureResult, which subclasses override.
 */
package dynamic.ui.base;

import android.support.annotation.CallSuper;

import event.MomentEvent;
import event.MomentEventStatusCode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import view.ReLoginTipDialog;

public class BasePresenter<V extends base.BaseView> {

    /**
     * Set by attachView and cleared to null by detachView, so code running after detach must not
     * rely on it.
     */
    protected V mView;

    @CallSuper
    public void onViewCreate() {
        registerEventBus();
    }

    @CallSuper
    public void onViewPause() {

    }

    @CallSuper
    public void onViewResume() {

    }

    @CallSuper
    public void onViewDestroy() {
        unRegisterEventBus();
    }

    private void registerEventBus() {

        // The isRegistered check makes a repeated onViewCreate harmless, since EventBus throws
        // when the same object registers twice.
        if (isRegisterEventBusHere() && !EventBus.getDefault().isRegistered(this)) {
            // register event bus
            EventBus.getDefault().register(this);
        }
    }

    private void unRegisterEventBus() {
        if (isRegisterEventBusHere() && EventBus.getDefault().isRegistered(this)) {
            //  unregister event bus
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Subclasses return false to manage EventBus themselves; register and unregister then both
     * skip.
     */
    protected boolean isRegisterEventBusHere() {
        return true;
    }


    /**
     * No lifecycle call is made here; the fragments call onViewCreate right after attaching.
     */
    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    /**
     * default processing momentEvent ,only consider network result code:
     * status code 1 is succeed，other is failure
     * if you need to customize your business,just override {@linkplain this#processSuccessfulResult(byte, String, Object, Object)}
     * and {@linkplain this#processFailureResult(byte, String, String, Object)}
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMomentEvent(MomentEvent event) {

        // Every registered presenter receives every posted MomentEvent, so subclasses should match
        // eventCode inside the hooks. Statuses outside the listed ones fall through and call
        // neither hook.
        if (event.getStatusCode() == MomentEventStatusCode.SUCCESSFUL) {

            processSuccessfulResult(event.getStatusCode(), event.getEventCode(), event.getData(), event.getExtras());

        } else if (event.getStatusCode() == MomentEventStatusCode.FAILURE) {

            // A failure with no data gets a fixed fallback message instead of null.
            processFailureResult(event.getStatusCode(), event.getEventCode(), event.getData() != null ? event.getData().toString() : "未知异常", event.getExtras());

        } else if (event.getStatusCode() == MomentEventStatusCode.NETWORK_ERROR) {
            processFailureResult(event.getStatusCode(), event.getEventCode(), "请检查您的网络", event.getExtras());

        } else if (event.getStatusCode() == MomentEventStatusCode.NETWORK_DISCONNECTED) {
            processFailureResult(event.getStatusCode(), event.getEventCode(), "请检查您的网络", event.getExtras());

        } else if (event.getStatusCode() == MomentEventStatusCode.IP_LIMIT) {
            processFailureResult(event.getStatusCode(), event.getEventCode(), "您所在的地区不支持访问", event.getExtras());

        } else if (event.getStatusCode() == MomentEventStatusCode.RELOGIN) {

            // The relogin and banned branches need non-null event data and an attached view,
            // because they read both to show the dialog and report the failure.
            ReLoginTipDialog.getInstance(mView.getContext(), event.getData().toString()).show();
            processFailureResult(event.getStatusCode(), event.getEventCode(), event.getData().toString(), event.getExtras());
        } else if (event.getStatusCode() == MomentEventStatusCode.ACCOUNT_WAS_BANNED) {
            ReLoginTipDialog.getInstance(mView.getContext(), event.getData().toString()).show();
            processFailureResult(event.getStatusCode(), event.getEventCode(), event.getData().toString(), event.getExtras());

        }
    }


    /**
     * process successful network request,need to override by subClass
     *
     * @param statusCode
     * @param eventCode
     * @param data
     * @param extras
     */
    protected void processSuccessfulResult(byte statusCode, String eventCode, Object data, Object extras) {

    }

    /**
     * process failure network request, need to override by subClass
     *
     * @param statusCode
     * @param eventCode
     */
    protected void processFailureResult(byte statusCode, String eventCode, String msg, Object extras) {

    }

    public void onRefreshData() {
    }
}

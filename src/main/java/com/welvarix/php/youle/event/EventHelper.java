/*
 * Builds an EventCenter and posts it on the default EventBus, with a status code fixed by each
 * method family: SUCCESSFUL for postSuccessfulEvent and postStickySuccessfulEvent, FAILURE for
 * postCommonFailureEvent, NETWORK_ERROR for postNetworkErrorEvent, or the caller's byte for
 * postEvent. Within a family, the shorter overloads pass null for the missing data or extras and
 * delegate to the longest overload, which alone creates and posts the object. Every call builds a
 * fresh EventCenter, so no state is shared between posts.
 */
package com.welvarix.php.youle.event;

import org.greenrobot.eventbus.EventBus;

public class EventHelper {

    /**
     * 发送成功后返回
     *
     * @param eventCode
     */
    public static <D> void postSuccessfulEvent(String eventCode) {
        postSuccessfulEvent(eventCode, null);
    }

    /**
     * 发送成功后携带数据返回
     *
     * @param data
     * @param <D>
     */
    public static <D> void postSuccessfulEvent(String eventCode, D data) {
        postSuccessfulEvent(eventCode, data, null);
    }


    /**
     * 发送成功后携带数据及扩展信息返回
     *
     * @param eventCode
     * @param data
     * @param extras
     * @param <D>
     */
    public static <D> void postSuccessfulEvent(String eventCode, D data, Object extras) {
        EventCenter<D> eventCenter = new EventCenter<>();
        eventCenter.setStatusCode(EventStatusCode.SUCCESSFUL);
        eventCenter.setEventCode(eventCode);
        eventCenter.setData(data);
        eventCenter.setExtras(extras);

        EventBus.getDefault().post(eventCenter);
    }

    /**
     * 发送成功后携带数据返回，并作为粘性事件留给之后才订阅的一方
     */
    public static <D> void postStickySuccessfulEvent(String eventCode, D data) {
        // Extras always stay null here. postSticky keeps this object as the stored sticky event
        // for EventCenter, so a subscriber that registers later still receives it. Every method
        // here posts the same class, so the next sticky post replaces it whatever its event code.
        EventCenter<D> eventCenter = new EventCenter<>();
        eventCenter.setStatusCode(EventStatusCode.SUCCESSFUL);
        eventCenter.setEventCode(eventCode);
        eventCenter.setData(data);
        EventBus.getDefault().postSticky(eventCenter);
    }

    /**
     * 发送失败后返回带数据
     *
     * @param data
     * @param <D>
     */
    public static <D> void postCommonFailureEvent(String eventCode, D data) {
        postCommonFailureEvent(eventCode, data, null);
    }

    /**
     * 发送失败后携带数据及扩展信息返回
     *
     * @param eventCode
     * @param data
     * @param extras
     * @param <D>
     */
    public static <D> void postCommonFailureEvent(String eventCode, D data, Object extras) {
        EventCenter<D> eventCenter = new EventCenter<>();
        eventCenter.setStatusCode(EventStatusCode.FAILURE);
        eventCenter.setEventCode(eventCode);
        eventCenter.setData(data);
        eventCenter.setExtras(extras);

        EventBus.getDefault().post(eventCenter);
    }

    /**
     * 网络错误
     *
     * @param eventCode
     */
    public static void postNetworkErrorEvent(String eventCode) {
        postNetworkErrorEvent(eventCode, null);
    }

    /**
     * 网络错误
     *
     * @param eventCode
     * @param extras
     */
    public static void postNetworkErrorEvent(String eventCode, Object extras) {
        // Uses the raw type because no payload is carried: data stays null, and a network-error
        // handler gets only the event code and extras.
        EventCenter eventCenter = new EventCenter();
        eventCenter.setEventCode(eventCode);
        eventCenter.setStatusCode(EventStatusCode.NETWORK_ERROR);
        eventCenter.setExtras(extras);
        EventBus.getDefault().post(eventCenter);
    }

    /**
     * 其他状态码错误统一给结果码
     *
     * @param eventCode
     * @param data
     */
    public static <D> void postEvent(String eventCode, byte statusCode, D data) {
        postEvent(eventCode, statusCode, data, null);
    }

    /**
     * 其他状态码错误统一给结果码
     *
     * @param eventCode
     * @param data
     * @param extras
     * @param <D>
     */
    public static <D> void postEvent(String eventCode, byte statusCode, D data, Object extras) {
        // Any byte is accepted, e.g. RELOGIN (-4) or STOP_LIVE (-5), neither of which any other
        // method here sets.
        EventCenter<D> eventCenter = new EventCenter<>();
        eventCenter.setEventCode(eventCode);
        eventCenter.setStatusCode(statusCode);
        eventCenter.setData(data);
        eventCenter.setExtras(extras);

        EventBus.getDefault().post(eventCenter);
    }

}

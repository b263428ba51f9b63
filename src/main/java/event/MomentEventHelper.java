package event;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 发布事件的全局操作类，外部所有想要发布事件的操作需要在这里完成
 */
public class MomentEventHelper {

    /**
     * 触发正常的事件
     *
     * @param eventTypeCode 事件类型码
     */
    public static <D> void postSuccessfulEvent(String eventTypeCode) {
        // Subscribers receive null data and null extras from this overload.
        postSuccessfulEvent(eventTypeCode, null);
    }

    /**
     * 触发正常的事件
     *
     * @param eventTypeCode 事件类型码
     * @param data          返回的实体数据
     */
    public static <D> void postSuccessfulEvent(String eventTypeCode, D data) {
        postSuccessfulEvent(eventTypeCode, data, null);
    }

    /**
     * 触发正常的事件
     *
     * @param eventTypeCode 事件类型码
     * @param data          返回的实体数据
     * @param extras        额外信息
     */
    public static <D> void postSuccessfulEvent(String eventTypeCode, D data, Object extras) {
        // Each post carries its own event object, built fresh per call.
        MomentEvent<D> event = new MomentEvent<>();
        event.setStatusCode(MomentEventStatusCode.SUCCESSFUL);
        event.setEventCode(eventTypeCode);
        event.setData(data);
        event.setExtras(extras);
        // Every MomentEvent subscriber on the default bus receives this and must filter by event
        // code and status code; the delivery thread follows each subscriber's thread mode.
        EventBus.getDefault().post(event);
    }

    /**
     * 触发普通的错误信息，这里指的是由程序功能错误导致的
     *
     * @param eventTypeCode 事件类型码
     * @param data          返回的实体数据
     */
    public static <D> void postCommonFailureEvent(String eventTypeCode, D data) {
        // Extras are null for this overload.
        postCommonFailureEvent(eventTypeCode, data, null);
    }

    /**
     * 触发普通的错误信息，这里指的是由程序功能错误导致的
     *
     * @param eventTypeCode 事件类型码
     * @param data          返回的实体数据
     * @param extras        额外信息
     */
    public static <D> void postCommonFailureEvent(String eventTypeCode, D data, Object extras) {
        MomentEvent<D> event = new MomentEvent<>();
        event.setStatusCode(MomentEventStatusCode.FAILURE);
        event.setEventCode(eventTypeCode);
        event.setData(data);
        event.setExtras(extras);
        EventBus.getDefault().post(event);
    }

    /**
     * 触发网络连接错误的事件
     *
     * @param eventTypeCode 事件类型码
     */
    public static void postNetworkErrorEvent(String eventTypeCode) {
        postNetworkErrorEvent(eventTypeCode, null);

    }

    /**
     * 触发网络连接错误的事件
     *
     * @param eventTypeCode 事件类型码
     * @param extras        额外信息
     */
    public static void postNetworkErrorEvent(String eventTypeCode, Object extras) {
        // Data is never set on network-error events, so subscribers should not rely on it here.
        MomentEvent event = new MomentEvent<>();
        event.setEventCode(eventTypeCode);
        event.setStatusCode(MomentEventStatusCode.NETWORK_ERROR);
        event.setExtras(extras);
        EventBus.getDefault().post(event);
    }

    /**
     * 根据实际情况发布指定的事件
     *
     * @param eventTypeCode 事件类型码
     * @param statusCode    状态码
     * @param data          返回的实体数据
     */
    public static <D> void postEvent(String eventTypeCode, byte statusCode, D data) {
        postEvent(eventTypeCode, statusCode, data, null);
    }

    /**
     * 根据实际情况发布指定的事件
     *
     * @param eventTypeCode 事件类型码
     * @param statusCode    状态码
     * @param data          返回的实体数据
     * @param extras        额外信息
     */
    public static <D> void postEvent(String eventTypeCode, byte statusCode, D data, Object extras) {
        // statusCode is passed through unchecked; use a MomentEventStatusCode value so subscribers
        // can match it.
        MomentEvent<D> event = new MomentEvent<D>();
        event.setEventCode(eventTypeCode);
        event.setStatusCode(statusCode);
        event.setData(data);
        event.setExtras(extras);
        EventBus.getDefault().post(event);
    }

}

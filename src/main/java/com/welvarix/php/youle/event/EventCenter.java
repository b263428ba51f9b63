/*
 * Holds one event sent over EventBus: a string event code naming the event, a byte status code for
 * its outcome, a typed payload and an untyped extras object. All four are read and written through
 * plain getters and setters.
 */
package com.welvarix.php.youle.event;

public class EventCenter<D> {

    //事件码
    private String eventCode;

    //运行结果码
    private byte statusCode;

    //扩展信息
    private Object extras;

    //携带数据
    private D data;

    /**
     * Leaves statusCode at 0, a value that no EventStatusCode constant uses.
     */
    public EventCenter() {
    }

    public EventCenter(String eventCode, byte statusCode) {
        this.eventCode = eventCode;
        this.statusCode = statusCode;
    }

    public EventCenter(String eventCode, byte statusCode, D data) {
        this.eventCode = eventCode;
        this.statusCode = statusCode;
        this.data = data;
    }

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
    }

    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public byte getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(byte statusCode) {
        this.statusCode = statusCode;
    }

    public Object getExtras() {
        return extras;
    }

    public void setExtras(Object extras) {
        this.extras = extras;
    }
}

package event;

/**
 * One event posted on the default EventBus by MomentEventHelper: which call it belongs to
 * (eventCode), how it ended (statusCode, a MomentEventStatusCode value), its payload and extras.
 */
public class MomentEvent<D> {

    private byte statusCode;
    private String eventCode;
    private D data;
    private Object extras;

    public byte getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(byte statusCode) {
        this.statusCode = statusCode;
    }

    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
    }

    public Object getExtras() {
        return extras;
    }

    public void setExtras(Object extras) {
        this.extras = extras;
    }
}

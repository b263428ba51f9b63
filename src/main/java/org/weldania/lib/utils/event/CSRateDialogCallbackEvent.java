package org.weldania.lib.utils.event;

/**
 * When notified, perform the callback
 * */
public class CSRateDialogCallbackEvent {
    /**
     * Carries no data; receiving the event is itself the signal.
     */
    public CSRateDialogCallbackEvent() {}
}

package org.weldania.lib.utils.event;

/**
 * When notified, perform the callback
 * */
public class CSRateDialogCallbackEvent {
    /**
     * Posted when a rating was sent or, when leaving, skipped; close says whether the chat ends.
     */
    public final boolean close;

    public CSRateDialogCallbackEvent(boolean close) {
        this.close = close;
    }
}

package org.weldania.lib.utils.http;

/**
 * Envelope of every chat SDK HTTP API reply: a status code (200 on success), a message and the
 * payload. Filled by Gson.
 *
 * @param <T> type of the payload
 */
public class CSHttpResult<T> {

    /** Status code the server reports for a successful call. */
    public static final int STATUS_OK = 200;

    private int status_code;
    private String message;
    private T data;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}

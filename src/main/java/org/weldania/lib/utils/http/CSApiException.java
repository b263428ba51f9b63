package org.weldania.lib.utils.http;

/**
 * HTTP 返回异常
 *
 */
public class CSApiException extends RuntimeException {
    /** 错误 */
    public static final int ERROR = -1;

    /**
     * 构造函数
     * @param detailMessage 错误信息
     */
    public CSApiException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * 构造函数
     * @param resultCode 错误码
     */
    public CSApiException(int resultCode) {
        // Any code maps to a fixed text: ERROR gives its own message, every other value gives the
        // unknown-error message.
        this(getApiExceptionMessage(resultCode));
    }

    /**
     * 根据错误代码生成错误信息
     * @param code 错误码
     * @return 错误信息
     */
    private static String getApiExceptionMessage(int code) {
        // The switch assigns on every path, so the empty start value is never returned.
        String message = "";
        switch (code) {
            case ERROR:
                message = "错误";
                break;
            default:
                message = "未知错误";
        }
        return message;
    }
}

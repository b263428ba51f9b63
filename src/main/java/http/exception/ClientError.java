/*
 * Pairs each client-side network failure kind with a numeric code and a user-facing message, read
 * through getCode and getMsg.
 */
package http.exception;

public enum ClientError {

	normal("与服务器连接失败,请重试", 5001),
	neterror("当前网络不可用,请检查网络连接", 10001);
    Integer code;
    String msg;

    ClientError(String msg, int code) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }


}

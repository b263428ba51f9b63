/*
 * Byte status codes that MomentEventHelper sets on each MomentEvent; 1 means success and every
 * failure kind is negative.
 */
package event;

/**
 * Description:事件状态码
 */
public interface MomentEventStatusCode {
    byte SUCCESSFUL = 1;
    byte FAILURE = -1;
    byte NETWORK_ERROR = -2;
    byte NETWORK_DISCONNECTED = -3;
    // 账号在其他的地方登录了
    byte RELOGIN = -4;
    // IP限制
    byte IP_LIMIT = -5;
    // 账号被冻结
    byte ACCOUNT_WAS_BANNED = -6;
}

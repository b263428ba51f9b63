/*
 * Byte codes for EventCenter's status: 100 for success and -1 to -7 for other outcomes, plus two
 * String constants that are not status bytes.
 */
package com.welvarix.php.youle.event;

public interface EventStatusCode {

    byte SUCCESSFUL = 100;

    byte FAILURE = -1;

    byte NETWORK_ERROR = -2;

    byte NETWORK_DISCONNECTED = -3;

    byte RELOGIN = -4;

    byte STOP_LIVE = -5;

    byte IP_LIMIT = -6;

    byte NEW_PUSH = -7;

    String JPUSH_INIT_DEVICE_SUCCESS = "0000";

    String JPUSH_INIT_DEVICE_REPEAT = "0300";
}

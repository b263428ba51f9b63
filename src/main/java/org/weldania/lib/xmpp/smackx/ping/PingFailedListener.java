package org.weldania.lib.xmpp.smackx.ping;

/**
 * Told when the server did not answer a ping (XEP-0199) in time.
 */
public interface PingFailedListener {
    void pingFailed();
}

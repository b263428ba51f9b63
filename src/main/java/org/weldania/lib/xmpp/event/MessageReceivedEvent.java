package org.weldania.lib.xmpp.event;

import org.weldania.lib.utils.pojo.CSMessage;

/**
 * Posted for every chat message received over XMPP.
 */
public class MessageReceivedEvent {

    public CSMessage csMessage;

    public MessageReceivedEvent(CSMessage message) {
        csMessage = message;
    }
}

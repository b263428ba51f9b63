package org.weldania.lib.xmpp.smackx.ping;

import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;

/**
 * XMPP Ping (XEP-0199) for one connection: pings the server and tells the registered listeners
 * when no answer comes back.
 */
public class PingManager {

    private static final String NAMESPACE = "urn:xmpp:ping";

    private static final Map<Connection, PingManager> INSTANCES = new WeakHashMap<Connection, PingManager>();

    private final Connection mConnection;
    private final Set<PingFailedListener> mListeners = new CopyOnWriteArraySet<PingFailedListener>();

    private PingManager(Connection connection) {
        mConnection = connection;
    }

    /**
     * The manager of this connection, created on first use.
     */
    public static synchronized PingManager getInstanceFor(Connection connection) {
        PingManager manager = INSTANCES.get(connection);
        if (manager == null) {
            manager = new PingManager(connection);
            INSTANCES.put(connection, manager);
        }
        return manager;
    }

    public void registerPingFailedListener(PingFailedListener listener) {
        mListeners.add(listener);
    }

    /**
     * Pings the server and waits for the answer, up to Smack's packet reply timeout. Any IQ
     * answer, even an error, shows the server is reachable. Without an answer, or when the
     * connection is down, every registered listener is told and false is returned.
     */
    public boolean pingMyServer() {
        boolean answered = false;
        if (mConnection.isConnected()) {
            Ping ping = new Ping(mConnection.getServiceName());
            PacketCollector collector = mConnection.createPacketCollector(
                    new PacketIDFilter(ping.getPacketID()));
            try {
                mConnection.sendPacket(ping);
                Packet reply = collector.nextResult(SmackConfiguration.getPacketReplyTimeout());
                answered = reply instanceof IQ;
            } finally {
                collector.cancel();
            }
        }
        if (!answered) {
            for (PingFailedListener listener : mListeners) {
                listener.pingFailed();
            }
        }
        return answered;
    }

    /**
     * The ping request: an IQ get carrying an empty ping element.
     */
    private static class Ping extends IQ {

        Ping(String to) {
            setTo(to);
            setType(IQ.Type.GET);
        }

        @Override
        public String getChildElementXML() {
            return "<ping xmlns=\"" + NAMESPACE + "\"/>";
        }
    }
}

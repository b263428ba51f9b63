package org.weldania.lib.xmpp.smackx.carbons;

import java.util.Map;
import java.util.WeakHashMap;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.packet.IQ;

/**
 * Message Carbons (XEP-0280) for one connection: asks the server to copy messages exchanged by
 * the user's other clients to this one.
 */
public class CarbonManager {

    private static final String NAMESPACE = "urn:xmpp:carbons:2";

    private static final Map<Connection, CarbonManager> INSTANCES = new WeakHashMap<Connection, CarbonManager>();

    private final Connection mConnection;

    private CarbonManager(Connection connection) {
        mConnection = connection;
    }

    /**
     * The manager of this connection, created on first use.
     */
    public static synchronized CarbonManager getInstanceFor(Connection connection) {
        CarbonManager manager = INSTANCES.get(connection);
        if (manager == null) {
            manager = new CarbonManager(connection);
            INSTANCES.put(connection, manager);
        }
        return manager;
    }

    /**
     * Sends the enable request. The server's answer is not awaited; a server without carbons
     * support answers with an error and simply sends no copies.
     */
    public void enableCarbons() {
        IQ enable = new IQ() {
            @Override
            public String getChildElementXML() {
                return "<enable xmlns=\"" + NAMESPACE + "\"/>";
            }
        };
        enable.setType(IQ.Type.SET);
        mConnection.sendPacket(enable);
    }
}

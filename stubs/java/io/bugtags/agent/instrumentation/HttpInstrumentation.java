// Stand-in for the Bugtags network agent (not served on Maven Central): hands the connection back
// unchanged.
package io.bugtags.agent.instrumentation;

import java.net.URLConnection;

/**
 * Wraps connections for network monitoring; here it returns the same connection, so requests go
 * out as the caller built them.
 */
public class HttpInstrumentation {

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}

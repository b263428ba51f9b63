// Stand-in for the Bugtags network agent (not served on Maven Central): hands the connection back
// unchanged and keeps the URLs it saw.
package io.bugtags.agent.instrumentation;

import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Wraps connections for network monitoring; here it only notes each URL and returns the same
 * connection, so requests go out as the caller built them.
 */
public class HttpInstrumentation {

    /** URLs of every connection passed through openConnection, oldest first. */
    public static final List<URL> urls = new ArrayList<>();

    public static URLConnection openConnection(URLConnection connection) {
        synchronized (urls) {
            urls.add(connection.getURL());
        }
        return connection;
    }
}

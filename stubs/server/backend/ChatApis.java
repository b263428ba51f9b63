/*
 * Stand-in for the part of the app's API server that serves the customer-service chat's HTTP API.
 */
package backend;

final class ChatApis {

    private ChatApis() {
    }

    static void register(BackendStandIn backend) {
    }
}

/*
 * Stand-in for the part of the app's API server that serves messages, customer service, complaints, VIP pages and downloads.
 */
package backend;

final class MessageApis {

    private MessageApis() {
    }

    static void register(BackendStandIn backend) {
    }
}

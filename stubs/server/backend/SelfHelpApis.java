/*
 * Stand-in for the part of the app's API server that serves the self-help offers.
 */
package backend;

final class SelfHelpApis {

    private SelfHelpApis() {
    }

    static void register(BackendStandIn backend) {
    }
}

/*
 * Stand-in for the part of the app's API server that serves the moments feed (its own server).
 */
package backend;

final class MomentApis {

    private MomentApis() {
    }

    static void register(BackendStandIn backend) {
    }
}

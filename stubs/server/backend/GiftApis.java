/*
 * Stand-in for the part of the app's API server that serves the daily gifts.
 */
package backend;

final class GiftApis {

    private GiftApis() {
    }

    static void register(BackendStandIn backend) {
    }
}

/*
 * Stand-in for the part of the app's API server that serves the games lobby, the live tab and the offers.
 */
package backend;

final class GamesApis {

    private GamesApis() {
    }

    static void register(BackendStandIn backend) {
    }
}

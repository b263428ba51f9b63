/*
 * Stand-in for the part of the app's API server that serves the mine tab, settings, passwords and bank cards.
 */
package backend;

final class MineApis {

    private MineApis() {
    }

    static void register(BackendStandIn backend) {
    }
}

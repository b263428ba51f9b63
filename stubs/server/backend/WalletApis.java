/*
 * Stand-in for the part of the app's API server that serves deposits, balances, transfers and withdrawals.
 */
package backend;

final class WalletApis {

    private WalletApis() {
    }

    static void register(BackendStandIn backend) {
    }
}

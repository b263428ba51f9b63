/*
 * Stand-in for the part of the app's API server that serves the record lists and the bet-quota query.
 */
package backend;

final class RecordApis {

    private RecordApis() {
    }

    static void register(BackendStandIn backend) {
    }
}

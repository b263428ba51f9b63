/*
 * Stand-in for the part of the app's API server that serves the agent centre.
 */
package backend;

final class AgentApis {

    private AgentApis() {
    }

    static void register(BackendStandIn backend) {
    }
}

/*
 * Stand-in: where the local stand-in server (stubs/standin/StandInServer) listens. Every SDK stand-in in stubs/
 * (Baidu proxy and voice, JPush, the helpdesk) sends its requests there, in place of the vendors' own hosts.
 * The stand-in server sets it when it starts (StandInServer.start).
 */
package standin;

public final class StandIn {

    /** Base URL such as http://127.0.0.1:8080, without a trailing slash; null until the server starts. */
    public static volatile String server;

    private StandIn() {
    }
}

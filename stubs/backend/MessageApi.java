/*
 * Part of the backend stand-in (see BackendServer): the system messages of the XML API.
 */
package backend;

import java.util.Map;

final class MessageApi {
    private final BackendServer server;

    MessageApi(BackendServer server) {
        this.server = server;
    }

    /** The answer's elements (see BackendServer.ok and fail), or null if the call is not this part's. */
    String handle(String modular, String method, Map<String, String> params) {
        return null;
    }
}

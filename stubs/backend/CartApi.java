/*
 * Part of the backend stand-in (see BackendServer): the cart in the XML API, kept per user.
 */
package backend;

import java.util.Map;

final class CartApi {
    private final BackendServer server;

    CartApi(BackendServer server) {
        this.server = server;
    }

    /** The answer's elements (see BackendServer.ok and fail), or null if the call is not this part's. */
    String handle(String modular, String method, Map<String, String> params) {
        return null;
    }
}

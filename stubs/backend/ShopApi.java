/*
 * Part of the backend stand-in (see BackendServer): shops and goods in the XML API, and the GET
 * pages and JSON counts.
 */
package backend;

import java.util.Map;

final class ShopApi {
    private final BackendServer server;

    ShopApi(BackendServer server) {
        this.server = server;
    }

    /** The answer's elements (see BackendServer.ok and fail), or null if the call is not this part's. */
    String handle(String modular, String method, Map<String, String> params) {
        return null;
    }

    /** The body for a GET (HTML starts with '<', else JSON), or null for 404. */
    String get(String path, Map<String, String> query) {
        return null;
    }
}

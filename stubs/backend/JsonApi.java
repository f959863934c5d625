/*
 * Part of the backend stand-in (see BackendServer): the JSON API that com.norsalia.users calls.
 */
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

final class JsonApi {
    private final BackendServer server;

    JsonApi(BackendServer server) {
        this.server = server;
    }

    /** The whole answer (resultcode, resultdesc, result), or null for an unknown module or method. */
    Map<String, Object> handle(String module, String method, Map<String, String> params) {
        return null;
    }

    static Map<String, Object> fail(String code, String desc) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("resultcode", code);
        answer.put("resultdesc", desc);
        return answer;
    }
}

/*
 * Part of the backend stand-in (see BackendServer): the system messages of the XML API, for
 * UserSystemMessage and UserSystemMessageDetail. Stands in for the app's message server: the list
 * (newest first, the range from-to, 1-based), one message by msgkey, and the unread-message count
 * kept per device (macCode), which starts from the data file's <msgdevice> entries.
 */
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class MessageApi {
    private final BackendServer server;
    /** Unread messages per macCode. */
    final Map<String, Integer> unread = new HashMap<>();

    MessageApi(BackendServer server) {
        this.server = server;
        for (Map<String, String> device : server.all("msgdevice")) {
            unread.put(device.get("maccode"), Integer.valueOf(device.getOrDefault("notread", "0")));
        }
    }

    /** The answer's elements (see BackendServer.ok and fail), or null if the call is not this part's. */
    String handle(String modular, String method, Map<String, String> params) {
        if (!"sysmsg".equals(modular)) {
            return null;
        }
        switch (method) {
            case "getSysMsgList": {
                List<Map<String, String>> messages = new ArrayList<>(server.all("sysmsg"));
                messages.sort((a, b) -> b.getOrDefault("addtime", "").compareTo(a.getOrDefault("addtime", "")));
                int from = Integer.parseInt(params.get("from"));
                int to = Math.min(Integer.parseInt(params.get("to")), messages.size());
                StringBuilder data = new StringBuilder();
                for (int i = from - 1; i < to; i++) {
                    data.append("<info>").append(BackendServer.tags(messages.get(i), "msgkey", "title", "addtime"))
                            .append("</info>");
                }
                return BackendServer.ok("<data>" + data + "</data>");
            }
            case "queryPushInfo": {
                Map<String, String> message = server.first("sysmsg", "msgkey", params.get("msgkey"));
                if (message == null) {
                    return BackendServer.fail("200001", "no such message");
                }
                return BackendServer.ok("<info>" + BackendServer.tag("title", message.get("title"))
                        + BackendServer.tag("msgcontent", message.get("text"))
                        + BackendServer.tag("addtime", message.get("addtime")) + "</info>");
            }
            case "addNotReadNews":
                if (unread.containsKey(params.get("macCode"))) {
                    return BackendServer.fail("200002", "device already added");
                }
                unread.put(params.get("macCode"), Integer.valueOf(params.get("newsNum")));
                return BackendServer.ok("");
            case "updateNotReadNews":
                if (!unread.containsKey(params.get("macCode"))) {
                    return BackendServer.fail("200003", "no such device");
                }
                unread.put(params.get("macCode"), Integer.valueOf(params.get("newsNum")));
                return BackendServer.ok("");
            default:
                return null;
        }
    }
}

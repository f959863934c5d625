/*
 * Part of the backend stand-in (see BackendServer): the JSON API that com.norsalia.users calls.
 * Its data: the users section of data.xml (invite, invitation, wshop, slogan).
 */
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class JsonApi {
    /** Shops in one page of readShop/queryAppShopList. */
    static final int PAGE_SIZE = 5;
    /** The orders of the shop list by its sort parameter (WShopListAct's SORT_ constants); 0 keeps the data's order. */
    private static final List<Comparator<Map<String, Object>>> SORTS = List.of(
            (a, b) -> 0, by("score").reversed(), by("startPrice"), by("sendFee"), by("sales").reversed(), by("distance"));

    private final BackendServer server;

    JsonApi(BackendServer server) {
        this.server = server;
    }

    /** The whole answer (resultcode, resultdesc, result), or null for an unknown module or method. */
    Map<String, Object> handle(String module, String method, Map<String, String> params) {
        switch (module + "/" + method) {
            case "home/queryInviteCode": {
                Map<String, String> invite = server.first("invite", "custId", params.get("custId"));
                // The result is a JSON string, not an object.
                return invite == null ? fail("100002", "用户不存在")
                        : ok(BackendServer.toJson(Collections.singletonMap("inviteCode", invite.get("inviteCode"))));
            }
            case "useraccount/queryInvitationconfig": {
                List<Map<String, String>> config = server.all("invitation");
                return ok(config.isEmpty() ? null : fields(config.get(0)));
            }
            case "readShop/queryAppShopList":
                return shopList(params);
            case "home/queryShareSlogan": {
                Map<String, String> slogan = server.first("slogan", "contentId", params.get("contentId"));
                return slogan == null ? fail("100002", "内容不存在") : ok(Collections.singletonMap("info", slogan.get("info")));
            }
            default:
                return null;
        }
    }

    /** The shops of the type with their distance from the user, in the sort's order, one page of them. */
    private Map<String, Object> shopList(Map<String, String> params) {
        int page, sort;
        double lat, lng;
        try {
            page = Integer.parseInt(params.get("page"));
            sort = Integer.parseInt(params.get("sort"));
            lat = Double.parseDouble(params.get("userLatitude"));
            lng = Double.parseDouble(params.get("userLongitude"));
        } catch (RuntimeException e) {
            return fail("100002", "参数错误");
        }
        if (params.get("type") == null || page < 1 || sort < 0 || sort >= SORTS.size()) {
            return fail("100002", "参数错误");
        }
        List<Map<String, Object>> shops = new ArrayList<>();
        for (Map<String, String> row : server.where("wshop", "type", params.get("type"))) {
            Map<String, Object> shop = new LinkedHashMap<>(fields(row));
            double dy = (BackendServer.number(row, "lat") - lat) * 111195;
            double dx = (BackendServer.number(row, "lng") - lng) * 111195 * Math.cos(Math.toRadians(lat));
            shop.put("distance", Math.round(Math.hypot(dx, dy)));
            shops.add(shop);
        }
        shops.sort(SORTS.get(sort));
        int from = Math.min((page - 1) * PAGE_SIZE, shops.size());
        return ok(Map.of("list", shops.subList(from, Math.min(from + PAGE_SIZE, shops.size()))));
    }

    private static Comparator<Map<String, Object>> by(String field) {
        return Comparator.comparingDouble(shop -> BackendServer.number(shop, field));
    }

    /** An element's attributes, without its text. */
    private static Map<String, String> fields(Map<String, String> row) {
        row.remove("text");
        return row;
    }

    static Map<String, Object> ok(Object result) {
        Map<String, Object> answer = fail("0", "成功");
        answer.put("result", result);
        return answer;
    }

    static Map<String, Object> fail(String code, String desc) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("resultcode", code);
        answer.put("resultdesc", desc);
        return answer;
    }
}

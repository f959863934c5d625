/*
 * Part of the backend stand-in (see BackendServer): the cart in the XML API, kept per user. Each
 * line is a sku of a goods with a count; adding a sku already in the cart adds to its count.
 */
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.tag;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class CartApi {
    private final BackendServer server;
    private final List<Map<String, String>> lines = new ArrayList<>();
    private int next = 1;

    CartApi(BackendServer server) {
        this.server = server;
    }

    /** The answer's elements (see BackendServer.ok and fail), or null if the call is not this part's. */
    String handle(String modular, String method, Map<String, String> params) {
        if (!"cart".equals(modular)) {
            return null;
        }
        String user = params.get("userkey");
        if (user == null || user.isEmpty()) {
            return fail("100011", "not signed in");
        }
        List<Map<String, String>> mine = lines.stream().filter(line -> user.equals(line.get("userkey"))).collect(Collectors.toList());
        switch (method) {
            case "queryCartCount":
                return ok(tag("count", mine.size()));
            case "addCart":
                Map<String, String> sku = server.first("sku", "skukey", params.get("skukey"));
                int num = Integer.parseInt(params.get("num"));
                if (sku == null || !sku.get("goodskey").equals(params.get("goodskey")) || num < 1) {
                    return fail("100018", "no such sku, or no count");
                }
                for (Map<String, String> line : mine) {
                    if (line.get("skukey").equals(sku.get("skukey"))) {
                        line.put("num", String.valueOf(Integer.parseInt(line.get("num")) + num));
                        return ok("");
                    }
                }
                Map<String, String> line = new LinkedHashMap<>();
                line.put("cartcode", "c" + next++);
                line.put("userkey", user);
                line.put("skukey", sku.get("skukey"));
                line.put("num", String.valueOf(num));
                lines.add(line);
                return ok("");
            case "queryCartList":
                StringBuilder xml = new StringBuilder();
                mine.sort(Comparator.comparing(this::shopOf));
                for (Map<String, String> item : mine) {
                    Map<String, String> s = server.first("sku", "skukey", item.get("skukey"));
                    Map<String, String> goods = server.first("goods", "goodskey", s.get("goodskey"));
                    Map<String, String> shop = server.first("shop", "shopkey", goods.get("shopkey"));
                    xml.append("<item>").append(tag("cartcode", item.get("cartcode"))).append(tag("shopkey", goods.get("shopkey")))
                            .append(tag("shopname", shop == null ? "" : shop.get("shopname"))).append(tag("goodskey", goods.get("goodskey")))
                            .append(tag("goodsname", goods.get("goodsname"))).append(tag("goodspicurl", goods.get("goodspic")))
                            .append(tag("skuprice", s.get("price"))).append(tag("specification", s.get("specification")))
                            .append(tag("num", item.get("num"))).append("</item>");
                }
                return ok(xml.toString());
            case "delCart":
                return lines.removeIf(l -> l.get("userkey").equals(user) && l.get("cartcode").equals(params.get("cartcode")))
                        ? ok("") : fail("100021", "no such line in the cart");
            default:
                return null;
        }
    }

    private String shopOf(Map<String, String> line) {
        return server.first("goods", "goodskey", server.first("sku", "skukey", line.get("skukey")).get("goodskey")).get("shopkey");
    }
}

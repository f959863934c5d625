/*
 * Part of the backend stand-in (see BackendServer): shops and goods in the XML API (the modules
 * shop, goods, comment and area of XFJYUtils), and the GET pages and JSON counts. Collects are kept
 * per user and shop or goods, starting from the data file's <collect> elements.
 */
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.tag;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

final class ShopApi {
    private static final List<String> MODULES = List.of("shop", "goods", "comment", "area");
    private final BackendServer server;
    private final Set<String> collects = new HashSet<>();

    ShopApi(BackendServer server) {
        this.server = server;
        for (Map<String, String> c : server.all("collect")) {
            collects.add(c.get("userkey") + (c.containsKey("shopkey") ? "/shop/" + c.get("shopkey") : "/goods/" + c.get("goodskey")));
        }
    }

    /** The answer's elements (see BackendServer.ok and fail), or null if the call is not this part's. */
    String handle(String modular, String method, Map<String, String> p) {
        if (!MODULES.contains(modular)) {
            return null;
        }
        String shopKey = p.get("shopkey"), goodsKey = p.get("goodskey");
        Map<String, String> shop = server.first("shop", "shopkey", shopKey);
        Map<String, String> goods = server.first("goods", "goodskey", goodsKey);
        Map<String, String> sku = server.first("sku", "skukey", p.get("skukey"));
        switch (method) {
            case "queryShopDetail":
                return shop == null ? fail("090001", "no such shop") : ok(fields(shop));
            case "queryShopGoods":
                return ok(goodsItems(page(server.where("goods", "shopkey", shopKey).stream()
                        .filter(g -> p.get("isshow") == null || p.get("isshow").equals(g.get("isshow"))).collect(Collectors.toList()), p)));
            case "queryRecommendGoods":
                return ok(goodsItems(server.where("goods", "shopkey", shopKey).stream()
                        .filter(g -> "1".equals(g.get("recommend")) && !"0".equals(g.get("isshow"))).collect(Collectors.toList())));
            case "queryTopPics":
                return ok(items("item", "0".equals(p.get("type")) ? server.where("pic", "shopkey", shopKey) : server.where("pic", "goodskey", goodsKey)));
            case "queryShopCollectNum":
                return ok(tag("count", collects.stream().filter(c -> c.endsWith("/shop/" + shopKey)).count()));
            case "queryShopScore":
                return score(goodsKey == null || goodsKey.isEmpty() ? server.where("appraise", "shopkey", shopKey) : appraisals(goodsKey));
            case "queryShopIsCollect":
                return collect(p, "shop", null, shop);
            case "addShopCollect":
                return collect(p, "shop", true, shop);
            case "delShopCollect":
                return collect(p, "shop", false, shop);
            case "queryShopLogistics":
                return shop == null ? fail("090001", "no such shop") : ok(tag("resultdesc", shop.get("logistics")));
            case "queryGoodsDetail":
                if (goods == null) {
                    return fail("100016", "no such goods");
                }
                if ("0".equals(goods.get("isshow"))) {
                    return fail("100010", "the goods is off the shelf");
                }
                return server.first("shop", "shopkey", goods.get("shopkey")) == null ? fail("000007", "the goods' shop is missing") : ok(goods(goods));
            case "queryGoodIsCollect":
                return collect(p, "goods", null, goods);
            case "addGoodsCollect":
                return collect(p, "goods", true, goods);
            case "delGoodsCollect":
                return collect(p, "goods", false, goods);
            case "queryGoodsScale":
                return ok(server.where("sku", "goodskey", goodsKey).stream()
                        .map(s -> "<item>" + tag("skukey", s.get("skukey")) + tag("scalename", s.get("specification")) + "</item>")
                        .collect(Collectors.joining()));
            case "querySkuProperty":
                return sku == null ? fail("100018", "no such sku") : ok("<item>" + tag("skukey", sku.get("skukey")) + "</item>");
            case "queryGoodsPrice":
                return sku == null || !sku.get("goodskey").equals(goodsKey) ? fail("100018", "价格获取失败")
                        : ok(tag("currentprice", sku.get("price")) + tag("originalprice", sku.get("oldprice")));
            case "querySales":
                return goods == null ? fail("100016", "no such goods") : ok(tag("sales", goods.get("salenum")));
            case "queryConsultCount":
                return ok(tag("count", server.where("consult", "goodskey", goodsKey).size()));
            case "queryKindly":
                Map<String, String> kindly = server.first("kindly", "type", p.get("type"));
                return kindly == null ? fail("100020", "no tip") : ok(tag("kindlysrc", kindly.get("kindlysrc")));
            case "queryPeisong":
                List<Map<String, String>> peisong = server.all("peisong");
                return peisong.isEmpty() ? fail("100020", "no notice") : ok(tag("peisong", peisong.get(0).get("text")));
            case "queryGoodsLimit":
                return goods == null || goods.get("limit") == null ? fail("100017", "no limit") : ok(tag("limitcount", goods.get("limit")));
            case "queryLikeGoods":
                return ok(goodsItems(server.where("goods", "goodstype", p.get("goodstype")).stream()
                        .filter(g -> !g.get("goodskey").equals(goodsKey) && !"0".equals(g.get("isshow")))
                        .limit(Long.parseLong(p.get("num"))).collect(Collectors.toList())));
            case "queryIsSupport":
                return goods != null && List.of(goods.getOrDefault("areas", "").split(",")).contains(p.get("areakey"))
                        ? ok("") : fail("100019", "not delivered to the area");
            case "queryAreas":
                return ok(items("area", server.where("area", "parentkey", p.getOrDefault("parentkey", ""))));
            case "queryAppraiseList":
                return ok(items("item", page(goodsKey == null || goodsKey.isEmpty() ? server.where("appraise", "shopkey", shopKey) : appraisals(goodsKey), p)));
            default:
                return null;
        }
    }

    /** The body for a GET (HTML starts with '<', else JSON), or null for 404. */
    String get(String path, Map<String, String> query) {
        Map<String, String> goods = server.first("goods", "goodskey", query.get("goodskey"));
        if (goods == null) {
            return null;
        }
        StringBuilder body = new StringBuilder(tag("h3", goods.get("goodsname")));
        switch (path.substring(path.lastIndexOf('/') + 1)) {
            case "count":
                return BackendServer.toJson(Map.of("commentnumber", appraisals(goods.get("goodskey")).size()));
            case "grade":
                return BackendServer.toJson(Map.of("grade", good(appraisals(goods.get("goodskey")))));
            case "tuwen":
                body.append(tag("p", goods.get("goodsdetail")));
                for (Map<String, String> pic : server.where("pic", "goodskey", goods.get("goodskey"))) {
                    body.append("<img src=\"").append(pic.get("affurl").replace("&", "&amp;").replace("\"", "&quot;")).append("\">");
                }
                break;
            case "canshu":
                for (String param : goods.getOrDefault("params", "").split(";")) {
                    body.append(tag("li", param));
                }
                break;
            case "guige":
                for (Map<String, String> s : server.where("sku", "goodskey", goods.get("goodskey"))) {
                    body.append(tag("li", s.get("specification") + " ¥" + s.get("price")));
                }
                break;
            default:
                return null;
        }
        return "<html><head><meta charset=\"UTF-8\"></head><body>" + body + "</body></html>";
    }

    private String collect(Map<String, String> p, String kind, Boolean add, Map<String, String> target) {
        String user = p.get("userkey");
        if (user == null || user.isEmpty() || target == null) {
            return fail("100011", "not signed in, or no such " + kind);
        }
        String key = user + "/" + kind + "/" + p.get(kind + "key");
        boolean done = add == null ? collects.contains(key) : add ? collects.add(key) : collects.remove(key);
        return done ? ok("") : fail("100012", add == Boolean.TRUE ? "collected already" : "not collected");
    }

    private List<Map<String, String>> appraisals(String goodsKey) {
        return server.where("appraise", "goodskey", goodsKey);
    }

    private static long good(List<Map<String, String>> appraisals) {
        return appraisals.stream().filter(a -> BackendServer.number(a, "describematch") >= 4).count();
    }

    private static String score(List<Map<String, String>> appraisals) {
        if (appraisals.isEmpty()) {
            return fail("100020", "no appraisals");
        }
        StringBuilder xml = new StringBuilder();
        for (String name : new String[] {"describematch", "serviceattitude", "deliveryspeed"}) {
            double average = appraisals.stream().mapToDouble(a -> BackendServer.number(a, name)).average().orElse(0);
            xml.append(tag(name, String.format(Locale.ROOT, "%.1f", average)));
        }
        return ok(xml + tag("num", appraisals.size()) + tag("gradenum", good(appraisals)));
    }

    /** A goods: its attributes, its cheapest sku (key, prices, specification) and its shop's name and logo. */
    private String goods(Map<String, String> goods) {
        Map<String, String> shop = server.first("shop", "shopkey", goods.get("shopkey"));
        Map<String, String> sku = server.where("sku", "goodskey", goods.get("goodskey")).stream()
                .min(Comparator.comparingDouble(s -> BackendServer.number(s, "price"))).orElse(null);
        return fields(goods)
                + (sku == null ? "" : tag("skukey", sku.get("skukey")) + tag("pricelow", sku.get("price"))
                        + tag("priceold", sku.get("oldprice")) + tag("goodssize", sku.get("specification")))
                + (shop == null ? "" : tag("shopname", shop.get("shopname")) + tag("shoplogo", shop.get("shoplogo")));
    }

    private String goodsItems(List<Map<String, String>> goods) {
        return goods.stream().map(g -> "<item>" + goods(g) + "</item>").collect(Collectors.joining());
    }

    private static String items(String name, List<Map<String, String>> rows) {
        return rows.stream().map(row -> "<" + name + ">" + fields(row) + "</" + name + ">").collect(Collectors.joining());
    }

    /** Every attribute of the data element as an element. */
    private static String fields(Map<String, String> row) {
        StringBuilder xml = new StringBuilder();
        row.forEach((name, value) -> xml.append(name.equals("text") ? "" : tag(name, value)));
        return xml.toString();
    }

    /** The rows from index from up to to, when the request gives them. */
    private static List<Map<String, String>> page(List<Map<String, String>> rows, Map<String, String> p) {
        if (p.get("from") == null || p.get("to") == null) {
            return rows;
        }
        int from = Math.min(Integer.parseInt(p.get("from")), rows.size());
        return new ArrayList<>(rows.subList(from, Math.max(from, Math.min(Integer.parseInt(p.get("to")), rows.size()))));
    }
}

// Stand-in backend (see StubServer): the merchant's tools — coupons, and the customers and
// figures computed from the visits that Browse records (browsing, following; no request tells
// the server of a phone call, so calls count what was recorded, which is none).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Tools {
    private Tools() {
    }

    private static final String[][] RECORD_TYPES = {{"BROWSE", "浏览"}, {"ATTENTION", "关注"}, {"PHONE", "电话"}};

    static void register(StubServer s) {
        s.route("product/coupon/page", r -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : s.where("coupons", "shopId", shopId(s, r))) {
                if (e.getAsJsonObject().get("status").getAsString().equals(r.need("status", "缺少状态"))) found.add(e);
            }
            return Map.of("records", StubServer.page(found, r));
        });
        s.route("product/coupon/save", r -> {
            JsonObject coupon = new JsonObject();
            coupon.addProperty("id", Integer.parseInt(s.newId()));
            coupon.addProperty("shopId", Integer.parseInt(shopId(s, r)));
            coupon.addProperty("typeName", r.need("ticketType", "请选择类型"));
            coupon.addProperty("ticketName", r.need("ticketName", "名称不能为空"));
            int amount = Integer.parseInt(r.need("ticketDenomination", "券的面额为1-1000"));
            int condition = Integer.parseInt(r.need("ticketUseCondition", "请输入使用条件"));
            if (amount < 1 || amount > 1000) throw new StubServer.Fail("001", "券的面额为1-1000");
            if (condition < amount) throw new StubServer.Fail("001", "使用条件不能小于券的面额");
            coupon.addProperty("ticketDenomination", String.valueOf(amount));
            coupon.addProperty("ticketUseCondition", String.valueOf(condition));
            coupon.addProperty("titile", "满" + condition + "减" + amount);
            coupon.addProperty("startTime", r.need("startTime", "请选择开始时间"));
            coupon.addProperty("endTime", r.need("endTime", "请选择结束时间"));
            coupon.addProperty("status", 1);
            s.list("coupons").add(coupon);
            return null;
        });
        s.route("product/coupon/delete", r -> {
            for (JsonElement id : r.body.getAsJsonArray("couponIds")) {
                JsonObject coupon = s.find("coupons", "id", id.getAsString());
                if (coupon == null || !coupon.get("shopId").getAsString().equals(shopId(s, r))) throw new StubServer.Fail("001", "优惠券不存在");
                coupon.addProperty("status", 0);
            }
            return null;
        });
        s.route("user/appWeb/browseProduct/customerManagement", r -> {
            String keyword = r.str("keyword") == null ? "" : r.str("keyword");
            Map<String, JsonArray> byUser = new LinkedHashMap<>();
            for (JsonObject v : visits(s, r, "")) byUser.computeIfAbsent(v.get("userId").getAsString(), k -> new JsonArray()).add(v);
            JsonArray customers = new JsonArray();
            byUser.forEach((userId, visits) -> {
                JsonObject user = s.find("users", "userId", userId);
                if (!user.get("nickName").getAsString().contains(keyword)) return;
                JsonObject row = new JsonObject();
                row.addProperty("userId", userId);
                row.add("nickName", user.get("nickName"));
                row.add("headImage", user.get("headImage"));
                JsonArray types = new JsonArray();
                JsonArray records = new JsonArray();
                for (int t = 0; t < RECORD_TYPES.length; t++) {
                    JsonObject type = new JsonObject();
                    type.addProperty("typeName", RECORD_TYPES[t][1]);
                    boolean any = false;
                    for (JsonElement e : visits) {
                        JsonObject v = e.getAsJsonObject();
                        if (!v.get("type").getAsString().equals(RECORD_TYPES[t][0])) continue;
                        any = true;
                        JsonObject record = new JsonObject();
                        record.addProperty("recordType", recordType(v));
                        record.addProperty("recordName", recordName(s, v));
                        record.add("createDate", v.get("time"));
                        records.add(record);
                    }
                    type.addProperty("isCheck", any);
                    types.add(type);
                }
                row.add("recordTypes", types);
                row.add("userAttentions", records);
                customers.add(row);
            });
            return Map.of("records", StubServer.page(customers, r));
        });
        s.route("user/appWeb/browseShop/transactionData", r -> {
            List<JsonObject> visits = visits(s, r, period(r));
            Set<String> visitors = new HashSet<>();
            int pageviews = 0, calls = 0;
            for (JsonObject v : visits) {
                visitors.add(v.get("userId").getAsString());
                if (v.get("type").getAsString().equals("BROWSE")) pageviews++;
                if (v.get("type").getAsString().equals("PHONE")) calls++;
            }
            return Map.of("visitors", String.valueOf(visitors.size()), "pageviews", String.valueOf(pageviews), "phoneCalls", String.valueOf(calls));
        });
        s.route("user/appWeb/browseProduct/productData", r -> {
            List<JsonObject> visits = visits(s, r, period(r));
            String shopId = shopId(s, r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : Goods.shopGoods(s, r.user, null)) {
                Set<String> visitors = new HashSet<>();
                int views = 0;
                for (JsonObject v : visits) {
                    if (v.get("productId").getAsInt() != g.get("productId").getAsInt()) continue;
                    visitors.add(v.get("userId").getAsString());
                    views++;
                }
                int followers = 0;
                for (String userId : visitors) if (Browse.has(s.find("users", "userId", userId), "follows", shopId)) followers++;
                JsonObject row = new JsonObject();
                for (String key : new String[]{"productId", "productImg", "productName"}) row.add(key, g.get(key));
                row.addProperty("visitProductSum", String.valueOf(visitors.size()));
                row.addProperty("browseTheStoreSum", String.valueOf(views));
                row.addProperty("followTheShopSum", String.valueOf(followers));
                rows.add(row);
            }
            Browse.sort(rows, r.str("visitorsSort"), "visitProductSum");
            Browse.sort(rows, r.str("pageviewsSort"), "browseTheStoreSum");
            Browse.sort(rows, r.str("attentionSort"), "followTheShopSum");
            JsonArray all = new JsonArray();
            rows.forEach(all::add);
            return Map.of("records", StubServer.page(all, r));
        });
    }

    private static String shopId(StubServer s, StubServer.Request r) {
        return Home.shopOf(s, r.user).get("shopId").getAsString();
    }

    /** Other users' visits to the merchant's shop in the period ("yyyy-MM-dd" or "yyyy-MM"; "" for all), newest first. */
    /** The period asked for: statisticalType "0" names a day (yyyy-MM-dd), any other a month (yyyy-MM). */
    private static String period(StubServer.Request r) {
        String param = r.need("param", "请选择日期");
        if (!param.matches("0".equals(r.str("statisticalType")) ? "\\d{4}-\\d{2}-\\d{2}" : "\\d{4}-\\d{2}")) {
            throw new StubServer.Fail("001", "日期格式错误");
        }
        return param;
    }

    private static List<JsonObject> visits(StubServer s, StubServer.Request r, String period) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.where("visits", "shopId", shopId(s, r))) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("userId").getAsString().equals(r.user.get("userId").getAsString())) continue;
            if (v.get("time").getAsString().startsWith(period)) out.add(v);
        }
        out.sort(Comparator.comparing((JsonObject v) -> v.get("time").getAsString()).reversed());
        return out;
    }

    /** The record's kind as the app numbers it: 1 a shop browse, 2 a goods browse, 3 a call, 4 a follow. */
    private static int recordType(JsonObject visit) {
        switch (visit.get("type").getAsString()) {
            case "ATTENTION":
                return 4;
            case "PHONE":
                return 3;
            default:
                return visit.get("productId").getAsInt() == 0 ? 1 : 2;
        }
    }

    private static String recordName(StubServer s, JsonObject visit) {
        switch (visit.get("type").getAsString()) {
            case "ATTENTION":
                return "关注了店铺";
            case "PHONE":
                return "拨打了电话";
            default:
                JsonObject g = s.find("goods", "productId", visit.get("productId").getAsString());
                return g == null ? "浏览了店铺" : "浏览了" + g.get("productName").getAsString();
        }
    }
}

// Stand-in backend (see StubServer): what buyers see of the goods and shops it holds — goods
// detail, a shop's page and goods, collects and follows, complaints — and the visits that the
// merchant's customer list and data center count.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class Browse {
    private Browse() {
    }

    static void register(StubServer s) {
        s.route("product/operating/detail", r -> {
            JsonObject g = s.find("goods", "productId", r.need("productId", "缺少商品"));
            if (g == null) throw new StubServer.Fail("001", "商品不存在");
            g.addProperty("browseNum", g.get("browseNum").getAsInt() + 1);
            visit(s, r.user, g.get("shopId").getAsInt(), g.get("productId").getAsInt(), "BROWSE");
            JsonObject sku = g.getAsJsonArray("skuList").get(0).getAsJsonObject();
            JsonArray skus = new JsonArray();
            for (JsonElement e : g.getAsJsonArray("skuList")) {
                JsonObject k = e.getAsJsonObject();
                if (!"1".equals(k.get("status").getAsString())) continue;
                if (k.get("id").getAsString().equals(r.str("skuId"))) sku = k;
            }
            for (JsonElement e : g.getAsJsonArray("skuList")) {
                JsonObject k = e.getAsJsonObject();
                if (!"1".equals(k.get("status").getAsString())) continue;
                JsonObject chip = new JsonObject();
                chip.add("skuId", k.get("id"));
                chip.add("sku", k.get("sku"));
                chip.addProperty("isCheck", k == sku);
                skus.add(chip);
            }
            JsonObject shop = s.find("shops", "shopId", g.get("shopId").getAsString());
            JsonObject d = new JsonObject();
            d.add("productId", g.get("productId"));
            d.add("productImages", urls(g.getAsJsonArray("productImages")));
            d.add("productDetalisImages", urls(g.getAsJsonArray("productDetalisImages")));
            d.add("productSkus", skus);
            d.add("sellPrice", sku.get("productPrice"));
            d.add("unitPrice", sku.get("unitPrice"));
            d.add("sku", sku.get("sku"));
            d.addProperty("userIfCollect", has(r.user, "collects", g.get("productId").getAsString()));
            for (String key : new String[]{"brandName", "productName", "classifyName", "productDescribe", "shopId"}) d.add(key, g.get(key));
            d.addProperty("madeInChina", sku.get("countryId").getAsInt() == 1);
            d.addProperty("produceOrigin", sku.get("countryName").getAsString() + sku.get("provinceName").getAsString());
            d.addProperty("tip", sku.get("ifCopy").getAsInt() == 1 ? "抄码商品，按实际重量计价" : "");
            d.add("shopImage", shop.get("shopImage"));
            d.add("shopName", shop.get("shopName"));
            d.add("contactPhone", shop.get("contactPhone"));
            JsonObject pickup = s.find("pickups", "id", g.get("pickupId").getAsString());
            if (pickup != null) for (String key : new String[]{"pickupName", "pickupPhone", "detailAddress"}) d.add(key, pickup.get(key));
            d.addProperty("ifCollectShop", has(r.user, "follows", shop.get("shopId").getAsString()));
            return d;
        });
        s.route("product/collect/save", r -> collect(s, r, true));
        s.route("product/collect/cancel", r -> collect(s, r, false));
        s.route("product/shop/collectShop", r -> follow(s, r, true));
        s.route("product/shop/cancelCollectShop", r -> follow(s, r, false));
        s.route("user/appWeb/browseShop/save", r -> {
            visit(s, r.user, shop(s, r.need("shopId", "缺少店铺")).get("shopId").getAsInt(), 0, "BROWSE");
            return null;
        });
        s.route("product/shop/user/shopInfo", r -> {
            JsonObject shop = shop(s, r.need("shopId", "缺少店铺")).deepCopy();
            String shopId = shop.get("shopId").getAsString();
            shop.addProperty("productNum", String.valueOf(onShelves(s, shopId, r.str("cityId")).size()));
            int followers = 0;
            for (JsonElement u : s.list("users")) if (has(u.getAsJsonObject(), "follows", shopId)) followers++;
            shop.addProperty("attentionNum", String.valueOf(followers));
            shop.addProperty("isAttention", has(r.user, "follows", shopId) ? 1 : 0);
            shop.add("couponInfos", couponInfos(s, shopId));
            return shop;
        });
        s.route("product/operating/shopProductSearch", r -> {
            String keyword = r.str("keyword") == null ? "" : r.str("keyword");
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject g : onShelves(s, shop(s, r.need("shopId", "缺少店铺")).get("shopId").getAsString(), r.str("cityId"))) {
                if (g.get("productName").getAsString().contains(keyword)) goods.add(g);
            }
            if ("1".equals(r.str("isNewProduct"))) goods.sort(Comparator.comparingInt((JsonObject g) -> g.get("productId").getAsInt()).reversed());
            sort(goods, r.str("attentionSort"), "collectNum");
            sort(goods, r.str("salesSort"), "browseNum");
            sort(goods, r.str("priceSort"), "skuPrice");
            JsonArray all = new JsonArray();
            goods.forEach(all::add);
            return Map.of("records", StubServer.page(all, r));
        });
        s.route("user/appWeb/complaint/save", r -> {
            JsonObject complaint = new JsonObject();
            complaint.addProperty("userId", r.user.get("userId").getAsString());
            for (String key : new String[]{"complaintType", "relatedId", "content", "contentType", "cityId"}) complaint.add(key, r.body.get(key));
            if (r.need("contentType", "请选择投诉类型").equals("-1")) throw new StubServer.Fail("001", "请选择投诉类型");
            s.list("complaints").add(complaint);
            return null;
        });
        s.route("product/shop/mySelfCollectShop", r -> {
            JsonArray shops = new JsonArray();
            if (r.user.has("follows")) {
                for (JsonElement id : r.user.getAsJsonArray("follows")) shops.add(shopRow(s, id.getAsString(), r.str("cityId")));
            }
            return Map.of("records", StubServer.page(shops, r));
        });
    }

    /** A shop as lists show it: its coupons and some of its goods on the shelves. */
    static JsonObject shopRow(StubServer s, String shopId, String cityId) {
        JsonObject shop = shop(s, shopId).deepCopy();
        shop.add("couponInfos", couponInfos(s, shopId));
        JsonArray goods = new JsonArray();
        onShelves(s, shopId, cityId).stream().limit(3).forEach(goods::add);
        shop.add("productVos", goods);
        return shop;
    }

    static JsonObject shop(StubServer s, String shopId) {
        JsonObject shop = s.find("shops", "shopId", shopId);
        if (shop == null) throw new StubServer.Fail("001", "店铺不存在");
        return shop;
    }

    /** The shop's goods on the shelves in the city (in every city when none or 0 is named). */
    static List<JsonObject> onShelves(StubServer s, String shopId, String cityId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : Home.goodsOfCity(s, cityId)) if (g.get("shopId").getAsString().equals(shopId)) out.add(g);
        return out;
    }

    /** Orders the goods by the key, "ASC" or "DESC"; any other order leaves them as they are. */
    static void sort(List<JsonObject> goods, String order, String key) {
        if (!"ASC".equals(order) && !"DESC".equals(order)) return;
        Comparator<JsonObject> by = Comparator.comparingDouble(g -> g.get(key).getAsDouble());
        goods.sort("ASC".equals(order) ? by : by.reversed());
    }

    /** The names of the shop's coupons that are running. */
    static JsonArray couponInfos(StubServer s, String shopId) {
        JsonArray names = new JsonArray();
        for (JsonElement e : s.where("coupons", "shopId", shopId)) {
            if ("1".equals(e.getAsJsonObject().get("status").getAsString())) names.add(e.getAsJsonObject().get("couponName"));
        }
        return names;
    }

    /** Records that the user browsed, followed or called the shop, for its customer list and data. */
    static void visit(StubServer s, JsonObject user, int shopId, int productId, String type) {
        JsonObject visit = new JsonObject();
        visit.add("userId", user.get("userId"));
        visit.addProperty("shopId", shopId);
        visit.addProperty("productId", productId);
        visit.addProperty("type", type);
        visit.addProperty("time", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        s.list("visits").add(visit);
    }

    static boolean has(JsonObject user, String list, String id) {
        if (!user.has(list)) return false;
        for (JsonElement e : user.getAsJsonArray(list)) if (e.getAsString().equals(id)) return true;
        return false;
    }

    private static void toggle(JsonObject user, String list, String id, boolean on) {
        if (!user.has(list)) user.add(list, new JsonArray());
        JsonArray ids = user.getAsJsonArray(list);
        if (on && !has(user, list, id)) ids.add(id);
        for (int i = ids.size() - 1; !on && i >= 0; i--) if (ids.get(i).getAsString().equals(id)) ids.remove(i);
    }

    private static Object collect(StubServer s, StubServer.Request r, boolean on) {
        JsonObject g = s.find("goods", "productId", r.need("productId", "缺少商品"));
        if (g == null) throw new StubServer.Fail("001", "商品不存在");
        if (has(r.user, "collects", g.get("productId").getAsString()) == on) throw new StubServer.Fail("001", on ? "已收藏" : "未收藏");
        toggle(r.user, "collects", g.get("productId").getAsString(), on);
        g.addProperty("collectNum", g.get("collectNum").getAsInt() + (on ? 1 : -1));
        return null;
    }

    private static Object follow(StubServer s, StubServer.Request r, boolean on) {
        JsonObject shop = shop(s, r.need("shopId", "缺少店铺"));
        String shopId = shop.get("shopId").getAsString();
        if (has(r.user, "follows", shopId) == on) throw new StubServer.Fail("001", on ? "已关注" : "未关注");
        toggle(r.user, "follows", shopId, on);
        if (on) visit(s, r.user, shop.get("shopId").getAsInt(), 0, "ATTENTION");
        return null;
    }

    private static JsonArray urls(JsonArray images) {
        JsonArray out = new JsonArray();
        if (images != null) for (JsonElement e : images) out.add(e.getAsJsonObject().get("productImage"));
        return out;
    }
}

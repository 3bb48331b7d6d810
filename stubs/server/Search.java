// Stand-in backend (see StubServer): searching the goods and shops it holds, classifies by level,
// and the promotion pages' shops and goods.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class Search {
    private Search() {
    }

    static void register(StubServer s) {
        s.route("product/classify/top", r -> {
            JsonArray level = s.list("classifies");
            for (JsonObject c : Catalog.classifies(s)) {
                if (c.get("classifyId").getAsString().equals(r.str("classifyId")) && c.has("children")) level = c.getAsJsonArray("children");
            }
            return Map.of("productClassifyTop", level);
        });
        s.route("search/page", r -> {
            String keyword = r.str("keyword") == null ? "" : r.str("keyword");
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject g : Home.goodsOfCity(s, r.str("cityId"))) {
                if (!g.get("productName").getAsString().contains(keyword)) continue;
                if (r.str("classifyId") != null && !Catalog.under(s, g.get("classifyId").getAsString(), r.str("classifyId"))) continue;
                if (r.body.has("brandId") && r.body.get("brandId").isJsonArray() && !r.body.getAsJsonArray("brandId").contains(g.get("brandId"))) continue;
                goods.add(g);
            }
            Browse.sort(goods, "minSkuPrice_desc".equals(r.str("sort")) ? "DESC" : "ASC", "skuPrice");
            JsonArray all = new JsonArray();
            goods.forEach(all::add);
            return Map.of("products", StubServer.page(all, r));
        });
        s.route("product/shop/searchShop", r -> {
            String keyword = r.str("keyword") == null ? "" : r.str("keyword");
            JsonArray shops = new JsonArray();
            for (JsonObject shop : shopsOfCity(s, r.str("cityId"))) {
                if (shop.get("shopName").getAsString().contains(keyword)) shops.add(Browse.shopRow(s, shop.get("shopId").getAsString(), r.str("cityId")));
            }
            return Map.of("records", StubServer.page(shops, r));
        });
        s.route("admin/appWeb/configHome/advertisingActivityShop", r -> advertising(s, r));
        s.route("admin/appWeb/configHome/advertisingActivityGoods", r -> advertising(s, r));
        s.route("product/shop/activity/shopList", r -> {
            List<JsonObject> shops = shopsOfCity(s, r.str("cityId"));
            if ("CHOICE_SHOP".equals(r.str("type"))) shops.sort(Comparator.comparingInt((JsonObject shop) -> followers(s, shop)).reversed());
            JsonArray rows = new JsonArray();
            for (JsonObject shop : shops) {
                JsonObject row = Browse.shopRow(s, shop.get("shopId").getAsString(), r.str("cityId"));
                JsonArray images = new JsonArray();
                for (JsonElement g : row.getAsJsonArray("productVos")) {
                    JsonObject image = new JsonObject();
                    image.add("productId", g.getAsJsonObject().get("productId"));
                    image.add("productImage", g.getAsJsonObject().get("productImg"));
                    images.add(image);
                }
                row.add("productImgs", images);
                rows.add(row);
            }
            return Map.of("records", StubServer.page(rows, r));
        });
        s.route("product/operating/activity/productList", r -> {
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject g : Home.goodsOfCity(s, r.str("cityId"))) {
                if (Catalog.under(s, g.get("classifyId").getAsString(), r.need("classifyId", "缺少分类"))) goods.add(g);
            }
            // hot goods are the most browsed; the others newest first
            String key = "HOT".equals(r.str("type")) ? "browseNum" : "productId";
            goods.sort(Comparator.comparingInt((JsonObject g) -> g.get(key).getAsInt()).reversed());
            JsonArray rows = new JsonArray();
            for (JsonObject g : goods) {
                JsonObject row = g.deepCopy();
                row.addProperty("saleNum", 0);
                rows.add(row);
            }
            return Map.of("records", StubServer.page(rows, r));
        });
    }

    /** The shops with goods on the shelves in the city. */
    private static List<JsonObject> shopsOfCity(StubServer s, String cityId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("shops")) {
            if (!Browse.onShelves(s, e.getAsJsonObject().get("shopId").getAsString(), cityId).isEmpty()) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static int followers(StubServer s, JsonObject shop) {
        int n = 0;
        for (JsonElement u : s.list("users")) if (Browse.has(u.getAsJsonObject(), "follows", shop.get("shopId").getAsString())) n++;
        return n;
    }

    /** The image of the city's advertising placed for the type, or an empty one. */
    private static Object advertising(StubServer s, StubServer.Request r) {
        String image = "";
        for (JsonElement e : s.where("advertising", "placeType", r.need("type", "缺少类型"))) {
            JsonObject ad = e.getAsJsonObject();
            if (!ad.has("cityId") || ad.get("cityId").getAsString().equals(r.str("cityId"))) image = ad.get("image").getAsString();
        }
        return Map.of("advertising", image);
    }
}

// Stand-in backend (see StubServer): the merchant's goods, their SKUs' shelves states and the
// shop's classifies; counts are computed from the goods it holds.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class Goods {
    private Goods() {
    }

    static void register(StubServer s) {
        s.route("product/classifyshop/shopTopClassify", r -> {
            JsonArray tabs = new JsonArray();
            tabs.add(classifyCounts(s, r.user, "0", "全部"));
            for (JsonElement id : Home.shopOf(s, r.user).getAsJsonArray("classifyIds")) {
                JsonObject classify = s.find("classifies", "classifyId", id.getAsString());
                tabs.add(classifyCounts(s, r.user, id.getAsString(), classify.get("classifyName").getAsString()));
            }
            return Map.of("productClassify", tabs);
        });
        s.route("product/operating/page", r -> {
            String status = r.need("shelvesStatus", "缺少上架状态");
            String keyword = r.str("keyword") == null ? "" : r.str("keyword");
            JsonArray records = new JsonArray();
            for (JsonObject g : shopGoods(s, r.user, r.str("classifyId"))) {
                if (!g.get("productName").getAsString().contains(keyword)) continue;
                JsonArray skus = skusIn(g, status);
                if (skus.size() == 0) continue;
                JsonObject row = g.deepCopy();
                row.add("skuList", skus);
                records.add(row);
            }
            return Map.of("records", StubServer.page(records, r));
        });
        s.route("product/operating/shelves", r -> {
            String status = r.need("shelvesStatus", "缺少上架状态");
            for (JsonElement e : r.body.getAsJsonArray("skuShelvesInfos")) {
                JsonObject info = e.getAsJsonObject();
                JsonObject g = s.find("goods", "productId", info.get("productId").getAsString());
                if (g == null || g.get("shopId").getAsInt() != r.user.get("shopId").getAsInt()) throw new StubServer.Fail("001", "商品不存在");
                for (JsonElement sku : g.getAsJsonArray("skuList")) {
                    if (sku.getAsJsonObject().get("id").getAsInt() == info.get("skuId").getAsInt()) sku.getAsJsonObject().addProperty("status", status);
                }
                g.addProperty("shelvesStatus", skusIn(g, "1").size() > 0 ? "1" : status);
            }
            return null;
        });
        s.route("product/classifyshop/topClassify", r -> {
            JsonArray mine = new JsonArray();
            for (JsonElement id : Home.shopOf(s, r.user).getAsJsonArray("classifyIds")) {
                JsonObject classify = s.find("classifies", "classifyId", id.getAsString()).deepCopy();
                classify.addProperty("flag", true);
                mine.add(classify);
            }
            return Map.of("shopClassify", mine, "productClassify", s.list("classifies"));
        });
        s.route("product/classifyshop/classifyTree", r -> {
            JsonArray mine = new JsonArray();
            for (JsonElement id : Home.shopOf(s, r.user).getAsJsonArray("classifyIds")) mine.add(s.find("classifies", "classifyId", id.getAsString()));
            return Map.of("shopClassifyTree", mine);
        });
        s.route("product/classifyshop/saveOrEdit", r -> {
            Home.shopOf(s, r.user).add("classifyIds", r.body.getAsJsonArray("classifyIds"));
            return null;
        });
    }

    /** The shop's goods, of one classify unless classifyId is empty or "0". */
    static java.util.List<JsonObject> shopGoods(StubServer s, JsonObject user, String classifyId) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : s.list("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("shopId").getAsInt() != user.get("shopId").getAsInt()) continue;
            if (classifyId != null && !classifyId.isEmpty() && !classifyId.equals("0") && !Catalog.under(s, g.get("classifyId").getAsString(), classifyId)) continue;
            out.add(g);
        }
        return out;
    }

    private static JsonArray skusIn(JsonObject g, String status) {
        JsonArray out = new JsonArray();
        for (JsonElement sku : g.getAsJsonArray("skuList")) {
            if (sku.getAsJsonObject().get("status").getAsString().equals(status)) out.add(sku);
        }
        return out;
    }

    /** A classify tab: the shop's goods in it, and how many have SKUs waiting, on and off the shelves. */
    private static JsonObject classifyCounts(StubServer s, JsonObject user, String classifyId, String name) {
        JsonObject tab = new JsonObject();
        tab.addProperty("classifyId", Integer.parseInt(classifyId));
        tab.addProperty("classifyName", name);
        int total = 0, wait = 0, up = 0, down = 0;
        for (JsonObject g : shopGoods(s, user, classifyId)) {
            total++;
            if (skusIn(g, "0").size() > 0) wait++;
            if (skusIn(g, "1").size() > 0) up++;
            if (skusIn(g, "2").size() > 0) down++;
        }
        tab.addProperty("productNum", total);
        tab.addProperty("waitShelves", wait);
        tab.addProperty("upShelves", up);
        tab.addProperty("downShelves", down);
        return tab;
    }
}

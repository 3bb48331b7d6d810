// Stand-in backend (see StubServer): what adding goods draws on — the classify tree, the selling
// cities and the shop's pickup addresses, brands, packaging, origins — and the goods it saves.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Catalog {
    private Catalog() {
    }

    static void register(StubServer s) {
        s.route("product/classify/tree", r -> Map.of("shopClassifyTree", s.list("classifies")));
        s.route("product/classifyshop/shopClassifyLvl3", r -> {
            String keyword = r.need("keyword", "请输入关键字");
            JsonArray found = new JsonArray();
            for (JsonObject c : classifies(s)) {
                if (c.get("classifyLevel").getAsInt() == 3 && c.get("classifyName").getAsString().contains(keyword)) found.add(c);
            }
            return Map.of("productClassifies", found);
        });
        s.route("product/shopCity/list", r -> Map.of("shopCity", s.list("cities")));
        s.route("product/pickupinfo/page", r -> {
            JsonArray mine = new JsonArray();
            for (JsonElement e : s.where("pickups", "shopId", r.user.get("shopId").getAsString())) {
                JsonObject p = e.getAsJsonObject();
                String cityId = r.str("cityId");
                if (cityId != null && !cityId.isEmpty() && !cityId.equals(p.get("cityId").getAsString())) continue;
                JsonObject row = p.deepCopy();
                row.addProperty("isUse", s.find("goods", "pickupId", p.get("id").getAsString()) != null ? "1" : "0");
                mine.add(row);
            }
            return Map.of("pickupList", StubServer.page(mine, r));
        });
        s.route("product/pickupinfo/info", r -> pickup(s, r, r.need("pickupId", "缺少地址")));
        s.route("product/pickupinfo/save", r -> {
            JsonObject p = address(r);
            p.addProperty("id", s.newId());
            p.addProperty("shopId", r.user.get("shopId").getAsInt());
            s.list("pickups").add(p);
            return null;
        });
        s.route("product/pickupinfo/update", r -> {
            JsonObject p = pickup(s, r, r.need("id", "缺少地址"));
            for (Map.Entry<String, JsonElement> e : address(r).entrySet()) p.add(e.getKey(), e.getValue());
            return null;
        });
        s.route("product/operating/info", r -> ownGoods(s, r, r.need("productId", "缺少商品")));
        s.route("product/operating/save", r -> {
            JsonObject g = new JsonObject();
            int id = Integer.parseInt(s.newId());
            g.addProperty("productId", id);
            g.addProperty("id", id);
            g.addProperty("shopId", r.user.get("shopId").getAsInt());
            g.addProperty("shopName", Home.shopOf(s, r.user).get("shopName").getAsString());
            g.addProperty("shelvesStatus", "0");
            g.addProperty("browseNum", 0);
            g.addProperty("collectNum", 0);
            fill(s, g, r);
            s.list("goods").add(g);
            return null;
        });
        s.route("product/operating/update", r -> {
            fill(s, ownGoods(s, r, r.need("id", "缺少商品")), r);
            return null;
        });
        s.route("admin/appWeb/dictionary/packagingSettings", r -> Map.of("packagingList", s.list("packaging")));
        s.route("admin/appWeb/country/allCountry", r -> {
            Map<String, JsonArray> byLetter = new LinkedHashMap<>();
            for (JsonElement e : s.list("countries")) {
                JsonObject c = e.getAsJsonObject();
                if (!c.get("name").getAsString().contains(keyword(r))) continue;
                byLetter.computeIfAbsent(c.get("letter").getAsString(), k -> new JsonArray()).add(c);
            }
            List<Map<String, Object>> groups = new ArrayList<>();
            byLetter.forEach((letter, countries) -> groups.add(Map.of("letter", letter, "countries", countries)));
            return Map.of("countries", groups);
        });
        s.route("admin/appWeb/country/getChineseProvince", r -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : s.list("provinces")) {
                if (e.getAsJsonObject().get("name").getAsString().contains(keyword(r))) found.add(e);
            }
            return Map.of("provinceList", found);
        });
        s.route("user/appWeb/searchRecord/list", r -> {
            // The origins the shop's goods came from, newest goods first, each country once.
            Map<Integer, JsonObject> records = new LinkedHashMap<>();
            List<JsonObject> goods = Goods.shopGoods(s, r.user, null);
            for (int i = goods.size() - 1; i >= 0; i--) {
                for (JsonElement sku : goods.get(i).getAsJsonArray("skuList")) {
                    JsonObject k = sku.getAsJsonObject();
                    int countryId = k.has("countryId") ? k.get("countryId").getAsInt() : 0;
                    if (countryId == 0 || records.containsKey(countryId)) continue;
                    JsonObject record = new JsonObject();
                    record.addProperty("countryId", countryId);
                    record.add("countryName", k.get("countryName"));
                    records.put(countryId, record);
                }
            }
            return Map.of("records", records.values());
        });
        s.route("product/brand/page", r -> {
            String name = r.str("brandName") == null ? "" : r.str("brandName");
            JsonArray found = new JsonArray();
            for (JsonElement e : s.list("brands")) {
                if (e.getAsJsonObject().get("brandName").getAsString().contains(name)) found.add(e);
            }
            return Map.of("records", StubServer.page(found, r));
        });
        s.route("product/brand/info", r -> brand(s, r.need("brandId", "缺少品牌")));
        s.route("product/brand/save", r -> {
            JsonObject b = new JsonObject();
            b.addProperty("id", Integer.parseInt(s.newId()));
            b.addProperty("shopId", r.user.get("shopId").getAsInt());
            s.list("brands").add(brandFields(b, r));
            return null;
        });
        s.route("product/brand/update", r -> {
            JsonObject b = brand(s, r.need("id", "缺少品牌"));
            if (b.get("shopId").isJsonNull() || b.get("shopId").getAsInt() != r.user.get("shopId").getAsInt()) {
                throw new StubServer.Fail("001", "只能修改自己店铺的品牌");
            }
            brandFields(b, r);
            return null;
        });
    }

    private static String keyword(StubServer.Request r) {
        return r.str("keyword") == null ? "" : r.str("keyword");
    }

    /** Every classify of the tree, parents before their children. */
    static List<JsonObject> classifies(StubServer s) {
        return classifies(s.list("classifies"));
    }

    /** The classifies of the level and all below them. */
    static List<JsonObject> classifies(JsonArray level) {
        List<JsonObject> out = new ArrayList<>();
        addAll(level, out);
        return out;
    }

    private static void addAll(JsonArray level, List<JsonObject> out) {
        for (JsonElement e : level) {
            out.add(e.getAsJsonObject());
            if (e.getAsJsonObject().has("children")) addAll(e.getAsJsonObject().getAsJsonArray("children"), out);
        }
    }

    /** Whether the classify is the goods' classify or one of its ancestors. */
    static boolean under(StubServer s, String goodsClassify, String classifyId) {
        for (JsonObject c : classifies(s)) {
            if (!c.get("classifyId").getAsString().equals(classifyId)) continue;
            JsonArray one = new JsonArray();
            one.add(c);
            for (JsonObject d : classifies(one)) if (d.get("classifyId").getAsString().equals(goodsClassify)) return true;
        }
        return false;
    }

    private static JsonObject pickup(StubServer s, StubServer.Request r, String id) {
        JsonObject p = s.find("pickups", "id", id);
        if (p == null || p.get("shopId").getAsInt() != r.user.get("shopId").getAsInt()) throw new StubServer.Fail("001", "地址不存在");
        return p;
    }

    private static JsonObject address(StubServer.Request r) {
        JsonObject p = new JsonObject();
        r.need("pickupName", "姓名不能为空");
        r.need("detailAddress", "地址不能为空");
        for (String key : new String[]{"pickupName", "pickupPhone", "provinceId", "provinceName", "cityId", "cityName", "regionId", "regionName", "detailAddress"}) {
            p.add(key, r.body.get(key));
        }
        return p;
    }

    private static JsonObject ownGoods(StubServer s, StubServer.Request r, String productId) {
        JsonObject g = s.find("goods", "productId", productId);
        if (g == null || g.get("shopId").getAsInt() != r.user.get("shopId").getAsInt()) throw new StubServer.Fail("001", "商品不存在");
        return g;
    }

    /** Copies the posted goods into the stored one; new SKUs wait to go on the shelves. */
    private static void fill(StubServer s, JsonObject g, StubServer.Request r) {
        r.need("productName", "请输入商品名称");
        for (String key : new String[]{"classifyId", "brandId", "cityId", "cityName", "pickupId", "productName", "factoryNumber", "productDescribe", "productImages", "productDetalisImages"}) {
            g.add(key, r.body.get(key));
        }
        JsonObject classify = null;
        for (JsonObject c : classifies(s)) if (c.get("classifyId").getAsString().equals(r.str("classifyId"))) classify = c;
        if (classify == null) throw new StubServer.Fail("001", "请选择分类");
        g.add("classifyName", classify.get("classifyName"));
        g.add("brandName", brand(s, r.need("brandId", "请选择品牌")).get("brandName"));
        JsonArray images = r.body.getAsJsonArray("productImages");
        g.addProperty("productImg", images == null || images.size() == 0 ? "" : images.get(0).getAsJsonObject().get("productImage").getAsString());
        JsonArray skus = r.body.getAsJsonArray("skuList");
        if (skus == null || skus.size() == 0) throw new StubServer.Fail("001", "至少添加一条规格数据哦");
        JsonArray old = g.has("skuList") ? g.getAsJsonArray("skuList") : new JsonArray();
        for (JsonElement e : skus) {
            JsonObject sku = e.getAsJsonObject();
            JsonObject before = null;
            for (JsonElement o : old) if (sku.has("id") && o.getAsJsonObject().get("id").getAsInt() == sku.get("id").getAsInt()) before = o.getAsJsonObject();
            if (before == null || sku.get("id").getAsInt() == 0) sku.addProperty("id", Integer.parseInt(s.newId()));
            sku.add("productId", g.get("productId"));
            sku.addProperty("status", before == null ? "0" : before.get("status").getAsString());
            String unit = sku.has("valuation") ? sku.get("valuation").getAsString().replace("元/", "") : "";
            sku.addProperty("sku", sku.get("weight").getAsString() + sku.get("valuationCompany").getAsString() + "/" + unit);
        }
        g.add("skuList", skus);
        g.add("sku", skus.get(0).getAsJsonObject().get("sku"));
        g.add("skuPrice", skus.get(0).getAsJsonObject().get("productPrice"));
    }

    private static JsonObject brand(StubServer s, String id) {
        JsonObject b = s.find("brands", "id", id);
        if (b == null) throw new StubServer.Fail("001", "品牌不存在");
        return b;
    }

    private static JsonObject brandFields(JsonObject b, StubServer.Request r) {
        b.addProperty("brandName", r.need("brandName", "请输入品牌"));
        b.addProperty("sort", r.need("sort", "请输入排序值"));
        b.addProperty("brandImage", r.need("brandImage", "请上传图片"));
        return b;
    }
}

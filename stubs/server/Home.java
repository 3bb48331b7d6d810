// Stand-in backend (see StubServer): the home tab's content, built from the cities, shops and
// goods the server holds, and the merchant's own shop.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class Home {
    private Home() {
    }

    static void register(StubServer s) {
        s.route("product/shopCity/getAll", r -> Map.of("shopCityList", s.list("cities")));
        s.route("product/homePage/configExist", r -> Map.of("isExist", !goodsOfCity(s, r.str("cityId")).isEmpty()));
        s.route("thirdParty/weather/info", r -> {
            JsonObject city = s.find("cities", "cityId", r.need("cityId", "请选择城市"));
            if (city == null) throw new StubServer.Fail("001", "城市不存在");
            return city.get("weather");
        });
        s.route("product/homePage/addPopularity", r -> {
            JsonObject counter = s.data.getAsJsonObject("popularity");
            counter.addProperty("popular", counter.get("popular").getAsInt() + 1);
            return counter;
        });
        s.route("user/appWeb/browseProduct/page", r -> Map.of("userProductBrowses", s.page(s.list("browses"), r)));
        s.route("product/homePage/detail", r -> {
            List<JsonObject> goods = goodsOfCity(s, r.str("cityId"));
            JsonObject reply = new JsonObject();
            reply.add("advertisingList", s.where("advertising", "placeType", "HOME_BANNER"));
            reply.add("navigateList", s.list("navigate"));
            JsonArray shops = new JsonArray();
            for (JsonElement e : s.list("shops")) {
                JsonObject shop = e.getAsJsonObject().deepCopy();
                JsonArray images = new JsonArray();
                for (JsonObject g : goods) {
                    if (g.get("shopId").getAsInt() != shop.get("shopId").getAsInt()) continue;
                    JsonObject image = new JsonObject();
                    image.addProperty("productId", g.get("productId").getAsString());
                    image.addProperty("productImage", g.get("productImg").getAsString());
                    images.add(image);
                }
                if (images.size() == 0) continue;
                shop.add("productImgs", images);
                shops.add(shop);
            }
            JsonObject window = new JsonObject();
            window.add("shopVos", shops);
            JsonArray windows = new JsonArray();
            windows.add(window);
            reply.add("windowList", windows);
            JsonArray tabs = new JsonArray();
            for (String[] tab : new String[][]{{"热销", "HOT"}, {"新品", "NEW"}}) {
                JsonObject t = new JsonObject();
                t.addProperty("tabTitle", tab[0]);
                t.addProperty("tabType", tab[1]);
                JsonArray products = new JsonArray();
                goods.stream().sorted(order(tab[1].equals("HOT") ? "TOP_PRODUCT" : "NEW_SHELVES")).limit(6).forEach(products::add);
                t.add("productList", products);
                tabs.add(t);
            }
            reply.add("tabList", tabs);
            return reply;
        });
        s.route("product/homePage/productList", r -> {
            List<JsonObject> goods = goodsOfCity(s, r.str("cityId"));
            goods.sort(order(String.valueOf(r.str("getType"))));
            JsonArray all = new JsonArray();
            goods.forEach(all::add);
            return Map.of("records", s.page(all, r));
        });
        s.route("product/shop/mySelfShopInfo", r -> shopOf(s, r.user));
        s.route("product/shop/contactInfo", r -> s.data.get("contact"));
        s.route("product/shop/updateMySelfShop", r -> {
            String[] fields = {"shopImage", "shopName", "shopDescribe", "contactName", "contactPhone"};
            int type = Integer.parseInt(r.need("updateType", "缺少修改类型"));
            if (type < 0 || type >= fields.length) throw new StubServer.Fail("001", "修改类型不正确");
            shopOf(s, r.user).addProperty(fields[type], r.need("value", "内容不能为空"));
            return null;
        });
    }

    static JsonObject shopOf(StubServer s, JsonObject user) {
        JsonObject shop = s.find("shops", "shopId", user.get("shopId").getAsString());
        if (shop == null) throw new StubServer.Fail("001", "还没有店铺");
        return shop;
    }

    /** Goods on the shelves in the city (every city when none is named). */
    static List<JsonObject> goodsOfCity(StubServer s, String cityId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (!"1".equals(g.get("shelvesStatus").getAsString())) continue;
            if (cityId == null || cityId.isEmpty() || cityId.equals("0") || g.get("cityId").getAsString().equals(cityId)) out.add(g);
        }
        return out;
    }

    /** TOP_PRODUCT: most browsed first; COLLECT_PRODUCT: most collected; otherwise newest. */
    private static Comparator<JsonObject> order(String type) {
        String key = type.equals("TOP_PRODUCT") ? "browseNum" : type.equals("COLLECT_PRODUCT") ? "collectNum" : "productId";
        return Comparator.comparingInt((JsonObject g) -> g.has(key) ? g.get(key).getAsInt() : 0).reversed();
    }
}

// Stand-in backend (see StubServer): accounts, SMS codes, login and register, the user's own
// record, the upgrade check, ads and uploads.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Account {
    private Account() {
    }

    static void register(StubServer s) {
        s.open("thirdParty/vcc/token", r -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("token", s.issueCode(r.need("subject", "请输入手机号")));
            return reply;
        });
        s.open("auth/mobile/login", r -> {
            String phone = r.need("phoneNum", "请输入手机号");
            s.checkCode(phone, r.need("code", "请输入短信验证码"), r.str("codeToken"));
            JsonObject user = s.find("users", "phone", phone);
            if (user == null) throw new StubServer.Fail("001", "该手机号未注册");
            return session(s, user);
        });
        s.open("user/auth/user/create", r -> {
            String phone = r.need("phoneNum", "请输入手机号");
            String nickName = r.need("nickName", "请输入昵称");
            s.checkCode(phone, r.need("code", "请输入短信验证码"), r.str("codeToken"));
            if (s.find("users", "phone", phone) != null) throw new StubServer.Fail("001", "该手机号已注册");
            JsonObject shop = new JsonObject();
            shop.addProperty("shopId", Integer.parseInt(s.newId()));
            shop.addProperty("shopName", nickName + "的店铺");
            shop.addProperty("contactName", nickName);
            shop.addProperty("contactPhone", phone);
            s.list("shops").add(shop);
            JsonObject user = new JsonObject();
            user.addProperty("userId", s.newId());
            user.addProperty("shopId", shop.get("shopId").getAsInt());
            user.addProperty("phone", phone);
            user.addProperty("nickName", nickName);
            s.list("users").add(user);
            return session(s, user);
        });
        s.route("user/info", r -> r.user);
        s.route("user/update", r -> {
            if ("0".equals(r.str("updateType"))) r.user.addProperty("nickName", r.need("value", "请输入昵称"));
            return null;
        });
        s.route("auth/userlogout", r -> {
            s.dropToken(r.token);
            return null;
        });
        s.open("admin/auth/user/systemInfo", r -> s.data.get("system"));
        s.route("admin/appWeb/advertising/list", r -> {
            JsonArray ads = new JsonArray();
            for (JsonElement e : s.list("advertising")) {
                JsonObject ad = e.getAsJsonObject();
                if (!r.body.has("placeType") || ad.get("placeType").getAsString().equals(r.str("placeType"))) ads.add(ad);
            }
            JsonObject reply = new JsonObject();
            reply.add("advertisingList", ads);
            return reply;
        });
        s.route("thirdParty/fileoss/upload", r -> {
            if (r.files.isEmpty()) throw new StubServer.Fail("001", "没有文件");
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < r.files.size(); i++) urls.add(s.store(r.fileNames.get(i), r.files.get(i)));
            return Map.of("urls", urls);
        });
    }

    private static JsonObject session(StubServer s, JsonObject user) {
        JsonObject reply = new JsonObject();
        reply.addProperty("token", s.issueToken(user.get("userId").getAsString()));
        reply.add("user", user);
        return reply;
    }
}

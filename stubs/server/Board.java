// Stand-in backend (see StubServer): the information board — categories, posts with their audit
// state (a new post waits for audit; its author sees it meanwhile), reviews, browse and review
// counts, and a user's own posts and replies.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class Board {
    private Board() {
    }

    static void register(StubServer s) {
        s.route("user/appWeb/information/allClassify", r -> Map.of("classifyList", s.list("boardClassifies")));
        s.route("user/appWeb/information/page", r -> {
            JsonArray found = new JsonArray();
            String classifyId = r.str("classifyId");
            for (JsonObject post : newestFirst(s)) {
                if (!post.get("cityId").getAsString().equals(String.valueOf(r.str("cityId")))) continue;
                if (classifyId != null && !classifyId.isEmpty() && !post.get("classifyId").getAsString().equals(classifyId)) continue;
                if (post.get("auditStatus").getAsString().equals("1") || mine(post, r)) found.add(row(s, post));
            }
            return Map.of("records", StubServer.page(found, r));
        });
        s.route("user/appWeb/information/informationInfo", r -> {
            JsonObject post = post(s, r);
            JsonObject d = row(s, post);
            d.addProperty("reviewSum", reviews(s, post).size());
            d.add("imgUrl", post.get("imgUrl"));
            return d;
        });
        s.route("user/appWeb/information/addBrowse", r -> {
            JsonObject post = post(s, r);
            post.addProperty("browseCount", post.get("browseCount").getAsInt() + 1);
            return null;
        });
        s.route("user/appWeb/information/reviewPage", r -> {
            JsonObject post = post(s, r);
            JsonArray rows = new JsonArray();
            for (JsonElement e : reviews(s, post)) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                JsonObject author = s.find("users", "userId", row.get("userId").getAsString());
                row.add("nickName", author.get("nickName"));
                row.add("headImage", author.get("headImage"));
                rows.add(row);
            }
            return Map.of("reviewSum", String.valueOf(rows.size()), "records", StubServer.page(rows, r));
        });
        s.route("user/appWeb/information/addReview", r -> {
            JsonObject post = post(s, r);
            JsonObject review = new JsonObject();
            review.addProperty("id", s.newId());
            review.add("informationId", post.get("id"));
            review.add("userId", r.user.get("userId"));
            review.addProperty("content", r.need("content", "请输入评论内容"));
            review.addProperty("createTime", now());
            s.list("reviews").add(review);
            return Map.of("reviewSum", String.valueOf(reviews(s, post).size()));
        });
        s.route("user/appWeb/information/deleteReview", r -> {
            JsonObject review = s.find("reviews", "id", r.need("reviewId", "缺少评论"));
            if (review == null || !review.get("userId").getAsString().equals(r.user.get("userId").getAsString())) {
                throw new StubServer.Fail("001", "只能删除自己的评论");
            }
            s.list("reviews").remove(review);
            return Map.of("reviewSum", String.valueOf(s.where("reviews", "informationId", review.get("informationId").getAsString()).size()));
        });
        s.route("user/appWeb/information/save", r -> {
            JsonObject post = new JsonObject();
            post.addProperty("id", s.newId());
            post.add("userId", r.user.get("userId"));
            post.addProperty("cityId", r.need("cityId", "请选择城市"));
            post.addProperty("classifyId", r.need("classifyId", "请选择模块"));
            post.addProperty("title", r.need("title", "请输入标题"));
            post.addProperty("content", r.need("content", "请输入内容"));
            post.add("imgUrl", r.body.has("imgUrl") ? r.body.get("imgUrl") : new JsonArray());
            post.addProperty("createTime", now());
            post.addProperty("browseCount", 0);
            post.addProperty("auditStatus", "0");
            post.addProperty("auditReason", "");
            s.list("posts").add(post);
            return null;
        });
        s.route("user/appWeb/information/mySelfPage", r -> {
            boolean replies = "1".equals(r.str("mySelfType"));
            JsonArray found = new JsonArray();
            for (JsonObject post : newestFirst(s)) {
                if (!replies && mine(post, r)) found.add(row(s, post));
                if (!replies) continue;
                String last = null;
                for (JsonElement e : reviews(s, post)) {
                    JsonObject review = e.getAsJsonObject();
                    if (review.get("userId").getAsString().equals(r.user.get("userId").getAsString())) last = review.get("createTime").getAsString();
                }
                if (last == null) continue;
                JsonObject row = row(s, post);
                row.addProperty("createTime", last);
                found.add(row);
            }
            return Map.of("records", StubServer.page(found, r));
        });
    }

    private static String now() {
        return java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
    }

    private static boolean mine(JsonObject post, StubServer.Request r) {
        return post.get("userId").getAsString().equals(r.user.get("userId").getAsString());
    }

    private static java.util.List<JsonObject> newestFirst(StubServer s) {
        java.util.List<JsonObject> posts = new java.util.ArrayList<>();
        for (JsonElement e : s.list("posts")) posts.add(0, e.getAsJsonObject());
        return posts;
    }

    private static JsonObject post(StubServer s, StubServer.Request r) {
        JsonObject post = s.find("posts", "id", r.need("informationId", "缺少帖子"));
        if (post == null) throw new StubServer.Fail("001", "帖子不存在");
        return post;
    }

    private static JsonArray reviews(StubServer s, JsonObject post) {
        return s.where("reviews", "informationId", post.get("id").getAsString());
    }

    /** A post as lists show it, with its author, category and counts. */
    private static JsonObject row(StubServer s, JsonObject post) {
        JsonObject row = post.deepCopy();
        JsonObject author = s.find("users", "userId", post.get("userId").getAsString());
        row.add("nickName", author.get("nickName"));
        row.add("userName", author.get("nickName"));
        row.add("headImage", author.get("headImage"));
        JsonObject classify = s.find("boardClassifies", "id", post.get("classifyId").getAsString());
        row.add("classifyName", classify == null ? null : classify.get("classifyName"));
        row.addProperty("reviewCount", String.valueOf(reviews(s, post).size()));
        row.addProperty("browseCount", post.get("browseCount").getAsString());
        return row;
    }
}

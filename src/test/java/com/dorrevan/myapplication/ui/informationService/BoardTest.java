/*
 * Drives the information board end to end under Robolectric against the StubServer. Each test
 * starts with openBoard, which logs in with a fixture phone, opens HomeActivity, taps the fourth
 * grid entry and follows to InformationServiceActivity once its pager holds four category pages.
 * page() then picks a tab and returns that fragment's list, and loadMore asks for the next page.
 * The tests compare adapter counts and row text with records read from the server. assertReadable
 * walks each checked row's view tree for minimum text and image sizes.
 */
package com.dorrevan.myapplication.ui.informationService;

import static com.dorrevan.myapplication.TestApp.back;
import static com.dorrevan.myapplication.TestApp.follow;
import static com.dorrevan.myapplication.TestApp.forResult;
import static com.dorrevan.myapplication.TestApp.popup;
import static com.dorrevan.myapplication.TestApp.row;
import static com.dorrevan.myapplication.TestApp.toast;
import static com.dorrevan.myapplication.TestApp.until;
import static com.dorrevan.myapplication.TestApp.withText;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.almevo.widget.JEditText;
import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.TestApp;
import com.dorrevan.myapplication.ui.ComplainActivity;
import com.dorrevan.myapplication.ui.home.HomeActivity;
import com.dorrevan.myapplication.ui.tool.addGoods.AddGoodsTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StubServer;

/** The information board: categories, a post and its comments, posting, my posts and replies. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BoardTest {
    /**
     * Assigned by openBoard, so it is only valid in a test after openBoard has run; a second
     * openBoard call reassigns it.
     */
    private StubServer server;

    /**
     * cityId is stored before HomeActivity is built, so it is already in place during setup. The
     * grid wait checks for a non-null adapter first because && short-circuits, which avoids
     * calling getItemCount on a list that has no adapter yet. Row 3 is the last of the four grid
     * entries.
     */
    private InformationServiceActivity openBoard(String phone) {
        server = TestApp.server();
        TestApp.loginAs(phone);
        com.almevo.utils.SPUtils.put("cityId", 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.JRecyclerView_type);
        until("home grid", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 4);
        row(grid, 3).performClick();
        InformationServiceActivity board = follow(home, InformationServiceActivity.class);
        until("categories", () -> ((ViewPager) board.findViewById(R.id.vp)).getAdapter() != null
                && ((ViewPager) board.findViewById(R.id.vp)).getAdapter().getCount() == 4);
        return board;
    }

    /**
     * Jumps without animation to the zero-based tab, then asks the adapter for that index's
     * fragment. The fragment's view can still be null right after instantiateItem, so the wait on
     * getView must come before requireView, which would throw on a null view. Tab 0 is the
     * all-categories page.
     */
    private static RecyclerView page(androidx.fragment.app.FragmentActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.vp);
        pager.setCurrentItem(index, false);
        Fragment f = (Fragment) pager.getAdapter().instantiateItem(pager, index);
        until("page " + index, () -> f.getView() != null);
        return f.requireView().findViewById(R.id.rv);
    }

    /**
     * Triggers loading on the refresh layout that TestApp pairs with the list; callers then wait
     * for the adapter count to grow.
     */
    private static void loadMore(RecyclerView list) {
        TestApp.refreshLayoutOf(list).autoLoadMore();
    }

    /**
     * Throws if the id is missing (null) or is not a TextView (cast failure), which fails the
     * calling test.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A row reads like the screen around it: text of 10sp or more, images squares of 16dp or more. */
    private static void assertReadable(View row) {
        // Sizes are in pixels, so thresholds scale by density; at density 2 text needs at least
        // 20px and images must be square with a side of at least 32px.
        float dp = row.getResources().getDisplayMetrics().density;
        if (row instanceof TextView) assertTrue(((TextView) row).getTextSize() >= 10 * dp);
        if (row instanceof ImageView) assertTrue(row.getWidth() == row.getHeight() && row.getWidth() >= 16 * dp);
        // Recurses into every child, so a single undersized descendant anywhere in the row fails
        // the assertion.
        if (row instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) assertReadable(((ViewGroup) row).getChildAt(i));
    }

    @Test
    public void categoriesListPostsAndPageOnTheAllTab() {
        InformationServiceActivity board = openBoard("13800000002");
        RecyclerView all = page(board, 0);
        // The first page holds ten posts; the load-more that follows must add exactly one, so the
        // rejected post never appears.
        until("ten approved posts", () -> all.getAdapter().getItemCount() == 10);
        assertEquals("|供应|供应鱿鱼", text(row(all, 0), R.id.tv_title));
        assertReadable(row(all, 0));
        loadMore(all);
        until("the eleventh, not the rejected one", () -> all.getAdapter().getItemCount() == 11);
        RecyclerView wanted = page(board, 1);
        // The second tab lists only its own category, five posts here.
        until("求购 only", () -> wanted.getAdapter().getItemCount() == 5);
    }

    @Test
    public void postIsReadCommentedAndTheOwnCommentDeleted() {
        InformationServiceActivity board = openBoard("13800000002");
        RecyclerView all = page(board, 0);
        until("posts", () -> all.getAdapter().getItemCount() == 10);
        // The test later polls this same object, so it relies on the server updating the stored
        // record in place when the post is viewed.
        JsonObject post = server.find("posts", "id", "502");
        int browsed = post.get("browseCount").getAsInt();
        // Row 9 is the last row of the first page and holds post 502.
        row(all, 9).performClick();
        PostDetailActivity detail = follow(board, PostDetailActivity.class);
        until("detail", () -> "供应进口牛腩".equals(text(detail.getWindow().getDecorView(), R.id.tv_title)));
        // Opening the detail must raise the browse count by exactly one, not by zero or two.
        until("browse counted", () -> post.get("browseCount").getAsInt() == browsed + 1);
        RecyclerView comments = detail.findViewById(R.id.rv);
        until("its comment", () -> comments.getAdapter().getItemCount() == 1);
        JEditText input = detail.findViewById(R.id.et);
        input.setText("还有货吗");
        // Submits the comment through the input's editor action rather than a button.
        TestApp.pressAction(input);
        // the list is at rest again before the next reload is asked for
        until("commented", () -> comments.getAdapter().getItemCount() == 2 && TestApp.atRest(TestApp.refreshLayoutOf(comments)));
        View mine = null;
        // The order of the two comments is not assumed; the loop picks the row whose content
        // matches the text just sent.
        for (int i = 0; i < 2; i++) if ("还有货吗".equals(text(row(comments, i), R.id.tv_content))) mine = row(comments, i);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_delete).getVisibility());
        assertReadable(mine);
        mine.findViewById(R.id.iv_delete).performClick();
        // Deletion goes through a confirmation popup before anything is sent.
        popup().findViewById(R.id.confirm).performClick();
        until("deleted", () -> comments.getAdapter().getItemCount() == 1);
        // Only the original review for post 502 remains on the server.
        assertEquals(1, server.where("reviews", "informationId", "502").size());

        withText(detail.getWindow().getDecorView(), "投诉").performClick();
        // The complaint screen receives the post id as its ID extra.
        assertEquals("502", follow(detail, ComplainActivity.class).getIntent().getStringExtra("ID"));
    }

    @Test
    public void newPostWithAModuleAndPhotoShowsInTheList() throws Exception {
        InformationServiceActivity board = openBoard("13800000002");
        TestApp.grantPhotoPermissions();
        RecyclerView all = page(board, 0);
        until("posts", () -> all.getAdapter().getItemCount() == 10);
        board.findViewById(R.id.iv_fatie).performClick();
        PostingActivity posting = forResult(board, PostingActivity.class);
        ((JEditText) posting.findViewById(R.id.et)).setText("求购冻鸡腿");
        ((JEditText) posting.findViewById(R.id.et_content)).setText("每月十吨");
        withText(posting.getWindow().getDecorView(), "保存").performClick();
        // Saving before a module is chosen is refused with a toast, and the screen stays open.
        assertEquals("请选择模块", toast());
        posting.findViewById(R.id.tv_selector).performClick();
        SelectInformationActivity module = forResult(posting, SelectInformationActivity.class);
        RecyclerView modules = module.findViewById(R.id.rv);
        until("modules", () -> modules.getAdapter().getItemCount() == 3);
        assertReadable(row(modules, 0));
        row(modules, 0).performClick();
        withText(module.getWindow().getDecorView(), "完成").performClick();
        // Returns the module picker's result to the posting screen, whose classify label then
        // shows the chosen module.
        back(posting, module);
        assertEquals("求购", text(posting.getWindow().getDecorView(), R.id.tv_classify));
        AddGoodsTest.pickPhoto(posting, posting.findViewById(R.id.addPhotoPreview), "chicken.png");
        withText(posting.getWindow().getDecorView(), "保存").performClick();
        // Finishing the posting screen marks a successful save.
        until("posted", posting::isFinishing);
        JsonObject saved = server.find("posts", "title", "求购冻鸡腿");
        // The created post is removed in finally, so it is gone from the server's posts list even
        // when an assertion fails.
        try {
            // New posts are stored with auditStatus "0", and the author still sees the post at the
            // top of the list.
            assertEquals("0", saved.get("auditStatus").getAsString());
            assertTrue(saved.getAsJsonArray("imgUrl").get(0).getAsString().endsWith("chicken.png"));
            back(board, posting);
            until("the author sees it first", () -> "|求购|求购冻鸡腿".equals(text(row(all, 0), R.id.tv_title)));
            row(all, 0).performClick();
            RecyclerView images = follow(board, PostDetailActivity.class).findViewById(R.id.rv_img);
            until("its photo", () -> images.getAdapter().getItemCount() == 1);
            assertReadable(row(images, 0));
        } finally {
            server.list("posts").remove(saved);
        }
    }

    @Test
    public void myPostsShowTheirAuditAndMyRepliesTheirPosts() {
        // This phone's account has twelve posts: ten on the first page and two more after one
        // load-more.
        InformationServiceActivity board = openBoard("13800000001");
        board.findViewById(R.id.iv_wode).performClick();
        MineInformationActivity mine = follow(board, MineInformationActivity.class);
        RecyclerView posts = page(mine, 0);
        until("my posts", () -> posts.getAdapter().getItemCount() == 10);
        assertTrue(text(row(posts, 0), R.id.tv_title).endsWith("供应冻品"));
        // The audit reason text is shown on the row of a rejected post.
        assertTrue(text(row(posts, 0), R.id.tv_audit_reason).contains("含联系方式"));
        assertReadable(row(posts, 0));
        // back from a post after paging, the list restarts from its first page
        loadMore(posts);
        until("all twelve", () -> posts.getAdapter().getItemCount() == 12);
        row(posts, 0).performClick();
        follow(mine, PostDetailActivity.class).onBackPressed();
        until("the first page again", () -> posts.getAdapter().getItemCount() == 10);
        RecyclerView replies = page(mine, 1);
        // An empty list cannot be waited for by count, since zero also holds before loading, so
        // the wait is only for the adapter before the count is checked.
        until("no replies of the merchant", () -> replies.getAdapter() != null);
        assertEquals(0, replies.getAdapter().getItemCount());

        // A second openBoard in the same test switches to the buyer's account and rebuilds the
        // screens.
        InformationServiceActivity buyers = openBoard("13800000002");
        buyers.findViewById(R.id.iv_wode).performClick();
        MineInformationActivity buyer = follow(buyers, MineInformationActivity.class);
        RecyclerView buyerReplies = page(buyer, 1);
        until("the post the buyer replied to", () -> buyerReplies.getAdapter().getItemCount() == 1);
        assertTrue(text(row(buyerReplies, 0), R.id.tv_title).endsWith("供应进口牛腩"));
        assertReadable(row(buyerReplies, 0));
    }
}

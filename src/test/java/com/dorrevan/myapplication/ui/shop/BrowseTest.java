/*
 * Exercises the buyer's screens under Robolectric against the stub server: a goods detail, a shop
 * page with its sorting and paging, search inside a shop, the complaint form, and the
 * followed-shops list on the mine tab. setUp logs in as the buyer, and each test either builds a
 * screen directly with an ID extra or follows the activity a click starts. Several checks read the
 * stub server's user record to confirm what a click stored. forgetFollows clears the follows,
 * collects and complaints that the tests write, so each test starts from the same data. One test
 * ends by logging in as the shop owner, to find the visit among the shop's customers.
 */
package com.dorrevan.myapplication.ui.shop;

import static com.dorrevan.myapplication.TestApp.choose;
import static com.dorrevan.myapplication.TestApp.follow;
import static com.dorrevan.myapplication.TestApp.row;
import static com.dorrevan.myapplication.TestApp.toast;
import static com.dorrevan.myapplication.TestApp.until;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almevo.widget.JEditText;
import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.TestApp;
import com.dorrevan.myapplication.ui.ComplainActivity;
import com.dorrevan.myapplication.ui.home.HomeActivity;
import com.dorrevan.myapplication.ui.tool.customer.CustomerManagerActivity;
import com.dorrevan.myapplication.ui.mine.MineFocusActivity;
import com.dorrevan.myapplication.ui.tool.addGoods.GoodsDetailActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** A buyer's view: goods detail, a shop's page, search within it, complaints, followed shops. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h2000dp")
public class BrowseTest {
    /**
     * Kept from setUp so that the tests and forgetFollows read and edit the same stub records.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
        TestApp.loginAs("13800000002");
    }

    @After
    public void forgetFollows() {
        // Clicks in these tests write follows, collects and complaints; clearing them after each
        // test keeps the shop's like count and the followed list starting empty, and makes index 0
        // of complaints the one just saved.
        JsonObject buyer = server.find("users", "phone", "13800000002");
        buyer.remove("follows");
        buyer.remove("collects");
        while (server.list("complaints").size() > 0) server.list("complaints").remove(0);
    }

    /**
     * Text of a TextView found by id on the activity; the caller must know the view is a TextView.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads the title of a row that is already bound, so callers poll it inside until.
     */
    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void goodsDetailShowsSkusAndCollectsAndFollows() {
        // Goods 101 is opened directly by its ID extra, with no screen before it.
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("ID", "101")).setup().get();
        until("detail", () -> "冷冻猪五花".equals(text(detail, R.id.goodsName)));
        // The first SKU's price shows at first; tapping the second chip changes it from ￥100 to
        // ￥150.
        assertEquals("￥100", text(detail, R.id.sellPrice));
        assertEquals("冷链市场1号", text(detail, R.id.recipientAddress));
        assertEquals("国产", text(detail, R.id.china));
        RecyclerView skus = detail.findViewById(R.id.jRecyclerSku);
        until("two SKU chips", () -> skus.getAdapter().getItemCount() == 2);
        row(skus, 1).findViewById(R.id.sku).performClick();
        until("the second SKU", () -> "￥150".equals(text(detail, R.id.sellPrice)));

        // The buyer record is read once, and the asserts after each click read this same object,
        // so the stub server must update it in place.
        JsonObject buyer = server.find("users", "phone", "13800000002");
        detail.findViewById(R.id.collect).performClick();
        until("collected", () -> detail.findViewById(R.id.collect).isSelected());
        assertEquals("101", buyer.getAsJsonArray("collects").get(0).getAsString());
        detail.findViewById(R.id.collect).performClick();
        until("uncollected", () -> !detail.findViewById(R.id.collect).isSelected());
        // After uncollecting, collects is an empty array rather than a missing field, so size()
        // reads 0.
        assertEquals(0, buyer.getAsJsonArray("collects").size());
        // The like button follows the goods' shop, and iconLike shows that state.
        detail.findViewById(R.id.like).performClick();
        until("following the shop", () -> detail.findViewById(R.id.iconLike).isSelected());

        detail.findViewById(R.id.phone).performClick();
        // The dial intent is read from the application's shadow, so no dialer runs.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getData().toString());
        detail.findViewById(R.id.right).performClick();
        // The complaint form opened from the detail carries the goods id 101.
        ComplainActivity complain = follow(detail, ComplainActivity.class);
        assertEquals("101", complain.getIntent().getStringExtra("ID"));
        detail.findViewById(R.id.toShop).performClick();
        ShopActivity shop = follow(detail, ShopActivity.class);
        until("the shop", () -> "张记冻品".equals(text(shop, R.id.shopName)));
        // The follow made on the detail carries over to the shop page: its collect button is
        // selected and its like count is 1.
        assertTrue("followed from the detail", shop.findViewById(R.id.collect).isSelected());
        assertEquals("1", text(shop, R.id.likeCount));

        // Finishing the detail starts the home screen, which is read from the detail's shadow.
        detail.finish();
        assertEquals("closing it leaves the home screen", HomeActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shopPageSortsItsGoodsAndIsFollowedFromTheMineTab() {
        // Visits are counted before the shop opens, so the wait can check that opening it adds
        // exactly one.
        int visits = server.list("visits").size();
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class).putExtra("ID", "1")).setup().get();
        RecyclerView goods = shop.findViewById(R.id.jRecyclerView);
        // Shop 1 has twelve goods, ten on the first page; loadMoreAfterAFailure below expects all
        // twelve.
        until("goods", () -> goods.getAdapter().getItemCount() == 10);
        until("the visit recorded", () -> server.list("visits").size() == visits + 1);
        until("the shop's goods count", () -> "12".equals(text(shop, R.id.goodsCount)));
        TestApp.loadMoreAfterAFailure(goods, "product/operating/shopProductSearch", 12);
        // As in the home search, the first press asks for ascending order and changes nothing
        // visible, so only a half-second wait marks its reply.
        shop.findViewById(R.id.priceLayout).performClick();
        long asked = System.currentTimeMillis();
        until("the ascending page (no change to see)", () -> System.currentTimeMillis() > asked + 500);
        // After the ascending reply, 冷冻猪五花 is still first.
        assertEquals("冷冻猪五花", title(goods, 0));
        shop.findViewById(R.id.priceLayout).performClick();
        until("dearest first", () -> "冷冻猪蹄".equals(title(goods, 0)));
        // The message records the prices: the ￥210 goods comes before the ￥200 one.
        assertEquals("￥210 is followed by ￥200", "冷冻鱿鱼", title(goods, 1));
        shop.findViewById(R.id.keyLeft).performClick();
        shop.findViewById(R.id.collect).performClick();
        until("followed", () -> shop.findViewById(R.id.collect).isSelected());

        // A separate home screen is built, and the shop activity stays alive so it can unfollow
        // later while the focus list is open.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_mine).performClick();
        // Idling the main looper applies the tab switch before the focus entry is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.focus).performClick();
        MineFocusActivity focus = follow(home, MineFocusActivity.class);
        RecyclerView shops = focus.findViewById(R.id.jRecyclerView);
        until("the followed shop", () -> shops.getAdapter().getItemCount() == 1);
        assertEquals("张记冻品", ((TextView) row(shops, 0).findViewById(R.id.name)).getText().toString());
        // with more than a page of followed shops, a page that fails to load comes on the next try
        com.google.gson.JsonArray follows = server.find("users", "phone", "13800000002").getAsJsonArray("follows");
        // Adding the same entry ten more times gives eleven follows, one more than a page; the
        // finally block trims them back to the single real follow.
        for (int i = 0; i < 10; i++) follows.add(follows.get(0));
        try {
            ((com.scwang.smart.refresh.layout.SmartRefreshLayout) focus.findViewById(R.id.smartRefreshLayout)).autoRefresh();
            until("a page of followed shops", () -> shops.getAdapter().getItemCount() == 10);
            TestApp.loadMoreAfterAFailure(shops, "product/shop/mySelfCollectShop", 11);
        } finally {
            while (follows.size() > 1) follows.remove(follows.size() - 1);
        }
        row(shops, 0).findViewById(R.id.to_shop).performClick();
        assertEquals("1", follow(focus, ShopActivity.class).getIntent().getStringExtra("ID"));

        // Unfollowing on the still-open shop screen must empty the focus list with no manual
        // refresh.
        shop.findViewById(R.id.collect).performClick();
        until("unfollowed", () -> !shop.findViewById(R.id.collect).isSelected());
        until("the list forgets it", () -> shops.getAdapter().getItemCount() == 0);

        // the owner finds the visitor among the shop's customers
        TestApp.loginAs("13800000001");
        RecyclerView customers = Robolectric.buildActivity(CustomerManagerActivity.class).setup().get().findViewById(R.id.jRecyclerView);
        until("the visitor", () -> customers.getAdapter().getItemCount() >= 3);
        // The shop visit recorded above shows as a 浏览店铺 tag on the first customer.
        assertTrue(TestApp.firstCustomersTags(customers).contains("浏览店铺"));
    }

    @Test
    public void searchWithinAShopFindsItsGoodsByKeyword() {
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class).putExtra("ID", "1")).setup().get();
        until("the shop", () -> "张记冻品".equals(text(shop, R.id.shopName)));
        // The keyword bar on the shop page opens a separate search screen for that shop.
        shop.findViewById(R.id.keyword).performClick();
        ShopSearchActivity search = follow(shop, ShopSearchActivity.class);
        RecyclerView goods = search.findViewById(R.id.jRecyclerView);
        until("all its goods", () -> goods.getAdapter().getItemCount() == 10);
        // With no keyword, the search pages through all twelve of the shop's goods.
        TestApp.loadMoreAfterAFailure(goods, "product/operating/shopProductSearch", 12);
        ((JEditText) search.findViewById(R.id.keyword)).setText("鸡");
        // Here the search button sends the keyword, not the editor action.
        search.findViewById(R.id.search).performClick();
        // The wait only needs fewer than ten rows; the loop then checks that each loaded title
        // contains 鸡.
        until("鸡 only", () -> goods.getAdapter().getItemCount() < 10);
        for (int i = 0; i < goods.getAdapter().getItemCount(); i++) assertTrue(title(goods, i).contains("鸡"));
        row(goods, 0).performClick();
        assertEquals(GoodsDetailActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void complaintNeedsATypeAndIsSaved() {
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class).putExtra("ID", "1")).setup().get();
        // The test waits for keyRight to become visible and takes that as the shop being loaded.
        until("the shop", () -> shop.findViewById(R.id.keyRight).getVisibility() == View.VISIBLE);
        shop.findViewById(R.id.keyRight).performClick();
        ComplainActivity complain = follow(shop, ComplainActivity.class);
        ((JEditText) complain.findViewById(R.id.content)).setText("电话打不通");
        // The counter reads characters typed out of 50: 电话打不通 has five.
        assertEquals("5/50", text(complain, R.id.count));
        // Saving with no type chosen shows a toast and keeps the form open.
        complain.findViewById(R.id.save).performClick();
        assertEquals("请选择投诉类型", toast());
        complain.findViewById(R.id.type).performClick();
        // choose(3) picks the fourth type, 骚扰, which is stored below as contentType "3".
        choose(3);
        assertEquals("骚扰", text(complain, R.id.type));
        complain.findViewById(R.id.save).performClick();
        // The form finishes itself once the save succeeds.
        until("saved", complain::isFinishing);
        JsonObject saved = server.list("complaints").get(0).getAsJsonObject();
        assertEquals("3", saved.get("contentType").getAsString());
        // A complaint made from a shop page is stored with complaintType "0".
        assertEquals("0", saved.get("complaintType").getAsString());
        assertEquals("电话打不通", saved.get("content").getAsString());
    }
}

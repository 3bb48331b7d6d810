/*
 * Tests the goods list screen. Its pager holds three state pages, indexed 0 to 2, whose tabs read
 * 待上架, 已上架 and 已下架 with their counts, plus classify tabs with a keyword search. The tests cover
 * packing text on SKU rows, taking SKUs off the shelves and back on, and classify management
 * saving a shop's classify ids. The helpers map a page index to its fragment, find that page's
 * list, read a state tab's label and switch pages, while open builds the screen and waits until
 * the 已上架 page has rows. The tests change goods, SKUs and shops on the stub server directly and
 * put them back in finally blocks, so later tests see the fixture unchanged.
 */
package com.dorrevan.myapplication.ui.goodsList;

import static com.dorrevan.myapplication.TestApp.until;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.almevo.widget.JEditText;
import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.TestApp;
import com.dorrevan.myapplication.ui.tool.addGoods.AddNewGoodsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StubServer;

/** Goods list with its tabs, search and shelves; shop classify management. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class GoodsListTest {
    /**
     * Kept so the tests can read and change fixture data on the server directly.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
        TestApp.loginAs("13800000001");
    }

    /**
     * Maps the index to a fragment class (0 GoodsListStayOnFragment, 1 GoodsListFragment, 2
     * GoodsListShelvesFragment) and returns the first attached fragment of exactly that class; an
     * index above 2 throws ArrayIndexOutOfBoundsException, and a page not yet created fails with
     * AssertionError.
     */
    private static Fragment page(GoodsListActivity activity, int page) {
        Class<?> type = new Class<?>[]{GoodsListStayOnFragment.class, GoodsListFragment.class, GoodsListShelvesFragment.class}[page];
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f.getClass() == type) return f;
        throw new AssertionError("no page " + page);
    }

    private static RecyclerView list(GoodsListActivity activity, int page) {
        // requireView throws while the page's view is not yet created, so a page must have been
        // shown before its list is read.
        return page(activity, page).requireView().findViewById(R.id.jRecyclerView);
    }

    private static String packing(GoodsListActivity activity) {
        // Position 1 of the 已上架 list is the first product's first SKU row, since position 0 is
        // that product's own row.
        return ((TextView) TestApp.row(list(activity, 1), 1).findViewById(R.id.packing)).getText().toString();
    }

    private static String stateTab(GoodsListActivity activity, int index) {
        RecyclerView state = activity.findViewById(R.id.state);
        // findViewHolderForAdapterPosition gives null for a tab that is not laid out, so index
        // must point at a state tab already bound.
        return ((TextView) state.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.tab)).getText().toString();
    }

    private static void show(GoodsListActivity activity, int page) {
        ((ViewPager) activity.findViewById(R.id.viewPage)).setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private GoodsListActivity open() {
        GoodsListActivity activity = Robolectric.buildActivity(GoodsListActivity.class).setup().get();
        // Five classify tabs must be loaded first; then the 已上架 page is shown and must get at
        // least one row.
        until("classify tabs", () -> ((RecyclerView) activity.findViewById(R.id.tab)).getAdapter().getItemCount() == 5);
        show(activity, 1);
        until("goods on the shelves", () -> list(activity, 1).getAdapter().getItemCount() > 0);
        return activity;
    }

    @Test
    public void listsGoodsByStateClassifyAndKeyword() {
        GoodsListActivity activity = open();
        // The counts arrive after the list, so the test waits until the 已上架 tab carries a count
        // other than 0.
        until("counts", () -> stateTab(activity, 1).startsWith("已上架") && !stateTab(activity, 1).equals("已上架0"));
        assertEquals("待上架0", stateTab(activity, 0));
        assertEquals("已上架12", stateTab(activity, 1));
        // Each product takes three rows, so 10 products on a page give 30 rows.
        assertEquals("a product row and its two SKU rows, ten products a page", 30, list(activity, 1).getAdapter().getItemCount());
        // After one failed page load and a retry, all 12 products on the shelves give 36 rows.
        TestApp.loadMoreAfterAFailure(list(activity, 1), "product/operating/page", 36);
        // a SKU's packing shows, and goes when the SKU no longer has one
        for (JsonElement goods : server.where("goods", "shopId", "1"))
            for (JsonElement sku : goods.getAsJsonObject().getAsJsonArray("skuList"))
                sku.getAsJsonObject().add("packing", JsonParser.parseString("[{\"val\":\"5\",\"unitOne\":\"袋\",\"unitTwo\":\"件\"}]"));
        try {
            ((com.scwang.smart.refresh.layout.SmartRefreshLayout) page(activity, 1).requireView().findViewById(R.id.smartRefreshLayout)).autoRefresh();
            // Gives every SKU of shop 1 one packing entry on the server; a refresh reloads the
            // page, and the SKU row is expected to read 5kg1袋1件.
            until("its packing", () -> "5kg1袋1件".equals(packing(activity)));
        } finally {
            // Resets every packing to an empty array even when the wait fails.
            for (JsonElement goods : server.where("goods", "shopId", "1"))
                for (JsonElement sku : goods.getAsJsonObject().getAsJsonArray("skuList")) sku.getAsJsonObject().add("packing", new JsonArray());
        }
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) page(activity, 1).requireView().findViewById(R.id.smartRefreshLayout)).autoRefresh();
        // With an empty packing array the row's packing text is empty.
        until("no packing", () -> packing(activity).isEmpty());

        // classify 禽类 (tab 3), then a keyword within it
        RecyclerView tabs = activity.findViewById(R.id.tab);
        tabs.findViewHolderForAdapterPosition(3).itemView.performClick();
        // 禽类 has 3 products on the shelves, so 9 rows.
        until("禽类 only", () -> list(activity, 1).getAdapter().getItemCount() == 9);
        JEditText keyword = activity.findViewById(R.id.keyword);
        keyword.setText("鸡");
        TestApp.pressAction(keyword);
        // 鸡 narrows 禽类 to 2 products, 6 rows.
        until("鸡 within 禽类", () -> list(activity, 1).getAdapter().getItemCount() == 6);
        keyword.setText("冷冻");
        TestApp.pressAction(keyword);
        until("the search keeps the classify", () -> list(activity, 1).getAdapter().getItemCount() != 6);
        // 冷冻 gives back all 3 products of 禽类, 9 rows, and not every 冷冻 product, because the search
        // stays within the chosen classify.
        assertEquals(9, list(activity, 1).getAdapter().getItemCount());
        // a goods list opened later starts with no keyword
        keyword.setText("鸡");
        TestApp.pressAction(keyword);
        until("鸡 within 禽类 again", () -> list(activity, 1).getAdapter().getItemCount() == 6);
        // The first screen still has 鸡 set when a second screen opens; the new screen must show a
        // full first page of 30 rows.
        GoodsListActivity again = open();
        until("all goods", () -> list(again, 1).getAdapter().getItemCount() == 30);

        // The add button, the classify entry and a product row's to_goods button each start a
        // screen, checked by class name on the next started intent.
        activity.findViewById(R.id.right).performClick();
        assertEquals(AddNewGoodsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.classify).performClick();
        assertEquals(ClassifyManagementActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        RecyclerView rows = list(activity, 1);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.to_goods).performClick();
        assertEquals(AddNewGoodsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void takingSkusOffTheShelvesReloadsListAndCounts() {
        GoodsListActivity activity = open();
        RecyclerView rows = list(activity, 1);
        // Position 0 is the header row of the first product, 冷冻猪五花.
        View header = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("冷冻猪五花", ((TextView) header.findViewById(R.id.title)).getText().toString());
        // The header's all control selects every SKU row under it; the test waits until row 1
        // shows as selected.
        header.findViewById(R.id.all).performClick();
        until("a product row selects its SKUs", () -> rows.findViewHolderForAdapterPosition(1) != null
                && rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.select).isSelected());
        // offline takes the selected SKUs off the shelves; then the tab counts and the list both
        // reload, and one product moves from 已上架 to 已下架.
        page(activity, 1).requireView().findViewById(R.id.offline).performClick();
        until("counts reloaded", () -> "已下架1".equals(stateTab(activity, 2)) && "已上架11".equals(stateTab(activity, 1)));
        until("list reloaded", () -> !"冷冻猪五花".equals(((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title)).getText().toString()));
        // The first SKU of product 101 gets status 2 on the server when it goes off the shelves,
        // and status 1 once it is back on.
        JsonElement first = server.find("goods", "productId", "101").getAsJsonArray("skuList").get(0);
        assertEquals("2", first.getAsJsonObject().get("status").getAsString());
        // back on the shelves from the 已下架 page
        show(activity, 2);
        // The 已下架 page shows that one product as three rows.
        until("off-shelf goods", () -> list(activity, 2).getAdapter().getItemCount() == 3);
        list(activity, 2).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.all).performClick();
        until("its SKUs selected", () -> list(activity, 2).findViewHolderForAdapterPosition(1) != null
                && list(activity, 2).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.select).isSelected());
        // release puts the selected SKUs back on the shelves, so the 已下架 count drops to 0.
        page(activity, 2).requireView().findViewById(R.id.release).performClick();
        until("none off the shelves", () -> "已下架0".equals(stateTab(activity, 2)));
        assertEquals("1", first.getAsJsonObject().get("status").getAsString());

        // with more than a page off the shelves, a page that fails to load comes on the next try
        for (JsonElement goods : server.where("goods", "shopId", "1"))
            goods.getAsJsonObject().getAsJsonArray("skuList").get(1).getAsJsonObject().addProperty("status", "2");
        // With the second SKU of every shop-1 product off the shelves, each product shows as two
        // rows on the 已下架 page: 20 rows for a first page of 10 products, and 24 rows for all 12.
        try {
            ((com.scwang.smart.refresh.layout.SmartRefreshLayout) page(activity, 2).requireView().findViewById(R.id.smartRefreshLayout)).autoRefresh();
            until("a page off the shelves", () -> list(activity, 2).getAdapter().getItemCount() == 20);
            TestApp.loadMoreAfterAFailure(list(activity, 2), "product/operating/page", 24);
        } finally {
            // Puts every second SKU back to status 1 even when a check fails.
            for (JsonElement goods : server.where("goods", "shopId", "1"))
                goods.getAsJsonObject().getAsJsonArray("skuList").get(1).getAsJsonObject().addProperty("status", "1");
        }
    }

    @Test
    public void classifyManagementMovesAndSavesClassifies() {
        ClassifyManagementActivity activity = Robolectric.buildActivity(ClassifyManagementActivity.class).setup().get();
        RecyclerView current = activity.findViewById(R.id.current);
        RecyclerView all = activity.findViewById(R.id.all);
        // The shop starts with four current classifies and none in the other list.
        until("classifies", () -> current.getAdapter().getItemCount() == 4);
        assertEquals(0, all.getAdapter().getItemCount());
        // Tapping a current classify moves it to the other list, so 4 and 0 become 3 and 1 once
        // the looper has run.
        current.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, current.getAdapter().getItemCount());
        assertEquals(1, all.getAdapter().getItemCount());
        activity.findViewById(R.id.save).performClick();
        try {
            until("saved and closed", activity::isFinishing);
            // Saving writes the three classifies that are left to the shop's classifyIds on the
            // server.
            assertEquals(3, server.find("shops", "shopId", "1").getAsJsonArray("classifyIds").size());
        } finally {
            // Restores the fixture's four ids, 11 to 14, whatever the save wrote.
            server.find("shops", "shopId", "1").add("classifyIds", com.google.gson.JsonParser.parseString("[\"11\",\"12\",\"13\",\"14\"]"));
        }
    }
}

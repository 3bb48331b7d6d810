/*
 * Tests the merchant tools reached from the mine tab: creating, paging and ending coupons, the
 * customer list built from buyers' visits, and the data center's figures and its portrait and
 * landscape layouts. fromMineTab logs in as the merchant and follows the screen that an entry
 * starts. Tests that need a buyer's activity therefore run buyerBrowsesGoods101 first and switch
 * accounts only afterwards. Fragments are found by class through fragment(). Records copied into
 * the stub server to force extra pages are removed in finally blocks, and so is the coupon these
 * tests create.
 */
package com.dorrevan.myapplication.ui.tool;

import static com.dorrevan.myapplication.TestApp.follow;
import static com.dorrevan.myapplication.TestApp.popup;
import static com.dorrevan.myapplication.TestApp.row;
import static com.dorrevan.myapplication.TestApp.toast;
import static com.dorrevan.myapplication.TestApp.until;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.almevo.widget.JEditText;
import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.TestApp;
import com.dorrevan.myapplication.ui.home.HomeActivity;
import com.dorrevan.myapplication.ui.tool.addGoods.GoodsDetailActivity;
import com.dorrevan.myapplication.ui.tool.coupons.AddCouponsActivity;
import com.dorrevan.myapplication.ui.tool.coupons.CouponsActivity;
import com.dorrevan.myapplication.ui.tool.customer.CustomerManagerActivity;
import com.dorrevan.myapplication.ui.tool.data.DataCenterActivity;
import com.dorrevan.myapplication.ui.tool.data.GoodsDataFragment;
import com.dorrevan.myapplication.ui.tool.data.TradingDataFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StubServer;

/** The merchant's tools from the mine tab: coupons, customers, the data center. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ToolsTest {
    /**
     * Kept from setUp, so tests can read and edit stub records such as coupons, users and visits.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
    }

    /**
     * Logs in as the merchant every time, so it must come after any buyer steps. Idling the looper
     * lets the mine tab show before entry is clicked.
     */
    private static <T extends android.app.Activity> T fromMineTab(int entry, Class<T> screen) {
        TestApp.loginAs("13800000001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(entry).performClick();
        return follow(home, screen);
    }

    /**
     * Checks the activity's fragments and then each one's direct children, returning the first
     * instance of type. Deeper nesting is not searched, and when nothing matches the test fails
     * with an AssertionError.
     */
    private static <T extends Fragment> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            for (Fragment child : f.getChildFragmentManager().getFragments()) if (type.isInstance(child)) return type.cast(child);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * requireView throws IllegalStateException if the fragment's view is not created yet.
     */
    private static RecyclerView list(Fragment page) {
        return page.requireView().findViewById(R.id.jRecyclerView);
    }

    /** The buyer looks at a goods of shop 1, which makes them its customer. */
    private static GoodsDetailActivity buyerBrowsesGoods101() {
        // Waiting on the goods name means the detail request has been answered before the caller
        // switches to the merchant account.
        TestApp.loginAs("13800000002");
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("ID", "101")).setup().get();
        until("detail", () -> "冷冻猪五花".equals(((TextView) detail.findViewById(R.id.goodsName)).getText().toString()));
        return detail;
    }

    @Test
    public void couponIsCheckedAddedListedAndEnded() {
        CouponsActivity coupons = fromMineTab(R.id.coupons, CouponsActivity.class);
        // Fragment 0 is the active coupons tab; index 1, the ended tab, is used later.
        Fragment active = coupons.getSupportFragmentManager().getFragments().get(0);
        // An adapter being set marks the empty list as loaded.
        until("no coupons yet", () -> list(active).getAdapter() != null);
        coupons.findViewById(R.id.right).performClick();
        AddCouponsActivity add = follow(coupons, AddCouponsActivity.class);
        ((JEditText) add.findViewById(R.id.name)).setText("新客立减");
        ((JEditText) add.findViewById(R.id.amount)).setText("2000");
        // An amount of 2000 is outside the allowed 1 to 1000.
        add.findViewById(R.id.confirm).performClick();
        assertEquals("券的面额为1-1000", toast());
        ((JEditText) add.findViewById(R.id.amount)).setText("10");
        ((JEditText) add.findViewById(R.id.condition)).setText("5");
        // A condition of 5 is below the amount of 10, so it is rejected.
        add.findViewById(R.id.confirm).performClick();
        assertEquals("使用条件不能小于券的面额", toast());
        ((JEditText) add.findViewById(R.id.condition)).setText("100");
        // With a valid amount and condition, the missing dates are the next check.
        add.findViewById(R.id.confirm).performClick();
        assertEquals("请选择开始和结束时间，结束时间不可早于开始时间", toast());
        // Each date field opens a picker in the window's decor view; submitting it unchanged fills
        // the field, the start date first and then the end date.
        for (int id : new int[]{R.id.startTime, R.id.endTime}) {
            add.findViewById(id).performClick();
            add.getWindow().getDecorView().findViewById(R.id.btnSubmit).performClick();
        }
        assertTrue(((TextView) add.findViewById(R.id.endTime)).getText().toString().endsWith("日"));
        add.findViewById(R.id.confirm).performClick();
        until("saved", add::isFinishing);
        // Found by name right after saving; the outer finally removes it whatever fails in
        // between.
        JsonObject saved = server.find("coupons", "ticketName", "新客立减");
        try {
            until("listed", () -> list(active).getAdapter().getItemCount() == 1);
            // A condition of 100 shows as the spend needed before the coupon can be used.
            assertEquals("满100元可用", ((TextView) row(list(active), 0).findViewById(R.id.enable)).getText().toString());
            // with more than a page of coupons, a page that fails to load comes on the next try
            java.util.List<JsonObject> copies = new java.util.ArrayList<>();
            // Ten copies named 券0 to 券9 make eleven coupons, one more than a page.
            for (int i = 0; i < 10; i++) {
                copies.add(saved.deepCopy());
                copies.get(i).addProperty("ticketName", "券" + i);
            }
            copies.forEach(server.list("coupons")::add);
            try {
                ((com.scwang.smart.refresh.layout.SmartRefreshLayout) active.requireView().findViewById(R.id.smartRefreshLayout)).autoRefresh();
                until("a page of coupons", () -> list(active).getAdapter().getItemCount() == 10);
                TestApp.loadMoreAfterAFailure(list(active), "product/coupon/page", 11);
            } finally {
                copies.forEach(server.list("coupons")::remove);
            }
            ((com.scwang.smart.refresh.layout.SmartRefreshLayout) active.requireView().findViewById(R.id.smartRefreshLayout)).autoRefresh();
            // With the copies gone, a refresh shows only the saved coupon again, so the delete
            // below hits it.
            until("the one coupon again", () -> list(active).getAdapter().getItemCount() == 1);
            row(list(active), 0).findViewById(R.id.delete).performClick();
            // Deleting asks for confirmation in a popup first.
            popup().findViewById(R.id.confirm).performClick();
            until("ended", () -> list(active).getAdapter().getItemCount() == 0);
            // Ending sets status 0 on the same stub object instead of removing it, so the ended
            // tab still lists it.
            assertEquals(0, saved.get("status").getAsInt());
            CouponsActivity again = Robolectric.buildActivity(CouponsActivity.class).setup().get();
            // A fresh coupons screen is needed to read the ended tab at index 1.
            Fragment ended = again.getSupportFragmentManager().getFragments().get(1);
            until("in the ended tab", () -> list(ended).getAdapter() != null && list(ended).getAdapter().getItemCount() == 1);
        } finally {
            server.list("coupons").remove(saved);
        }
    }

    @Test
    public void customersAreTheUsersWhoVisitedTheShop() {
        // The buyer's detail visit and follow each become a record of that buyer among shop 1's
        // customers.
        GoodsDetailActivity detail = buyerBrowsesGoods101();
        detail.findViewById(R.id.like).performClick();
        until("following the shop", () -> detail.findViewById(R.id.iconLike).isSelected());
        // The follows field is cleared once the follow shows, and the 关注店铺 tag below is still
        // expected.
        server.find("users", "phone", "13800000002").remove("follows");
        CustomerManagerActivity customers = fromMineTab(R.id.customer, CustomerManagerActivity.class);
        RecyclerView rows = customers.findViewById(R.id.jRecyclerView);
        // At least three rows: the buyer, a visit and a divider.
        until("the buyer, a visit and a divider", () -> rows.getAdapter().getItemCount() >= 3);
        String buyer = server.find("users", "phone", "13800000002").get("nickName").getAsString();
        // The first row's title is the buyer's nickname from the stub record.
        assertEquals(buyer, ((TextView) row(rows, 0).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("浏览了冷冻猪五花", ((TextView) row(rows, 1).findViewById(R.id.recordName)).getText().toString());
        // each record under the tag of its kind
        assertTrue(TestApp.firstCustomersTags(rows).containsAll(java.util.List.of("浏览商品", "关注店铺")));
        // with more than a page of customers, a page that fails to load comes on the next try
        JsonObject buyerUser = server.find("users", "phone", "13800000002");
        // The row count before the copies; each customer can take several rows, so later waits
        // compare counts instead of fixing them.
        int one = rows.getAdapter().getItemCount();
        java.util.List<JsonObject> users = new java.util.ArrayList<>(), visits = new java.util.ArrayList<>();
        // Ten users with userIds "900" to "909", each with a copy of the buyer's visit, add ten
        // customers of shop 1.
        for (int i = 0; i < 10; i++) {
            users.add(buyerUser.deepCopy());
            users.get(i).addProperty("userId", "90" + i);
            users.get(i).addProperty("nickName", "客户" + i);
            visits.add(server.find("visits", "userId", buyerUser.get("userId").getAsString()).deepCopy());
            visits.get(i).addProperty("userId", "90" + i);
        }
        users.forEach(server.list("users")::add);
        visits.forEach(server.list("visits")::add);
        try {
            com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = customers.findViewById(R.id.smartRefreshLayout);
            refresh.autoRefresh();
            // atRest waits for the refresh to finish, so a count taken halfway through an update
            // is not used.
            until("a page of customers", () -> rows.getAdapter().getItemCount() > one && TestApp.atRest(refresh));
            int firstPage = rows.getAdapter().getItemCount();
            refresh.autoLoadMore();
            until("the next page", () -> rows.getAdapter().getItemCount() > firstPage && TestApp.atRest(refresh));
            int all = rows.getAdapter().getItemCount();
            refresh.autoRefresh();
            // Refreshing back to page one lets loadMoreAfterAFailure start from page two and reach
            // the same total as before.
            until("the first page again", () -> rows.getAdapter().getItemCount() == firstPage && TestApp.atRest(refresh));
            TestApp.loadMoreAfterAFailure(rows, "user/appWeb/browseProduct/customerManagement", all);
        } finally {
            users.forEach(server.list("users")::remove);
            visits.forEach(server.list("visits")::remove);
        }
        JEditText search = customers.findViewById(R.id.search);
        search.setText("没有这个人");
        TestApp.pressAction(search);
        // A name that matches no customer empties the list.
        until("no match", () -> rows.getAdapter().getItemCount() == 0);
    }

    @Test
    public void dataCenterCountsTodaysVisitors() {
        // The buyer's view of goods 101 makes today's single visitor.
        buyerBrowsesGoods101();
        DataCenterActivity data = fromMineTab(R.id.data, DataCenterActivity.class);
        TradingDataFragment trading = fragment(data, TradingDataFragment.class);
        // The figures start blank, so the wait is for any text.
        until("today's figures", () -> !"".equals(((TextView) trading.requireView().findViewById(R.id.visitors)).getText().toString()));
        assertEquals("1", ((TextView) trading.requireView().findViewById(R.id.visitors)).getText().toString());
        assertEquals("0", ((TextView) trading.requireView().findViewById(R.id.phoneCalls)).getText().toString());
        // 月 and 日 each ask for their own period, in the format the server reads for that type
        TextView visitors = trading.requireView().findViewById(R.id.visitors);
        TextView date = trading.requireView().findViewById(R.id.date);
        // visitors is blanked before each switch, so the wait can only pass on a fresh reply.
        visitors.setText("");
        trading.requireView().findViewById(R.id.monthly).performClick();
        // The monthly period shows as year and month, for example 2000年01月; the daily period adds
        // the day.
        assertTrue(date.getText().toString().matches("\\d{4}年\\d{2}月"));
        until("this month's figures", () -> "1".equals(visitors.getText().toString()));
        visitors.setText("");
        trading.requireView().findViewById(R.id.daily).performClick();
        assertTrue(date.getText().toString().matches("\\d{4}年\\d{2}月\\d{2}日"));
        until("today's figures again", () -> "1".equals(visitors.getText().toString()));

        GoodsDataFragment goods = fragment(data, GoodsDataFragment.class);
        RecyclerView content = goods.requireView().findViewById(R.id.recyclerContext);
        // Eleven rows: one header and the first ten goods.
        until("a page of goods under its header", () -> content.getAdapter().getItemCount() == 11);
        assertEquals("冷冻猪五花", ((TextView) row(content, 1).findViewById(R.id.name)).getText().toString());
        // 冷冻猪五花, the goods the buyer viewed, counts one client.
        assertEquals("1", ((TextView) row(content, 1).findViewById(R.id.client_count)).getText().toString());
        // The header plus every goods of shop 1; with twelve goods, all is 13.
        int all = 1 + server.where("goods", "shopId", "1").size();
        TestApp.loadMoreAfterAFailure(content, "user/appWeb/browseProduct/productData", all);
        // another period, or another month, starts again from the first page
        goods.requireView().findViewById(R.id.monthly).performClick();
        until("this month's first page", () -> content.getAdapter().getItemCount() == 11);
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) goods.requireView().findViewById(R.id.smartRefreshLayout)).autoLoadMore();
        until("its second page", () -> content.getAdapter().getItemCount() == all);
        // Submitting the month picker unchanged still reloads from the first page.
        goods.requireView().findViewById(R.id.date).performClick();
        goods.requireActivity().getWindow().getDecorView().findViewById(R.id.btnSubmit).performClick();
        until("the picked month's first page", () -> content.getAdapter().getItemCount() == 11);
    }

    @Test
    public void turningTheDataCenterShowsTheTable() {
        TestApp.loginAs("13800000001");
        org.robolectric.android.controller.ActivityController<DataCenterActivity> controller = Robolectric.buildActivity(DataCenterActivity.class).setup();
        DataCenterActivity data = controller.get();
        com.dorrevan.myapplication.ui.tool.data.HDataCenterFragment table = fragment(data, com.dorrevan.myapplication.ui.tool.data.HDataCenterFragment.class);
        // In portrait, the table fragment is hidden.
        assertTrue(table.isHidden());
        // The landscape qualifiers take effect through configurationChange, and the same table and
        // data objects are checked afterwards.
        RuntimeEnvironment.setQualifiers("w2000dp-h320dp-land");
        controller.configurationChange();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(table.isHidden());
        // After the turn, the portrait fragment is hidden and the table is shown.
        assertTrue(fragment(data, com.dorrevan.myapplication.ui.tool.data.VDataCenterFragment.class).isHidden());
    }
}

/*
 * Drives the home screen's search and category entries under Robolectric against the stub server,
 * and checks what each list shows after each filter or page. Each test starts from the
 * HomeActivity built in setUp, after the buyer has logged in and the city has been set. It then
 * clicks the search box or a grid entry and follows the activity that the click starts. Lists are
 * checked by polling item counts with until, so every assertion waits for the screens'
 * asynchronous loads. When a test copies stub records to force a second page, it removes the
 * copies in a finally block so later tests see the seeded data.
 */
package com.dorrevan.myapplication.ui.search;

import static com.dorrevan.myapplication.TestApp.back;
import static com.dorrevan.myapplication.TestApp.choose;
import static com.dorrevan.myapplication.TestApp.follow;
import static com.dorrevan.myapplication.TestApp.forResult;
import static com.dorrevan.myapplication.TestApp.row;
import static com.dorrevan.myapplication.TestApp.until;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.almevo.widget.JEditText;
import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.TestApp;
import com.dorrevan.myapplication.ui.Activities.ActivityGoodsActivity;
import com.dorrevan.myapplication.ui.Activities.ActivityShopActivity;
import com.dorrevan.myapplication.ui.brand.SelectBrandActivity;
import com.dorrevan.myapplication.ui.home.HomeActivity;
import com.dorrevan.myapplication.ui.shop.ShopActivity;
import com.dorrevan.myapplication.ui.tool.addGoods.GoodsDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.StubServer;

/** Searching goods and shops, goods of a classify, and the promotion pages, from the home tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SearchTest {
    /**
     * Rebuilt before each test, and every screen under test is started from it: grid() clicks its
     * rows and the tests follow activities it starts.
     */
    private HomeActivity home;

    @Before
    public void setUp() {
        // The stub server and the buyer's login are set before the activity is built, because
        // building it with setup() runs its first loads.
        TestApp.server();
        TestApp.loginAs("13800000002");
        // City 1 is stored before the home screen is built; the promotion shop test expects that
        // city's single shop.
        com.almevo.utils.SPUtils.put("cityId", 1);
        home = org.robolectric.Robolectric.buildActivity(HomeActivity.class).setup().get();
        // grid(position) clicks rows of this list, so setUp waits until all four entries are in
        // the adapter.
        until("home grid", () -> ((RecyclerView) home.findViewById(R.id.JRecyclerView_type)).getAdapter() != null
                && ((RecyclerView) home.findViewById(R.id.JRecyclerView_type)).getAdapter().getItemCount() == 4);
    }

    /**
     * Reads the text of the view with this id inside the row at position; the row must already be
     * laid out, so callers poll it inside until.
     */
    private static String title(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /**
     * Returns -1 while no adapter is set, so a wait such as count(list) == 0 cannot pass before
     * the list is attached: an unloaded list gives -1, not 0.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * Positions follow the tests' use: 0 opens promotion goods, 1 promotion shops and 2 the goods
     * list of a classify.
     */
    private void grid(int position) {
        row(home.findViewById(R.id.JRecyclerView_type), position).performClick();
    }

    @Test
    public void searchFindsGoodsByKeywordClassifyPriceAndBrandOrShops() {
        // One search screen is reused through keyword, price sort, classify, brand and type
        // filters, and each wait expects the count that the filters set so far give on the stub
        // data.
        home.findViewById(R.id.mSearch).performClick();
        SearchActivity search = follow(home, SearchActivity.class);
        RecyclerView list = search.findViewById(R.id.jRecyclerView);
        // With no keyword, the first page holds ten goods.
        until("every goods, ten a page", () -> count(list) == 10);
        JEditText keyword = search.findViewById(R.id.search);
        keyword.setText("猪");
        // The keyword is sent by the editor action, as the return key would send it.
        TestApp.pressAction(keyword);
        until("猪 goods", () -> count(list) == 3);
        // The first press asks for ascending order, which leaves the three rows looking the same,
        // so the test can only wait half a second of wall time before the second press.
        search.findViewById(R.id.priceLayout).performClick();
        long asked = System.currentTimeMillis();
        until("the ascending page (no change to see)", () -> System.currentTimeMillis() > asked + 500);
        // The second press turns the order to descending, which puts 冷冻猪蹄 first.
        search.findViewById(R.id.priceLayout).performClick();
        until("dearest first", () -> "冷冻猪蹄".equals(title(list, 0, R.id.title)));

        search.findViewById(R.id.classifyLayout).performClick();
        // choose(1) picks the second entry of the classify picker; its name is shown at once, so
        // it is asserted without a wait.
        choose(1);
        assertEquals("牛羊肉", ((TextView) search.findViewById(R.id.classifyName)).getText().toString());
        // With the keyword cleared, the classify is the only text-free filter left, and the wait
        // expects its three goods led by 冷冻羊排.
        keyword.setText("");
        until("beef and mutton", () -> count(list) == 3 && "冷冻羊排".equals(title(list, 0, R.id.title)));
        search.findViewById(R.id.brandLayout).performClick();
        // The brand picker is opened for a result, and back() hands its choice to the search
        // screen.
        SelectBrandActivity brand = forResult(search, SelectBrandActivity.class);
        RecyclerView brands = brand.findViewById(R.id.jRecyclerView);
        until("brands", () -> count(brands) == 3);
        // The add button stays hidden when the picker is opened from search.
        assertEquals("no adding while previewing", View.GONE, brand.findViewById(R.id.addnew).getVisibility());
        // Picking the second brand while the beef and mutton classify is still set matches
        // nothing, so the count falls to 0; the adapter stays set, so count does not return -1.
        row(brands, 1).performClick();
        back(search, brand);
        until("no 雨润 beef", () -> count(list) == 0);

        // The second entry of the type picker switches the search to shops, and the goods filter
        // bar is hidden at once.
        search.findViewById(R.id.type).performClick();
        choose(1);
        assertEquals(View.GONE, search.findViewById(R.id.screenLayout).getVisibility());
        // The count alone can pass before the shop row is bound, so the wait also needs its view
        // holder and its to_shop button.
        until("shops", () -> count(list) == 1 && list.findViewHolderForAdapterPosition(0) != null
                && row(list, 0).findViewById(R.id.to_shop) != null);
        row(list, 0).findViewById(R.id.to_shop).performClick();
        // The shop row passes its id as the string extra ID.
        assertEquals("1", follow(search, ShopActivity.class).getIntent().getStringExtra("ID"));
    }

    @Test
    public void goodsOfAClassifyPageAndANewSearchStartsOver() {
        // grid(2) opens the goods list of a classify, already set to 猪肉.
        grid(2);
        GoodsSearchListActivity list = follow(home, GoodsSearchListActivity.class);
        RecyclerView goods = list.findViewById(R.id.jRecyclerView);
        until("猪肉 goods", () -> count(goods) == 3);
        assertEquals("猪肉", ((TextView) list.findViewById(R.id.classifyName)).getText().toString());
        list.findViewById(R.id.classifyLayout).performClick();
        // The second classify, 猪副产品, has one goods in the stub data.
        choose(1);
        until("猪副产品 only", () -> count(goods) == 1);

        // Built with no intent extras, this second list has no classify, so it pages through all
        // goods: ten on the first page and twelve after load more.
        GoodsSearchListActivity all = org.robolectric.Robolectric.buildActivity(GoodsSearchListActivity.class).setup().get();
        RecyclerView every = all.findViewById(R.id.jRecyclerView);
        until("first page", () -> count(every) == 10);
        ((SmartRefreshLayout) all.findViewById(R.id.smartRefreshLayout)).autoLoadMore();
        until("second page", () -> count(every) == 12);
        JEditText keyword = all.findViewById(R.id.search);
        // A new keyword starts the paging over: the list drops from twelve rows to the two 鸡 goods
        // instead of adding them to the rows already loaded.
        keyword.setText("鸡");
        TestApp.pressAction(keyword);
        until("鸡 goods alone", () -> count(every) == 2);
        row(every, 0).performClick();
        // The started detail intent is read from the shadow; the detail screen itself is never
        // run.
        assertEquals(GoodsDetailActivity.class.getName(), shadowOf(all).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void promotionShopsAndGoodsByCategory() {
        // grid(1) opens the promotion shop list, which shows the one shop of city 1.
        grid(1);
        ActivityShopActivity shops = follow(home, ActivityShopActivity.class);
        RecyclerView rows = shops.findViewById(R.id.jRecyclerView);
        until("the city's shops", () -> count(rows) == 1);
        assertEquals("张记冻品", title(rows, 0, R.id.title));
        // with more than a page of shops, or of goods, a page that fails to load comes on the next try
        java.util.List<com.google.gson.JsonObject> copies = new java.util.ArrayList<>(), theirGoods = new java.util.ArrayList<>();
        // Ten copies of the first shop, with shopIds 900 to 909, make eleven shops, one more than
        // a page. Each copy also gets its own copy of goods 101, with productIds 9100 to 9109.
        for (int i = 0; i < 10; i++) {
            copies.add(StubServer.get().list("shops").get(0).getAsJsonObject().deepCopy());
            copies.get(i).addProperty("shopId", 900 + i);
            theirGoods.add(StubServer.get().find("goods", "productId", "101").deepCopy());
            theirGoods.get(i).addProperty("shopId", 900 + i);
            theirGoods.get(i).addProperty("productId", 9100 + i);
        }
        // The copies join the live stub lists only after the loop; the finally block removes them
        // even when a wait fails.
        copies.forEach(StubServer.get().list("shops")::add);
        theirGoods.forEach(StubServer.get().list("goods")::add);
        try {
            ((com.scwang.smart.refresh.layout.SmartRefreshLayout) shops.findViewById(R.id.smartRefreshLayout)).autoRefresh();
            // The refresh loads page one again, which holds ten of the eleven shops.
            until("a page of shops", () -> count(rows) == 10);
            // Expects all 11 shops once the next page of the shopList endpoint arrives after one
            // failed attempt.
            TestApp.loadMoreAfterAFailure(rows, "product/shop/activity/shopList", 11);
        } finally {
            copies.forEach(StubServer.get().list("shops")::remove);
            theirGoods.forEach(StubServer.get().list("goods")::remove);
        }

        // grid(0) opens promotion goods, which shows one fragment per classify.
        grid(0);
        ActivityGoodsActivity goods = follow(home, ActivityGoodsActivity.class);
        // The classify fragments appear only after a load, so the test waits for one before taking
        // the first.
        until("a page a classify", () -> goods.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.dorrevan.myapplication.ui.Activities.ActivityGoodsFragment));
        Fragment first = goods.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.dorrevan.myapplication.ui.Activities.ActivityGoodsFragment).findFirst().get();
        RecyclerView pork = first.requireView().findViewById(R.id.jRecyclerView);
        until("猪肉 goods, newest first", () -> count(pork) == 3 && "冷冻猪蹄".equals(title(pork, 0, R.id.title)));
        java.util.List<com.google.gson.JsonObject> more = new java.util.ArrayList<>();
        // Eight copies of 冷冻猪蹄, with productIds 9000 to 9007, take 猪肉 from three goods to eleven:
        // a full page of ten and one more.
        for (int i = 0; i < 8; i++) {
            more.add(StubServer.get().find("goods", "productName", "冷冻猪蹄").deepCopy());
            more.get(i).addProperty("productId", 9000 + i);
        }
        more.forEach(StubServer.get().list("goods")::add);
        try {
            ((com.scwang.smart.refresh.layout.SmartRefreshLayout) first.requireView().findViewById(R.id.smartRefreshLayout)).autoRefresh();
            // The refresh loads page one again: ten of the eleven.
            until("a page of 猪肉 goods", () -> count(pork) == 10);
            TestApp.loadMoreAfterAFailure(pork, "product/operating/activity/productList", 11);
        } finally {
            // The copies are removed even if paging fails, so later tests see three 猪肉 goods.
            more.forEach(StubServer.get().list("goods")::remove);
        }
    }
}

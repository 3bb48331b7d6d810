/*
 * Covers the home activity's tabs and the screens reached from them, all against the stub server
 * with a logged-in user. On the home tab it checks the city, feed, weather, shop cards, splash ad
 * and the hourly refresh that must stop when home closes. It also checks the mine tab's user data
 * and entries, the classify tab down to a sub-classify's goods, logout from settings, the web page
 * and the privacy text. The screens load data after they appear, so most checks wait with until on
 * adapter counts or texts, and several read back values that the screens store in SPUtils. Changes
 * made to server data are undone in finally blocks.
 */
package com.dorrevan.myapplication.ui.home;

import static com.dorrevan.myapplication.TestApp.follow;
import static com.dorrevan.myapplication.TestApp.until;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almevo.utils.PopWinUtils;
import com.almevo.utils.SPUtils;
import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.TestApp;
import com.dorrevan.myapplication.WebActivity;
import com.dorrevan.myapplication.ui.SetupActivity;
import com.dorrevan.myapplication.ui.common.PrivacyActivity;
import com.dorrevan.myapplication.ui.goodsList.GoodsListActivity;
import com.dorrevan.myapplication.ui.login.LoginActivity;
import com.dorrevan.myapplication.ui.mine.EditUserNameActivity;
import com.dorrevan.myapplication.ui.mine.MineFocusActivity;
import com.dorrevan.myapplication.ui.myshop.ShopInfoActivity;
import com.dorrevan.myapplication.ui.search.GoodsSearchListActivity;
import com.dorrevan.myapplication.ui.search.SearchActivity;
import com.dorrevan.myapplication.ui.tool.coupons.CouponsActivity;
import com.dorrevan.myapplication.ui.tool.customer.CustomerManagerActivity;
import com.dorrevan.myapplication.ui.tool.data.DataCenterActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** Home tab, mine tab, settings and logout, web page, privacy text. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() {
        TestApp.server();
        TestApp.loginAs("13800000001");
    }

    /**
     * Returns the item count of the RecyclerView with that id, or -1 while it has no adapter, so a
     * wait can poll before the list is set up.
     */
    private static int count(HomeActivity home, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) home.findViewById(id)).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    @Test
    public void homeTabLoadsTheCityAndItsContent() {
        // The controller is kept so the test can pause, stop and destroy home near the end.
        org.robolectric.android.controller.ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        TextView city = home.findViewById(R.id.mCity);
        until("city", () -> "长沙".equals(city.getText().toString()) && count(home, R.id.jRecycler_body) == 10);
        // Showing 长沙 also stores its city id, 1, in SPUtils.
        assertEquals(1, (int) SPUtils.get("cityId", 0));
        until("weather and shops", () -> "12℃".equals(((TextView) home.findViewById(R.id.temperature)).getText().toString())
                && count(home, R.id.JRecycler_shop) == 1 && count(home, R.id.JRecyclerView_type) == 4);
        assertTrue("hot products", count(home, R.id.JRecyclerView_hot) > 0);
        // The splash ad's JSON is cached in SPUtils under ADVERTISING_JSON.
        until("splash ad cached", () -> SPUtils.get("ADVERTISING_JSON", "").contains("http://app.example/ad/"));

        // The feed holds 12 items in all once a failed page is retried.
        TestApp.loadMoreAfterAFailure(home.findViewById(R.id.jRecycler_body), "product/homePage/productList", 12);

        // a shop card with fewer goods than thumbnails leaves the others empty
        RecyclerView cards = home.findViewById(R.id.JRecycler_shop);
        // With all its goods on the shelves, the card's third thumbnail has a click listener.
        assertTrue(TestApp.row(cards, 0).findViewById(R.id.iv3).hasOnClickListeners());
        java.util.List<com.google.gson.JsonObject> off = new java.util.ArrayList<>();
        // Takes every product except 101 off the shelves, so the card has one good after a refresh
        // and only its first thumbnail keeps a listener.
        for (com.google.gson.JsonElement g : server.StubServer.get().list("goods")) {
            if (g.getAsJsonObject().get("productId").getAsInt() != 101) off.add(g.getAsJsonObject());
        }
        off.forEach(g -> g.addProperty("shelvesStatus", "2"));
        try {
            ((SmartRefreshLayout) home.findViewById(R.id.mSmartRefreshLayout)).autoRefresh();
            until("one thumbnail", () -> !TestApp.row(cards, 0).findViewById(R.id.iv2).hasOnClickListeners());
            assertFalse(TestApp.row(cards, 0).findViewById(R.id.iv3).hasOnClickListeners());
        } finally {
            // Puts those products back on the shelves even when a wait fails.
            off.forEach(g -> g.addProperty("shelvesStatus", "1"));
        }

        // another city's feed starts from its first page, and so does the way back
        home.findViewById(R.id.mCity).performClick();
        // The city chooser is a popup; TestApp.choose picks its entry by index, 1 for 武汉 and 0 for
        // 长沙.
        assertTrue("city picker", PopWinUtils.isShow());
        TestApp.choose(1);
        // 武汉's feed is empty, and going back to 长沙 shows a fresh first page of 10 rather than
        // adding to the old list.
        until("武汉's feed", () -> "武汉".equals(city.getText().toString()) && count(home, R.id.jRecycler_body) == 0);
        home.findViewById(R.id.mCity).performClick();
        TestApp.choose(0);
        until("长沙's first page", () -> "长沙".equals(city.getText().toString()) && count(home, R.id.jRecycler_body) == 10);
        home.findViewById(R.id.mSearch).performClick();
        follow(home, SearchActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.more_shop).performClick();
        // The more-shops link starts its activity by class name.
        assertEquals("com.dorrevan.myapplication.ui.Activities.ActivityShopActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // three cities shown, one hourly weather refresh waiting; none, and no more browse news, once home closes
        assertEquals(1, scheduled("HomeFragment"));
        // The marketing view's content text shows the browse news lines.
        TextView news = home.findViewById(R.id.marketing).findViewById(com.utils.R.id.content);
        until("browse news", () -> news.getText().length() > 0);
        controller.pause().stop().destroy();
        assertEquals(0, scheduled("HomeFragment"));
        CharSequence last = news.getText();
        // Moves the main looper 16 seconds ahead with home destroyed; the text must stay the same,
        // so nothing keeps updating it.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(16));
        assertEquals(last, news.getText());
    }

    /** The messages waiting on the main looper, due in about an hour, whose work belongs to the named class. */
    private static int scheduled(String owner) {
        // Dumps the main looper's queue as text lines and counts the lines naming owner whose
        // delay reads +59m or +1h, so a one-hour delay counts whether just under or just over the
        // hour is left.
        java.util.List<String> lines = new java.util.ArrayList<>();
        Looper.getMainLooper().dump(lines::add, "");
        return (int) lines.stream().filter(line -> line.contains(owner) && line.matches(".*when=\\+(59m|1h).*")).count();
    }

    @Test
    public void mineTabShowsTheUserAndOpensTheShopsScreens() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Shows the mine tab and runs the looper, so its user and shop data start loading.
        home.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView nick = home.findViewById(R.id.nickName);
        until("user and shop", () -> "张老板".equals(nick.getText().toString())
                && "张记冻品".equals(((TextView) home.findViewById(R.id.shopName)).getText().toString()));
        // The contact details come from the server and are stored in SPUtils next to the shop
        // name.
        until("contact", () -> !SPUtils.get("CUSTOMER_SERVICE_WECHAT", "").isEmpty());
        assertEquals("张记冻品", SPUtils.get("SHOP_NAME", ""));
        assertEquals("4008001234", SPUtils.get("CUSTOMER_SERVICE_PHONE", ""));

        // Pairs each entry's view id with the activity class it must start.
        Object[][] entries = {{R.id.nickName, EditUserNameActivity.class}, {R.id.shop, ShopInfoActivity.class},
                {R.id.focus, MineFocusActivity.class}, {R.id.goods, GoodsListActivity.class}, {R.id.coupons, CouponsActivity.class},
                {R.id.customer, CustomerManagerActivity.class}, {R.id.data, DataCenterActivity.class}, {R.id.setup, SetupActivity.class}};
        for (Object[] entry : entries) {
            home.findViewById((Integer) entry[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is checked
            // against its own start.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
        }
        // customer service shows the contact that the server gives
        home.findViewById(R.id.service).performClick();
        // The customer service popup shows the phone and WeChat contact from the server.
        android.view.View service = TestApp.popup();
        assertEquals("联系电话：4008001234", ((TextView) service.findViewById(R.id.phone)).getText().toString());
        assertEquals("欢迎加微信：dpb_kefu", ((TextView) service.findViewById(R.id.weChat)).getText().toString());
        // Closes the popup before the next click.
        service.findViewById(R.id.delete).performClick();
        // the nickname goes to its editor
        home.findViewById(R.id.nickName).performClick();
        // The editor gets the current nickname as NAME.
        assertEquals("张老板", shadowOf(home).getNextStartedActivity().getStringExtra("NAME"));
    }

    private static String text(android.view.View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void classifyTabLeadsToTheGoodsOfASubClassify() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_classify).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The shop has four top classifies in the left list; tapping the second moves the pager to
        // page 1.
        until("the shop's top classifies", () -> count(home, R.id.left) == 4);
        RecyclerView left = home.findViewById(R.id.left);
        assertEquals("牛羊肉", text(TestApp.row(left, 1), R.id.tv_item));
        TestApp.row(left, 1).performClick();
        androidx.viewpager.widget.ViewPager pages = home.findViewById(R.id.viewpager);
        assertEquals(1, pages.getCurrentItem());
        // instantiateItem hands back the fragment the adapter already holds for page 1, whose
        // right list holds the sub-classifies.
        androidx.fragment.app.Fragment page = (androidx.fragment.app.Fragment) pages.getAdapter().instantiateItem(pages, 1);
        RecyclerView subs = page.requireView().findViewById(R.id.rv_right);
        until("its sub-classifies", () -> subs.getAdapter().getItemCount() == 2);
        assertEquals("牛肉", text(TestApp.row(subs, 0), R.id.tv_name));
        // Each sub-classify row holds its own nested list; 牛肉's first entry is 牛腩.
        android.view.View brisket = TestApp.row(TestApp.row(subs, 0).findViewById(R.id.rv), 0);
        assertEquals("牛腩", text(brisket, R.id.tv));
        brisket.performClick();
        GoodsSearchListActivity goods = follow(home, GoodsSearchListActivity.class);
        // The goods screen is started with the sub-classify's id and name.
        assertEquals("120101", goods.getIntent().getStringExtra("ID"));
        assertEquals("牛腩", goods.getIntent().getStringExtra("NAME"));
        RecyclerView list = goods.findViewById(R.id.jRecyclerView);
        // The list may have no adapter until the goods load, so the wait checks for null first.
        until("its goods", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("冷冻牛腩", text(TestApp.row(list, 0), R.id.title));
    }

    @Test
    public void logoutClearsTheSessionAndLeavesNoLoggedInScreen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Home is built first so the test can check that logout closes it as well.
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        setup.findViewById(R.id.tv_agree).performClick();
        // The agreement link opens PrivacyActivity.
        follow(setup, PrivacyActivity.class);
        // The old token is kept so the test can check later that the server has ended that
        // session.
        String old = SPUtils.get("token", "");
        setup.findViewById(R.id.tv_logout).performClick();
        until("logged out", () -> "".equals(SPUtils.get("token", "")));
        // Read with a default of -1, so getting 0 means logout wrote 0 and did not just remove the
        // key.
        assertEquals(0, (int) SPUtils.get("shopId", -1));
        follow(setup, LoginActivity.class);
        assertTrue(setup.isFinishing());
        assertTrue("home closed too", home.isFinishing());
        // the server no longer takes the old session
        SPUtils.put("token", old);
        // With the old token put back, a logout call gets code 999 from the server.
        assertEquals("999", com.dorrevan.myapplication.net.Api.INSTANCE().userlogout().blockingFirst().getCode());
        // Clears the token again so no later test starts with it.
        SPUtils.put("token", "");
    }

    @Test
    public void webPageLoadsItsAddressAndCanLeadHome() {
        // Closes every activity that AppManager tracks first; then, with the third argument true,
        // finishing the web page starts HomeActivity.
        com.almevo.base.AppManager.getInstance().finishAllActivity();
        PrivacyActivity from = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        WebActivity.Companion.launch(from, "http://app.example/ad/", true);
        WebActivity web = follow(from, WebActivity.class);
        ShadowWebView webView = shadowOf((android.webkit.WebView) web.findViewById(R.id.webView));
        // The WebView must have loaded exactly the address it was given.
        assertEquals("http://app.example/ad/", webView.getLastLoadedUrl());
        web.finish();
        follow(web, HomeActivity.class);

        WebActivity.Companion.launch(from, "not a url");
        // An address that is not a URL starts nothing.
        assertNull("an invalid address opens nothing", shadowOf(from).getNextStartedActivity());
    }

    @Test
    public void privacyTextShows() {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        // The view must show the privacy string resource exactly as it is.
        assertEquals(privacy.getString(R.string.privacy), ((TextView) privacy.findViewById(R.id.privacy)).getText().toString());
    }
}

/*
 * Covers account entry points with Robolectric: SMS-code login, registration, a token the server
 * no longer accepts, and splash routing with a version check and a cached ad. Tests type into
 * JEditText fields, advance the main looper's clock for countdowns, and read the session from
 * SPUtils and codes, users and versions from the StubServer. Tests that publish a version restore
 * "1.0.0" without forcing in finally.
 */
package com.dorrevan.myapplication.ui.login;

import static com.dorrevan.myapplication.TestApp.follow;
import static com.dorrevan.myapplication.TestApp.toast;
import static com.dorrevan.myapplication.TestApp.until;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.almevo.utils.SPUtils;
import com.almevo.widget.JEditText;
import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.TestApp;
import com.dorrevan.myapplication.ui.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.StubServer;

/** SMS-code login, register, expired token. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
    }

    /**
     * Fails with a cast error if the id is not a JEditText.
     */
    private static void type(android.app.Activity activity, int id, String text) {
        ((JEditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void smsLoginStoresTheSessionAndOpensHome() {
        // A stale token is stored first so the test can check that opening login clears it.
        SPUtils.put("token", "stale");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("opening login drops the stored token", "", SPUtils.get("token", ""));

        // A seven-digit number is refused with a toast before any code is requested.
        type(login, R.id.et_phone, "1380000");
        login.findViewById(R.id.tms).performClick();
        assertEquals("请输入手机号", toast());

        type(login, R.id.et_phone, "13800000001");
        login.findViewById(R.id.tms).performClick();
        TextView tms = login.findViewById(R.id.tms);
        // A trailing "s" marks the countdown as started; it must begin at 60s.
        until("code sent", () -> tms.getText().toString().endsWith("s"));
        assertEquals("60s", tms.getText().toString());
        // half a second past the tenth tick, wherever within its second the first one fell
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10500));
        // Ten one-second ticks take 60s down to 50s.
        assertEquals("50s", tms.getText().toString());

        // Chooses a code that can never equal the real one: "111111" when the server's code is
        // "000000", otherwise "000000".
        type(login, R.id.et_sms, "000000".equals(server.codeFor("13800000001")) ? "111111" : "000000");
        login.findViewById(R.id.iv_login).performClick();
        until("wrong code refused", () -> "验证码错误".equals(toast()));
        // A refused code starts no activity.
        assertNull(shadowOf(login).getNextStartedActivity());

        String firstCode = server.codeFor("13800000001");
        login.findViewById(R.id.tms).performClick();
        // Both conditions are needed: a new code on the server and a countdown restarted at 60s.
        until("second code", () -> !firstCode.equals(server.codeFor("13800000001")) && "60s".equals(tms.getText().toString()));
        type(login, R.id.et_sms, server.codeFor("13800000001"));
        login.findViewById(R.id.iv_login).performClick();
        until("logged in", () -> !SPUtils.get("token", "").isEmpty());
        // The fixture phone maps to shop 1 and user "1" in the stored session.
        assertEquals(1, (int) SPUtils.get("shopId", 0));
        assertEquals("1", SPUtils.get("userId", ""));
        follow(login, HomeActivity.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerCreatesAnAccountAndOpensHome() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        RegistActivity regist = follow(login, RegistActivity.class);
        // The random part ranges from 10000000 to 99999998, giving an eleven-digit number starting
        // 139 that is new on each run, so registration does not collide with an existing user.
        String phone = "139" + (10000000 + (int) (Math.random() * 89999999));
        type(regist, R.id.et_name, "新商家");
        type(regist, R.id.et_phone, phone);
        regist.findViewById(R.id.tms).performClick();
        until("code sent", () -> server.codeFor(phone) != null);
        type(regist, R.id.et_sms, server.codeFor(phone));

        regist.findViewById(R.id.type).performClick();
        // Idling lets the business-type sheet show before it is queried.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the business type sheet shows", com.almevo.utils.PopWinUtils.isShow());
        android.view.View sheet = TestApp.popup();
        sheet.findViewById(R.id.ck).performClick();
        sheet.findViewById(R.id.cailiao).performClick();
        sheet.findViewById(R.id.confirm).performClick();
        // Checking the two boxes writes their labels into the type field, joined by a comma in the
        // order asserted.
        assertEquals("冻品仓库,冻品材料", ((android.widget.TextView) regist.findViewById(R.id.type)).getText().toString());

        regist.findViewById(R.id.iv_register).performClick();
        // Registration is refused until the terms checkbox is selected.
        assertEquals("请查看并同意使用条款和隐私政策", toast());
        shadowOf(Looper.getMainLooper()).idle();
        regist.findViewById(R.id.iv_check).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(regist.findViewById(R.id.iv_check).isSelected());
        type(regist, R.id.et_name, "");
        regist.findViewById(R.id.iv_register).performClick();
        assertEquals("请输入昵称", toast());
        shadowOf(Looper.getMainLooper()).idle();
        type(regist, R.id.et_name, "新商家");
        regist.findViewById(R.id.iv_register).performClick();
        until("registered", () -> !SPUtils.get("token", "").isEmpty());
        assertNotNull(server.find("users", "phone", phone));
        assertEquals("新商家", server.find("users", "phone", phone).get("nickName").getAsString());
        follow(regist, HomeActivity.class);
        // Registering also finishes the login screen that opened the register screen.
        assertTrue(login.isFinishing());
    }

    @Test
    public void expiredTokenGoesBackToLogin() {
        SPUtils.put("token", "unknown-token");
        // is_first_start is set so the home screen is opened directly, with the unknown token sent
        // on its requests.
        SPUtils.put("is_first_start", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        until("sent to login", () -> {
            // peekNextStartedActivity reads the intent without removing it, so follow can still
            // take it afterwards.
            Intent next = shadowOf(home).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(LoginActivity.class.getName());
        });
        assertTrue(home.isFinishing());
        follow(home, LoginActivity.class);
        assertEquals("", SPUtils.get("token", ""));
        // the home screen's other requests answer 999 too, and open no second login
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) until("a frame", () -> true);
        // follow has already taken the first login intent, so any further started activity would
        // be a second login.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void splashWithTokenOpensHome() {
        TestApp.loginAs("13800000001");
        // the installed 1.10.0 is newer than a forced 1.9.0
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // Comparing the strings character by character would rank "1.9.0" above "1.10.0", so this
        // case needs a part-by-part numeric comparison (10 > 9) to skip the forced upgrade.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.10.0";
        server.publishVersion("1.9.0", true);
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Four seconds is more than the countdown needs to reach zero and leave for home.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            assertEquals("跳过0", ((TextView) splash.findViewById(R.id.next)).getText().toString());
            follow(splash, HomeActivity.class);
        } finally {
            server.publishVersion("1.0.0", false);
        }
    }

    @Test
    public void forcedUpgradeStopsTheSplashAndDownloads() {
        TestApp.loginAs("13800000001");
        server.publishVersion("9.9.9", true);
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            until("upgrade window", com.almevo.utils.PopWinUtils::isShow);
            // Five more seconds with nothing started show that the upgrade window halted the
            // countdown.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertNull("the countdown stopped", shadowOf(splash).getNextStartedActivity());
            // The upgrade window is taken as the last view added to the splash's window manager.
            java.util.List<View> views = ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(splash.getWindowManager())).getViews();
            View window = views.get(views.size() - 1);
            window.findViewById(com.utils.R.id.confirm).performClick();
            assertEquals("后台更新中", ((TextView) window.findViewById(com.utils.R.id.confirm)).getText().toString());
            until("installer opened", () -> shadowOf(splash).peekNextStartedActivity() != null);
            Intent install = shadowOf(splash).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The installer intent uses ACTION_VIEW with the APK MIME type, and the progress bar
            // is full when it opens.
            assertEquals(100, ((android.widget.ProgressBar) window.findViewById(R.id.progressBar)).getProgress());
        } finally {
            server.publishVersion("1.0.0", false);
        }
    }

    @Test
    public void cachedAdShowsAndOpensItsTarget() {
        TestApp.loginAs("13800000001");
        // The cached ad has an empty image and a link-type target, read from SPUtils when the
        // splash starts.
        SPUtils.put("ADVERTISING_JSON", "{\"advertisingList\":[{\"image\":\"\",\"linkType\":\"LINK_ADDRESS\",\"link\":\"http://app.example/ad/\"}]}");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.iv).performClick();
        com.dorrevan.myapplication.WebActivity web = follow(splash, com.dorrevan.myapplication.WebActivity.class);
        assertEquals("http://app.example/ad/", web.getIntent().getStringExtra("URL"));
        assertTrue(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Five seconds after the tap, the countdown has not also opened another screen.
        assertNull("only the ad's target opens", shadowOf(splash).getNextStartedActivity());
    }
}

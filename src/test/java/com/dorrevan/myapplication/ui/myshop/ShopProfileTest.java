/*
 * Tests the shop profile screen, its name and contact-phone editors, the shop logo upload, and the
 * user's nickname on the mine tab, logged in as the fixture merchant in setUp. Each check compares
 * what the screens show with shop 1 or user 1 records read from the StubServer, both before and
 * after an editor saves. Each test writes the changed value back onto the server record
 * afterwards.
 */
package com.dorrevan.myapplication.ui.myshop;

import static com.dorrevan.myapplication.TestApp.follow;
import static com.dorrevan.myapplication.TestApp.toast;
import static com.dorrevan.myapplication.TestApp.until;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.almevo.widget.JEditText;
import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.TestApp;
import com.dorrevan.myapplication.ui.home.HomeActivity;
import com.dorrevan.myapplication.ui.mine.EditUserNameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** The shop's profile and its editors; the user's nickname. */
@RunWith(RobolectricTestRunner.class)
public class ShopProfileTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
        TestApp.loginAs("13800000001");
    }

    /**
     * Reads one field of shop 1's server record as a string.
     */
    private String shop(String field) {
        return server.find("shops", "shopId", "1").get(field).getAsString();
    }

    @Test
    public void editingTheShopNameSavesItAndReloadsTheProfile() {
        String before = shop("shopName");
        ShopInfoActivity info = Robolectric.buildActivity(ShopInfoActivity.class).setup().get();
        TextView name = info.findViewById(R.id.shopName);
        // Waiting for the server's name on screen shows the profile has loaded.
        until("profile", () -> before.equals(name.getText().toString()));
        assertEquals(shop("contactPhone"), ((TextView) info.findViewById(R.id.phone)).getText().toString());
        name.performClick();
        EditShopNameActivity editor = follow(info, EditShopNameActivity.class);
        JEditText field = editor.findViewById(R.id.name);
        assertEquals(before, field.getText().toString());
        // The counter shows the current length over a 20 limit; a four-character name reads
        // "4/20".
        assertEquals(before.length() + "/20", ((TextView) editor.findViewById(R.id.count)).getText().toString());
        try {
            field.setText("张记冻品旗舰店");
            // The right-hand title action saves the name.
            editor.findViewById(R.id.right).performClick();
            until("saved", editor::isFinishing);
            assertEquals("张记冻品旗舰店", shop("shopName"));
            // Returning from the editor reloads the profile with the new name.
            until("profile reloaded", () -> "张记冻品旗舰店".equals(name.getText().toString()));
        } finally {
            server.find("shops", "shopId", "1").addProperty("shopName", before);
        }
    }

    @Test
    public void contactPhoneMustBeAMobileNumber() {
        // launch records its intent, which is then taken from the application's shadow to build
        // the editor with the extras that launch supplied.
        EditShopContactsPhoneActivity.Companion.launch(Robolectric.buildActivity(ShopInfoActivity.class).setup().get(), "13800000001");
        EditShopContactsPhoneActivity editor = Robolectric.buildActivity(EditShopContactsPhoneActivity.class,
                shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ((JEditText) editor.findViewById(R.id.name)).setText("12345");
        editor.findViewById(R.id.right).performClick();
        // A five-digit number is refused with a toast, and the editor stays open.
        assertEquals("请输入正确的手机号", toast());
        assertFalse(editor.isFinishing());
        ((JEditText) editor.findViewById(R.id.name)).setText("13900000009");
        editor.findViewById(R.id.right).performClick();
        until("saved", editor::isFinishing);
        assertEquals("13900000009", shop("contactPhone"));
        server.find("shops", "shopId", "1").addProperty("contactPhone", "13800000001");
    }

    @Test
    public void nicknameChangeShowsOnTheMineTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_mine).performClick();
        // Idling lets the mine tab attach before its nickname view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TextView nick = home.findViewById(R.id.nickName);
        until("nickname", () -> "张老板".equals(nick.getText().toString()));
        nick.performClick();
        EditUserNameActivity editor = follow(home, EditUserNameActivity.class);
        try {
            ((JEditText) editor.findViewById(R.id.name)).setText("张总");
            editor.findViewById(R.id.right).performClick();
            // The mine tab picks up the new nickname after the editor saves and finishes.
            until("mine tab reloaded", () -> "张总".equals(nick.getText().toString()));
            assertTrue(editor.isFinishing());
        } finally {
            server.find("users", "userId", "1").addProperty("nickName", "张老板");
        }
    }

    @Test
    public void newLogoIsPickedUploadedAndSaved() throws Exception {
        String before = shop("shopImage");
        TestApp.grantPhotoPermissions();
        ShopInfoActivity info = Robolectric.buildActivity(ShopInfoActivity.class).setup().get();
        info.findViewById(R.id.iconShop).performClick();
        android.content.Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        // The logo tap asks for a result from a content picker.
        assertEquals(android.content.Intent.ACTION_GET_CONTENT, pick.getAction());
        java.io.File logo = new java.io.File(info.getCacheDir(), "logo.png");
        // Writes a real 8x8 PNG into the cache directory, so the picked URI points to a readable
        // image.
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream(logo));
        try {
            // Delivers the file URI as the picker's result, as if the user had chosen it.
            shadowOf(info).receiveResult(pick, android.app.Activity.RESULT_OK,
                    new android.content.Intent().setData(android.net.Uri.fromFile(logo)));
            until("logo saved", () -> !before.equals(shop("shopImage")));
            // The stored logo is an address on the local stub server ending in the picked file's
            // name, which shows the file was uploaded before it was saved.
            assertTrue(shop("shopImage").startsWith("http://127.0.0.1:"));
            assertTrue(shop("shopImage").endsWith("logo.png"));
        } finally {
            server.find("shops", "shopId", "1").addProperty("shopImage", before);
        }
    }
}

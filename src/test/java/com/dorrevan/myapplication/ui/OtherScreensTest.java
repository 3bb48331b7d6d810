/*
 * Builds activities that the app itself never starts and checks what each one shows after taps:
 * the area and date pickers, the photo source menu with its camera and gallery results, a
 * two-column table, several titled screens and an image viewer. Every test starts with the stub
 * server and a logged-in user from setUp. It then works through the activity's own views and
 * dialogs, using the shared TestApp helpers to find text, read toasts and wait on work that
 * finishes later. The tall-screen qualifier gives the window room to lay out more list rows at
 * once.
 */
package com.dorrevan.myapplication.ui;

import static com.dorrevan.myapplication.TestApp.toast;
import static com.dorrevan.myapplication.TestApp.until;
import static com.dorrevan.myapplication.TestApp.withText;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The screens that nothing in the app opens, started by intent as a host would start them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OtherScreensTest {
    @Before
    public void setUp() {
        // Runs before each test, so every activity below is built with the server and a logged-in
        // user already in place.
        TestApp.server();
        TestApp.loginAs("13800000001");
    }

    /**
     * Walks the view tree depth first and adds each NumberPicker to found in the order it is met,
     * then returns found; the city test picks wheels by this order, with index 0 as the province
     * wheel.
     */
    private static java.util.List<NumberPicker> wheels(android.view.View root, java.util.List<NumberPicker> found) {
        if (root instanceof NumberPicker) found.add((NumberPicker) root);
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                wheels(((android.view.ViewGroup) root).getChildAt(i), found);
            }
        }
        return found;
    }

    @Test
    public void cityPickerShowsTheChosenArea() {
        // setup() takes the activity through create, start and resume, so its views and listeners
        // are ready to click.
        CityActivity city = Robolectric.buildActivity(CityActivity.class).setup().get();
        // Tapping the field opens the picker, whose wheels are NumberPickers inside the activity's
        // window, so they are found from the decor view.
        city.findViewById(R.id.tv_show).performClick();
        java.util.List<NumberPicker> wheels = wheels(city.getWindow().getDecorView(), new java.util.ArrayList<>());
        assertArrayEquals(new String[]{"湖南省", "湖北省"}, wheels.get(0).getDisplayedValues());
        // Turns only the third wheel to its second entry; the first two wheels stay on their first
        // entries, so the confirmed text joins 湖南省, 长沙市 and 开福区.
        wheels.get(2).setValue(1);
        withText(city.getWindow().getDecorView(), "确定").performClick();
        // The picker counts as closed once no NumberPicker is left anywhere under the decor view.
        assertTrue("the picker closes", wheels(city.getWindow().getDecorView(), new java.util.ArrayList<>()).isEmpty());
        assertEquals("湖南省长沙市开福区", ((TextView) city.findViewById(R.id.tv)).getText().toString());
    }

    @Test
    public void datePickerShowsThePickedDate() {
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class).setup().get();
        picker.findViewById(R.id.tv_show).performClick();
        // Confirms without turning any wheel, so the shown date must be today's date in yyyy-MM-dd
        // form under the default locale.
        picker.getWindow().getDecorView().findViewById(R.id.btnSubmit).performClick();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()),
                ((TextView) picker.findViewById(R.id.tv)).getText().toString());
    }

    @Test
    public void imageSelectTakesOrPicksACompressedPhoto() throws Exception {
        ImageSelectActivity select = Robolectric.buildActivity(ImageSelectActivity.class).setup().get();
        select.findViewById(R.id.tv_show).performClick();
        // The photo source menu is the latest list AlertDialog; it has three items, with 0 as the
        // camera and 1 as the gallery.
        AlertDialog menu = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(3, menu.getListView().getAdapter().getCount());
        shadowOf(menu).clickOnItem(0);
        assertEquals("拍照", toast());
        Intent camera = shadowOf(select).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera intent must carry an output Uri from the app's FileProvider authority, so the
        // camera writes its photo into a file the app can read.
        assertEquals("com.dorrevan.myapplication.fileprovider", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getAuthority());

        select.findViewById(R.id.tv_show).performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // getNextStartedActivityForResult removes the request it returns, so this is the gallery
        // request and not the earlier camera one.
        org.robolectric.shadows.ShadowActivity.IntentForResult album = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        File photo = new File(select.getCacheDir(), "album.png");
        // Writes a real 8x8 PNG into the cache, so the result handler has an image file it can
        // decode and compress.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
        // Delivers the result against the gallery request's own intent, as the system would, with
        // the file Uri as the data.
        shadowOf(select).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        RecyclerView images = select.findViewById(R.id.rv);
        // The photo is compressed off the main thread, so the test waits until the grid adapter
        // holds exactly one image.
        until("the compressed photo", () -> images.getAdapter().getItemCount() == 1);
        assertNotNull("a row of the grid", com.dorrevan.myapplication.TestApp.row(images, 0));
    }

    @Test
    public void tableKeepsItsLeftColumnBesideTheRows() {
        TestActivity table = Robolectric.buildActivity(TestActivity.class).setup().get();
        // Runs the queued main-looper work, so all three adapters are filled before they are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        // Both lists must hold the same 12 items, so each left cell stays level with the right row
        // beside it.
        assertEquals("header and a row beside each right row", 12, ((RecyclerView) table.findViewById(R.id.rv_left)).getAdapter().getItemCount());
        assertEquals("header and eleven rows", 12, ((RecyclerView) table.findViewById(R.id.rv)).getAdapter().getItemCount());
        assertEquals(10, ((RecyclerView) table.findViewById(R.id.rv_tab)).getAdapter().getItemCount());
    }

    @Test
    public void smallScreensComeUpWithTheirTitles() {
        // Each of these screens is only checked to come up with its title text.
        assertNotNull(withText(Robolectric.buildActivity(com.dorrevan.myapplication.ui.tool.addGoods.ChannelActivity.class).setup().get()
                .getWindow().getDecorView(), "适合销售渠道"));
        assertNotNull(withText(Robolectric.buildActivity(com.dorrevan.myapplication.ui.tool.addGoods.SelectGoodsSellCityActivity.class).setup().get()
                .getWindow().getDecorView(), "选择商品出售城市"));
        com.dorrevan.myapplication.ui.shop.SearchGoodsActivity search = Robolectric.buildActivity(com.dorrevan.myapplication.ui.shop.SearchGoodsActivity.class).setup().get();
        assertNotNull("no goods yet", withText(search.getWindow().getDecorView(), "暂无商品"));
        // The back control finishes the search screen.
        search.findViewById(R.id.fl_back).performClick();
        assertTrue(search.isFinishing());
        // The type goes through a JumpParameter and BaseActivity.intentFor, the way the screen
        // reads its extras, and the title must then show that type, 供应.
        com.kongzue.baseframework.util.JumpParameter type = new com.kongzue.baseframework.util.JumpParameter();
        type.put("type", "供应");
        Intent list = com.kongzue.baseframework.BaseActivity.intentFor(org.robolectric.RuntimeEnvironment.getApplication(),
                com.dorrevan.myapplication.ui.informationService.InformationListActivity.class, type);
        assertNotNull(withText(Robolectric.buildActivity(com.dorrevan.myapplication.ui.informationService.InformationListActivity.class, list)
                .setup().get().getWindow().getDecorView(), "供应"));
        // Only checks that the entry activity gets through setup without throwing.
        Robolectric.buildActivity(com.dorrevan.myapplication.wxapi.WXEntryActivity.class).setup();
    }

    @Test
    public void imageViewShowsItsTitleAndImageView() {
        // its image lies on an outside host: send HTTPS to a closed local port, so nothing is fetched
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "9");
        try {
            ImageViewActivity image = Robolectric.buildActivity(ImageViewActivity.class).setup().get();
            assertNotNull(withText(image.getWindow().getDecorView(), "图片显示"));
            // The view found by that numeric id must be the library's LXImageView.
            assertTrue(image.findViewById(2131231068) instanceof com.lx.xiaolongbao.widget.LXImageView);
        } finally {
            // Both properties are cleared in finally, so the proxy setting cannot reach later
            // tests in the same JVM even when an assertion fails.
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
    }
}

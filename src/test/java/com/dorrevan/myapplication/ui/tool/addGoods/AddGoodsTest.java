/*
 * Drives the add-goods screen and the screens it opens under Robolectric against a StubServer,
 * checking both the views and the JSON records the server holds. Each test builds its activities
 * directly or takes the ones a click starts, then waits with until for asynchronous loads before
 * asserting. setUp gets the server, logs in and grants photo permissions before every test.
 * pickPhoto is public and static so that it can feed any AddPhotoView a generated image through
 * the system picker. Tests that change server records undo the change in a finally block: added
 * goods and pickup addresses are removed, and an edited goods record is put back from its JSON
 * snapshot.
 */
package com.dorrevan.myapplication.ui.tool.addGoods;

import static com.dorrevan.myapplication.TestApp.back;
import static com.dorrevan.myapplication.TestApp.forResult;
import static com.dorrevan.myapplication.TestApp.row;
import static com.dorrevan.myapplication.TestApp.toast;
import static com.dorrevan.myapplication.TestApp.until;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almevo.widget.JCheckBox;
import com.almevo.widget.JEditText;
import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.TestApp;
import com.dorrevan.myapplication.ui.brand.SelectBrandActivity;
import com.dorrevan.myapplication.ui.myshop.AddOrEditPickupAddressActivity;
import com.dorrevan.myapplication.ui.myshop.PickupAddressActivity;
import com.dorrevan.myapplication.ui.widget.AddPhotoView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import server.StubServer;

/** Adding and editing goods, with the screens that add-goods opens for its parts. */
@RunWith(RobolectricTestRunner.class)
public class AddGoodsTest {
    /**
     * Backend shared with the test app; tests read and edit its record lists directly to check
     * what the screens sent.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
        TestApp.loginAs("13800000001");
        TestApp.grantPhotoPermissions();
    }

    /**
     * A missing id or a view that is not a TextView makes the test fail with an exception rather
     * than with a false assertion.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Picks an image file for the photo grid through the system picker the grid opens. */
    public static void pickPhoto(Activity activity, AddPhotoView grid, String name) throws IOException {
        RecyclerView tiles = grid.findViewById(R.id.recycler_view);
        // The last tile of the grid is the one that opens the picker, so clicking it must start an
        // activity for result, which the shadow hands back next.
        row(tiles, tiles.getAdapter().getItemCount() - 1).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File file = new File(activity.getCacheDir(), name);
        // An 8 by 8 PNG gives a real, decodable image file in the cache directory; its name lets
        // callers find the path again with endsWith.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
        // The count is read before the result is delivered, so the wait below checks for exactly
        // one new path from this pick: 1 before means 2 after.
        int before = grid.getPathList().size();
        // Hands the picker's result back as if the user chose the file, with the file Uri as its
        // data.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        until("photo added", () -> grid.getPathList().size() == before + 1);
    }

    /**
     * Walks the whole add flow. Each missing required part is refused with its own toast in turn
     * (classify, cover photo, spec). Every part is then filled from its chooser, and the saved
     * record is checked field by field and found again in the goods list and on its detail page.
     */
    @Test
    public void newGoodsIsBuiltFromItsPartsSavedAndListed() throws IOException {
        AddNewGoodsActivity add = Robolectric.buildActivity(AddNewGoodsActivity.class).setup().get();
        // Saving an empty form stops at the first check, the classify, before any other part is
        // asked for.
        add.findViewById(R.id.save).performClick();
        assertEquals("请选择分类", toast());

        // classify: second level 鲜冻猪肉 of 猪肉, then its third level 排骨
        add.findViewById(R.id.classify).performClick();
        ChooseClassifyActivity classify = forResult(add, ChooseClassifyActivity.class);
        RecyclerView left = classify.findViewById(R.id.left);
        // Four first-level entries in the left list show that the tree has loaded; the groups come
        // from the first fragment, and row 1 of the first group's children is the third-level
        // entry checked below.
        until("classify tree", () -> left.getAdapter().getItemCount() == 4);
        RecyclerView groups = classify.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(R.id.jRecyclerView);
        RecyclerView children = row(groups, 0).findViewById(R.id.rv);
        row(children, 1).performClick();
        back(add, classify);
        // After back, add shows the classify as its three levels joined with dashes.
        assertEquals("猪肉-鲜冻猪肉-排骨", text(add.getWindow().getDecorView(), R.id.classify));

        // brand
        add.findViewById(R.id.brand).performClick();
        SelectBrandActivity brand = forResult(add, SelectBrandActivity.class);
        RecyclerView brands = brand.findViewById(R.id.jRecyclerView);
        until("brands", () -> brands.getAdapter().getItemCount() >= 3);
        row(brands, 0).performClick();
        back(add, brand);
        ((JEditText) add.findViewById(R.id.goodsName)).setText("精品排骨");
        // The preview puts the brand name before the typed name: 双汇 plus 精品排骨.
        assertEquals("双汇精品排骨", text(add.getWindow().getDecorView(), R.id.goodsNamePreView));

        // the city ticked last comes back: 武汉 after 长沙
        add.findViewById(R.id.city).performClick();
        ChooseCityActivity ticked = forResult(add, ChooseCityActivity.class);
        RecyclerView firstCities = ticked.findViewById(R.id.jRecyclerView);
        until("cities", () -> firstCities.getAdapter().getItemCount() == 2);
        ticked.findViewById(R.id.save).performClick();
        assertEquals("还没勾选哦", toast());
        ((JCheckBox) row(firstCities, 0).findViewById(R.id.JCheckBox)).performClick();
        ((JCheckBox) row(firstCities, 1).findViewById(R.id.JCheckBox)).performClick();
        // Ticking the second city unticks the first, so only one city stays ticked and the last
        // tick wins.
        assertFalse(((JCheckBox) row(firstCities, 0).findViewById(R.id.JCheckBox)).isChecked());
        ticked.findViewById(R.id.save).performClick();
        back(add, ticked);
        assertEquals("武汉", text(add.getWindow().getDecorView(), R.id.city));

        // selling city 长沙, its pickup address
        add.findViewById(R.id.city).performClick();
        ChooseCityActivity city = forResult(add, ChooseCityActivity.class);
        RecyclerView cities = city.findViewById(R.id.jRecyclerView);
        until("cities", () -> cities.getAdapter().getItemCount() == 2);
        ((JCheckBox) row(cities, 0).findViewById(R.id.JCheckBox)).performClick();
        // Clicking the row itself, not its box, opens the pickup address list for that city from
        // the city chooser.
        row(cities, 0).performClick();
        PickupAddressActivity pickup = forResult(city, PickupAddressActivity.class);
        RecyclerView addresses = pickup.findViewById(R.id.jRecyclerView);
        until("addresses of 长沙", () -> addresses.getAdapter().getItemCount() == 1);
        row(addresses, 0).performClick();
        back(city, pickup);
        // The chosen address title is shown in the city row before the city choice is saved.
        assertEquals("冷链市场1号", text(row(cities, 0), R.id.title));
        city.findViewById(R.id.save).performClick();
        back(add, city);
        assertEquals("长沙", text(add.getWindow().getDecorView(), R.id.city));

        ((JEditText) add.findViewById(R.id.desc)).setText("精选排骨");
        // The counter shows length over the limit: the four characters of 精选排骨 give 4/1000.
        assertEquals("4/1000", text(add.getWindow().getDecorView(), R.id.count));
        add.findViewById(R.id.save).performClick();
        // With classify, brand, city and description filled, saving now stops at the cover photo,
        // and once a cover is picked it stops at the spec list.
        assertEquals("至少上传1张商品封面照片", toast());
        pickPhoto(add, add.findViewById(R.id.addPhotoPreview), "cover.png");
        add.findViewById(R.id.save).performClick();
        assertEquals("至少添加一条规格数据哦", toast());

        // one spec: 10 kg a piece at 200, stock 50, from 湖南
        add.findViewById(R.id.spec).performClick();
        AddSpecActivity spec = forResult(add, AddSpecActivity.class);
        RecyclerView specs = spec.findViewById(R.id.jRecyclerView);
        // Row 0 of the spec list is its header, so the first editable row is 1; while there is one
        // row, the footer with the submit button is at 2.
        View first = row(specs, 1);
        ((JEditText) first.findViewById(R.id.weight)).setText("10");
        ((JEditText) first.findViewById(R.id.productPrice)).setText("200");
        ((JEditText) first.findViewById(R.id.stockNumber)).setText("50");
        first.findViewById(R.id.placeOrigin).performClick();
        ChooseOriginActivity origin = forResult(spec, ChooseOriginActivity.class);
        RecyclerView provinces = origin.findViewById(R.id.rv_china);
        // Three provinces are listed; row 0 is 湖南, which the spec row shows as country plus
        // province.
        until("provinces", () -> provinces.getAdapter().getItemCount() == 3);
        row(provinces, 0).performClick();
        back(spec, origin);
        assertEquals("中国湖南", text(row(specs, 1), R.id.placeOrigin));
        row(specs, 2).findViewById(R.id.submit).performClick();
        back(add, spec);

        // The new record is read at the old count, so the test expects the server to append it
        // after the shop's existing goods.
        int goodsBefore = server.where("goods", "shopId", "1").size();
        add.findViewById(R.id.save).performClick();
        // The activity finishing is the sign that the save call came back.
        until("saved", add::isFinishing);
        JsonObject saved = server.where("goods", "shopId", "1").get(goodsBefore).getAsJsonObject();
        try {
            assertEquals("精品排骨", saved.get("productName").getAsString());
            // The record stores the id of the third-level classify chosen above and the id of the
            // pickup address chosen for 长沙.
            assertEquals("110102", saved.get("classifyId").getAsString());
            assertEquals("双汇", saved.get("brandName").getAsString());
            assertEquals("1", saved.get("pickupId").getAsString());
            assertTrue(saved.get("productImg").getAsString().endsWith("cover.png"));
            JsonObject sku = saved.getAsJsonArray("skuList").get(0).getAsJsonObject();
            // The spec text combines weight, unit and package, so 10 with kg per piece gives
            // 10kg/件; status 0 is a new SKU still waiting for the shelves.
            assertEquals("10kg/件", sku.get("sku").getAsString());
            assertEquals("湖南", sku.get("provinceName").getAsString());
            assertEquals("0", sku.get("status").getAsString());

            // waiting for the shelves in the goods list; its detail page
            com.dorrevan.myapplication.ui.goodsList.GoodsListActivity list = Robolectric.buildActivity(com.dorrevan.myapplication.ui.goodsList.GoodsListActivity.class).setup().get();
            // The fragment is searched for by type rather than taken by index; the waiting list
            // then holds two goods, with the new one first.
            RecyclerView waiting = list.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof com.dorrevan.myapplication.ui.goodsList.GoodsListStayOnFragment).findFirst().get()
                    .requireView().findViewById(R.id.jRecyclerView);
            until("listed as waiting", () -> waiting.getAdapter().getItemCount() == 2);
            assertEquals("精品排骨", text(row(waiting, 0), R.id.title));
            // The detail page gets the server's productId in its ID extra and waits until the name
            // loaded from the server is shown.
            GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("ID", saved.get("productId").getAsString())).setup().get();
            until("its detail", () -> "精品排骨".equals(text(detail.getWindow().getDecorView(), R.id.goodsName)));
        } finally {
            // Removes the new record even when an assertion failed, so later reads of the goods
            // list do not see it.
            server.list("goods").remove(saved);
        }
    }

    /**
     * Two picks go into the details grid. Tile 1 opens PhotoActivity with its path in the img
     * extra, and deleting tile 0 leaves only b.png, now at index 0.
     */
    @Test
    public void photoGridPreviewsAndDeletesPickedPhotos() throws IOException {
        AddNewGoodsActivity add = Robolectric.buildActivity(AddNewGoodsActivity.class).setup().get();
        AddPhotoView grid = add.findViewById(R.id.addPhotoDetails);
        pickPhoto(add, grid, "a.png");
        pickPhoto(add, grid, "b.png");
        assertTrue(grid.getPathList().get(1).endsWith("b.png"));
        RecyclerView tiles = grid.findViewById(R.id.recycler_view);
        row(tiles, 1).performClick();
        com.dorrevan.myapplication.ui.common.PhotoActivity photo = TestApp.follow(add, com.dorrevan.myapplication.ui.common.PhotoActivity.class);
        assertEquals(grid.getPathList().get(1), photo.getIntent().getStringExtra("img"));
        row(tiles, 0).findViewById(R.id.delete).performClick();
        // The deletion reaches the path list only after the main looper runs its pending work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, grid.getPathList().size());
        assertTrue(grid.getPathList().get(0).endsWith("b.png"));
    }

    @Test
    public void classifySearchReturnsAThirdLevelClassify() {
        ChooseClassifyActivity choose = Robolectric.buildActivity(ChooseClassifyActivity.class).setup().get();
        JEditText keyword = choose.findViewById(R.id.keyword);
        keyword.setText("虾");
        TestApp.pressAction(keyword);
        RecyclerView found = choose.findViewById(R.id.recyclerSearch);
        // The search list must become visible and hold the two matches; row 1 is the second match,
        // whose name and id come back in the result intent as the activity finishes.
        until("白虾 and 虾仁", () -> found.getVisibility() == View.VISIBLE && found.getAdapter().getItemCount() == 2);
        row(found, 1).performClick();
        assertTrue(choose.isFinishing());
        assertEquals("虾仁", shadowOf(choose).getResultIntent().getStringExtra("NAME"));
        assertEquals("140102", shadowOf(choose).getResultIntent().getStringExtra("ID"));
    }

    /**
     * Starts with an empty cityId and one existing address marked as in use, adds a second address
     * through the area picker, then edits it through its edit button.
     */
    @Test
    public void pickupAddressIsAddedWithTheAreaPickerThenEdited() {
        PickupAddressActivity list = Robolectric.buildActivity(PickupAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PickupAddressActivity.class).putExtra("cityId", "")).setup().get();
        RecyclerView rows = list.findViewById(R.id.jRecyclerView);
        until("addresses", () -> rows.getAdapter().getItemCount() == 1);
        assertEquals("in use by goods", View.VISIBLE, row(rows, 0).findViewById(R.id.status).getVisibility());
        list.findViewById(R.id.right).performClick();
        AddOrEditPickupAddressActivity add = TestApp.follow(list, AddOrEditPickupAddressActivity.class);
        ((JEditText) add.findViewById(R.id.name)).setText("李四");
        ((JEditText) add.findViewById(R.id.phone)).setText("13900000001");
        add.findViewById(R.id.right).performClick();
        // Name and phone alone are refused until an area is picked.
        assertEquals("请选择区域", toast());
        add.findViewById(R.id.area).performClick();
        // Confirming the picker without turning a wheel takes its first entries, and these show as
        // province, city and district joined without separators.
        TestApp.withText(add.getWindow().getDecorView(), "确定").performClick();
        assertEquals("湖南省长沙芙蓉区", text(add.getWindow().getDecorView(), R.id.area));
        ((JEditText) add.findViewById(R.id.address)).setText("五一大道2号");
        add.findViewById(R.id.right).performClick();
        until("saved", add::isFinishing);
        // The list reloads after the add screen finishes, so it now has two rows.
        until("list reloaded", () -> rows.getAdapter().getItemCount() == 2);
        JsonObject saved = server.find("pickups", "detailAddress", "五一大道2号");
        try {
            assertEquals("芙蓉区", saved.get("regionName").getAsString());
            // The new address is not used by any goods, so its status mark is hidden.
            assertNotEquals(View.VISIBLE, row(rows, 1).findViewById(R.id.status).getVisibility());
            row(rows, 1).findViewById(R.id.edit).performClick();
            AddOrEditPickupAddressActivity edit = TestApp.follow(list, AddOrEditPickupAddressActivity.class);
            JEditText address = edit.findViewById(R.id.address);
            // The edit screen loads the address asynchronously, so the new text is set only after
            // the old value shows; set earlier, the load would overwrite it.
            until("loaded", () -> "五一大道2号".equals(address.getText().toString()));
            address.setText("五一大道8号");
            edit.findViewById(R.id.right).performClick();
            until("updated", edit::isFinishing);
            // These checks read the object that find returned, so they expect the server to change
            // that record in place; the city name still comes from the area chosen when adding.
            assertEquals("五一大道8号", saved.get("detailAddress").getAsString());
            assertEquals("长沙", saved.get("cityName").getAsString());
        } finally {
            server.list("pickups").remove(saved);
        }
    }

    @Test
    public void editingLoadsTheGoodsAndSavesChanges() {
        JsonObject goods = server.find("goods", "productId", "101");
        // The snapshot is taken before the image is changed, so restoring it undoes both that
        // change and the save.
        String before = goods.toString();
        // an image that was uploaded before (nothing answers at that address)
        goods.getAsJsonArray("productImages").get(0).getAsJsonObject().addProperty("productImage", "http://localhost:9/pork.png");
        AddNewGoodsActivity edit = Robolectric.buildActivity(AddNewGoodsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddNewGoodsActivity.class).putExtra("ID", "101")).setup().get();
        JEditText name = edit.findViewById(R.id.goodsName);
        // The form fills asynchronously; the field holds the name alone and the preview adds the
        // brand.
        until("loaded", () -> "冷冻猪五花".equals(name.getText().toString()));
        assertEquals("双汇冷冻猪五花", text(edit.getWindow().getDecorView(), R.id.goodsNamePreView));
        assertEquals("pack head, spec head and two SKU rows", 4, ((RecyclerView) edit.findViewById(R.id.specRecyclerView)).getAdapter().getItemCount());
        name.setText("冷冻猪五花肉");
        edit.findViewById(R.id.save).performClick();
        try {
            until("saved", edit::isFinishing);
            assertEquals("冷冻猪五花肉", goods.get("productName").getAsString());
            assertEquals("SKUs keep their shelves state", "1", goods.getAsJsonArray("skuList").get(0).getAsJsonObject().get("status").getAsString());
        } finally {
            // Puts a fresh object parsed from the snapshot at the record's own position.
            server.list("goods").set(indexOf(goods), com.google.gson.JsonParser.parseString(before));
        }
    }

    /**
     * Finds the position of this exact object with == rather than equals, so its changed contents
     * or an equal copy elsewhere cannot mislead it; gives -1 when the object is not in the list.
     */
    private int indexOf(JsonObject goods) {
        int i = 0;
        for (JsonElement e : server.list("goods")) {
            if (e == goods) return i;
            i++;
        }
        return -1;
    }
}

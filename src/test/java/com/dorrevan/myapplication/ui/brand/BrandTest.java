/*
 * Runs the brand flow that starts from the add-goods screen, against the stub server: paging a
 * long brand list when one page fails, searching by keyword, adding a brand with a photo, editing
 * it, and picking it back into add-goods. The screens load data after each step, so every step
 * waits on the list adapter's count or on a screen finishing before it asserts. Brands added to
 * the server's list are taken out again in finally blocks, so the fixture ends with its first
 * three brands.
 */
package com.dorrevan.myapplication.ui.brand;

import static com.dorrevan.myapplication.TestApp.forResult;
import static com.dorrevan.myapplication.TestApp.row;
import static com.dorrevan.myapplication.TestApp.toast;
import static com.dorrevan.myapplication.TestApp.until;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almevo.widget.JEditText;
import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.TestApp;
import com.dorrevan.myapplication.ui.tool.addGoods.AddGoodsTest;
import com.dorrevan.myapplication.ui.tool.addGoods.AddNewGoodsActivity;
import com.dorrevan.myapplication.ui.widget.AddPhotoView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** Choosing, searching, adding and editing brands from add-goods. */
@RunWith(RobolectricTestRunner.class)
public class BrandTest {
    /**
     * Reads the brand name from the row at that adapter position; TestApp.row must find the row
     * laid out, or the cast and lookup fail.
     */
    private static String name(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void brandsAreSearchedAddedAndEdited() throws Exception {
        StubServer server = TestApp.server();
        TestApp.loginAs("13800000001");
        // Photo permissions are granted up front, so picking the brand image later brings up no
        // permission prompt.
        TestApp.grantPhotoPermissions();
        AddNewGoodsActivity add = Robolectric.buildActivity(AddNewGoodsActivity.class).setup().get();
        // with more than a page of brands, a page that fails to load comes on the next try
        com.google.gson.JsonArray brands = server.list("brands");
        for (int i = 0; i < 10; i++) {
            com.google.gson.JsonObject more = brands.get(0).getAsJsonObject().deepCopy();
            more.addProperty("brandName", "品牌" + i);
            brands.add(more);
        }
        try {
            add.findViewById(R.id.brand).performClick();
            SelectBrandActivity first = forResult(add, SelectBrandActivity.class);
            RecyclerView pages = first.findViewById(R.id.jRecyclerView);
            until("a page of brands", () -> pages.getAdapter().getItemCount() == 10);
            // Fails one next-page request and expects the retry to bring the list to all 13
            // brands.
            TestApp.loadMoreAfterAFailure(pages, "product/brand/page", 13);
            first.finish();
            // Besides finishing, the first selector is taken out of AppManager's list, so only the
            // second selector below is left in it.
            com.almevo.base.AppManager.getInstance().removeActivity(first);
        } finally {
            while (brands.size() > 3) brands.remove(brands.size() - 1);
        }
        // Runs the queued main-thread work, so add-goods is back in front before it is clicked
        // again.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        add.findViewById(R.id.brand).performClick();
        SelectBrandActivity select = forResult(add, SelectBrandActivity.class);
        RecyclerView list = select.findViewById(R.id.jRecyclerView);
        until("brands", () -> list.getAdapter().getItemCount() == 3);
        JEditText search = select.findViewById(R.id.search);
        search.setText("雨");
        // The search runs on the keyboard action; with 雨 only 雨润 matches.
        TestApp.pressAction(search);
        until("雨润 alone", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("雨润", name(list, 0));
        // Clearing the box reloads all three brands without pressing the action key.
        search.setText("");
        until("all again", () -> list.getAdapter().getItemCount() == 3);

        select.findViewById(R.id.addnew).performClick();
        AddBrandActivity newBrand = TestApp.follow(select, AddBrandActivity.class);
        ((JEditText) newBrand.findViewById(R.id.name)).setText("金锣");
        ((JEditText) newBrand.findViewById(R.id.num)).setText("4");
        newBrand.findViewById(R.id.save).performClick();
        // A name and number are not enough: with no image, saving is refused with a toast and
        // nothing is sent.
        assertEquals("请上传图片", toast());
        // Picks a photo into the form's AddPhotoView; the stored brandImage must end with the file
        // name given here.
        AddGoodsTest.pickPhoto(newBrand, newBrand.findViewById(R.id.addPhotoView), "jinluo.png");
        newBrand.findViewById(R.id.save).performClick();
        until("saved", newBrand::isFinishing);
        // The selector reloads when the new brand is saved, so the brand shows up as a fourth row.
        until("the list shows it", () -> list.getAdapter().getItemCount() == 4);
        JsonObject saved = server.find("brands", "brandName", "金锣");
        try {
            assertTrue(saved.get("brandImage").getAsString().endsWith("jinluo.png"));
            // The new brand is stored under the logged-in user's shop, id 1.
            assertEquals(1, saved.get("shopId").getAsInt());
            // 修改 shows on the shop's own brands only
            assertEquals("正大", name(list, 2));
            assertEquals(android.view.View.GONE, row(list, 2).findViewById(R.id.amend).getVisibility());
            // Row 3 is the brand just added, so its amend button shows.
            assertEquals(android.view.View.VISIBLE, row(list, 3).findViewById(R.id.amend).getVisibility());

            row(list, 3).findViewById(R.id.amend).performClick();
            EditBrandActivity edit = TestApp.follow(select, EditBrandActivity.class);
            JEditText brandName = edit.findViewById(R.id.name);
            // The editor fills its fields from the server, so the test waits for the name before
            // it edits; the one stored image comes back as one path.
            until("loaded", () -> "金锣".equals(brandName.getText().toString()));
            assertEquals(1, ((AddPhotoView) edit.findViewById(R.id.addPhotoView)).getPathList().size());
            brandName.setText("金锣火腿");
            edit.findViewById(R.id.save).performClick();
            until("updated", edit::isFinishing);
            // The selector refreshes when the editor closes, so row 3 takes the new name.
            until("the list shows the new name", () -> "金锣火腿".equals(name(list, 3)));

            // Tapping a row finishes the selector and hands the brand's NAME and ID back to
            // add-goods as the result.
            row(list, 3).performClick();
            assertTrue(select.isFinishing());
            assertEquals("金锣火腿", shadowOf(select).getResultIntent().getStringExtra("NAME"));
            assertEquals(saved.get("id").getAsInt(), shadowOf(select).getResultIntent().getIntExtra("ID", 0));
        } finally {
            // Removes the added brand whether or not the checks passed, so later tests see only
            // the fixture's brands.
            server.list("brands").remove(saved);
        }
    }
}

/*
 * Exercises the spec editor opened from a new add-goods screen, and the place-of-origin chooser
 * both from a spec row and on its own, against the stub server. The first test fills one spec row
 * and triggers the validation toasts. It then switches the pricing mode, adds a packing pair,
 * copies and deletes a row, and checks the SKU list handed back to add-goods. The second test
 * checks the recent origins and the keyword search on the country and province tabs. setUp only
 * starts the server and logs in.
 */
package com.dorrevan.myapplication.ui.tool.addGoods;

import static com.dorrevan.myapplication.TestApp.back;
import static com.dorrevan.myapplication.TestApp.choose;
import static com.dorrevan.myapplication.TestApp.forResult;
import static com.dorrevan.myapplication.TestApp.row;
import static com.dorrevan.myapplication.TestApp.toast;
import static com.dorrevan.myapplication.TestApp.until;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almevo.widget.JEditText;
import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.TestApp;
import com.dorrevan.myapplication.bean.RGoodsBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The spec editor that add-goods opens, and the place-of-origin chooser that a spec row opens. */
@RunWith(RobolectricTestRunner.class)
public class SpecsTest {
    @Before
    public void setUp() {
        TestApp.server();
        TestApp.loginAs("13800000001");
    }

    /** Lets the frames that a test leaves pending run while its application is still there. */
    @org.junit.After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Clicks add's spec button and takes the spec editor that the click starts for result.
     */
    private static AddSpecActivity openSpecs(AddNewGoodsActivity add) {
        add.findViewById(R.id.spec).performClick();
        return forResult(add, AddSpecActivity.class);
    }

    /**
     * Row 0 is the header with the unit and pricing mode, the spec rows follow, and the last row
     * is the footer whose submit returns the list; with one spec the footer is row 2.
     */
    @Test
    public void specRowsAreCheckedCopiedDeletedAndReturned() {
        AddNewGoodsActivity add = Robolectric.buildActivity(AddNewGoodsActivity.class).setup().get();
        AddSpecActivity spec = openSpecs(add);
        RecyclerView rows = spec.findViewById(R.id.jRecyclerView);
        View header = row(rows, 0);
        assertEquals("元/件", text(header, R.id.unit));
        assertEquals("非抄码", text(header, R.id.code));

        View first = row(rows, 1);
        ((JEditText) first.findViewById(R.id.weight)).setText("10");
        ((JEditText) first.findViewById(R.id.stockNumber)).setText("5");
        first.findViewById(R.id.placeOrigin).performClick();
        ChooseOriginActivity origin = forResult(spec, ChooseOriginActivity.class);
        RecyclerView countries = origin.findViewById(R.id.rv_all);
        // Eleven entries mix letter rows and countries; row 0 is a letter and row 1 is the first
        // country under it.
        until("countries by letter", () -> countries.getAdapter().getItemCount() == 11);
        row(countries, 0).performClick();
        assertFalse("a letter row chooses nothing", origin.isFinishing());
        row(countries, 1).performClick();
        back(spec, origin);
        assertEquals("阿根廷", text(row(rows, 1), R.id.placeOrigin));

        // without a price the row is refused
        row(rows, 2).findViewById(R.id.submit).performClick();
        // Weight, stock and origin are set but the price is not, so submit shows the toast and
        // keeps the screen open.
        assertEquals("重量 售价 库存 产地填写填写后才可以保存哦", toast());
        assertFalse(spec.isFinishing());

        // 抄码: the total is the weight times the unit price
        header.findViewById(R.id.code).performClick();
        // Option 0 of the mode list turns the header to 抄码 and shows its extra layout.
        choose(0);
        assertEquals("抄码", text(header, R.id.code));
        assertEquals(View.VISIBLE, header.findViewById(R.id.float_layout).getVisibility());
        ((JEditText) row(rows, 1).findViewById(R.id.sellingPrice)).setText("3.333");
        // In this mode the total is computed and locked: weight 10 times 3.333 gives 33.33, kept
        // to two decimals.
        assertEquals("33.33", text(row(rows, 1), R.id.productPrice));
        assertFalse(row(rows, 1).findViewById(R.id.productPrice).isEnabled());

        // a packing pair from the packaging settings
        row(rows, 1).findViewById(R.id.addPack).performClick();
        RecyclerView packs = row(rows, 1).findViewById(R.id.optionRecyclerView);
        // Adding a pack loads one packing row; while the pair is unfilled submit is blocked, and
        // the right unit can only be chosen after the left one.
        until("a packing row", () -> packs.getAdapter().getItemCount() == 1);
        row(rows, 2).findViewById(R.id.submit).performClick();
        assertEquals("还有包装规格没有填写", toast());
        row(packs, 0).findViewById(R.id.pack2).performClick();
        assertEquals("请先选择左边的规格", toast());
        row(packs, 0).findViewById(R.id.pack1).performClick();
        choose(1);
        row(packs, 0).findViewById(R.id.pack2).performClick();
        choose(0);
        // Option 1 of the first list is 袋 and option 0 of the second is 块.
        assertEquals("袋", text(row(packs, 0), R.id.pack1));
        assertEquals("块", text(row(packs, 0), R.id.pack2));
        ((JEditText) row(packs, 0).findViewById(R.id.num)).setText("4");

        // copy the row, then delete the copy
        row(rows, 1).findViewById(R.id.copy).performClick();
        // Copy and delete reach the adapter through posted work, so the looper is run before the
        // rows are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("header, two rows, footer", 4, rows.getAdapter().getItemCount());
        row(rows, 2).findViewById(R.id.delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, rows.getAdapter().getItemCount());

        row(rows, 2).findViewById(R.id.submit).performClick();
        // The kept row's computed price, its copy flag and its packing count of 4 come back
        // serialized under DATA.
        assertTrue(spec.isFinishing());
        @SuppressWarnings("unchecked")
        List<RGoodsBean.SkuListBean> skus = (List<RGoodsBean.SkuListBean>) shadowOf(spec).getResultIntent().getSerializableExtra("DATA");
        assertEquals(1, skus.size());
        assertEquals("33.33", skus.get(0).getProductPrice());
        assertEquals(1, skus.get(0).getIfCopy());
        assertEquals(4, skus.get(0).getPacking().get(0).getVal());
        back(add, spec);
        assertEquals("pack head, its packing, spec head, the SKU", 4,
                ((RecyclerView) add.findViewById(R.id.specRecyclerView)).getAdapter().getItemCount());
    }

    /**
     * Opened on its own, the chooser lists the shop's two recent origins. It filters each tab by
     * keyword: 澳 leaves a letter row and its country, and 湖 leaves two provinces, while the other
     * tab's list is not filtered.
     */
    @Test
    public void originSearchesCountriesAndProvincesAndListsRecentOrigins() {
        ChooseOriginActivity origin = Robolectric.buildActivity(ChooseOriginActivity.class).setup().get();
        RecyclerView recent = origin.findViewById(R.id.latelyRecycler);
        until("the shop's recent origins", () -> recent.getAdapter().getItemCount() == 2);
        assertEquals("中国", text(row(recent, 0), R.id.title));
        assertEquals("新西兰", text(row(recent, 1), R.id.title));

        RecyclerView countries = origin.findViewById(R.id.rv_all);
        RecyclerView provinces = origin.findViewById(R.id.rv_china);
        until("all lists", () -> countries.getAdapter().getItemCount() == 11 && provinces.getAdapter().getItemCount() == 3);
        ((JEditText) origin.findViewById(R.id.et_keyword)).setText("澳");
        origin.findViewById(R.id.tv_search).performClick();
        until("澳大利亚 under A", () -> countries.getAdapter().getItemCount() == 2);
        assertEquals("the hidden tab keeps its list", 3, provinces.getAdapter().getItemCount());

        ((android.view.ViewGroup) ((android.view.ViewGroup) origin.findViewById(R.id.mTab)).getChildAt(0)).getChildAt(1).performClick();
        assertEquals(View.VISIBLE, provinces.getVisibility());
        ((JEditText) origin.findViewById(R.id.et_keyword)).setText("湖");
        origin.findViewById(R.id.tv_search).performClick();
        until("湖南 and 湖北", () -> provinces.getAdapter().getItemCount() == 2);
        row(provinces, 1).performClick();
        // Row 1 of the filtered provinces is 湖北, so the result carries its name, id 2, and 中国 as
        // the country.
        assertEquals("湖北", shadowOf(origin).getResultIntent().getStringExtra("PROVINCE_NAME"));
        assertEquals(2, shadowOf(origin).getResultIntent().getIntExtra("PROVINCE_ID", 0));
        assertEquals("中国", shadowOf(origin).getResultIntent().getStringExtra("COUNTRY_NAME"));
    }
}

/*
 * Builds a test table screen from three lists: a locked left column, a horizontal tab strip and a
 * vertical right list. Vertical scrolling on the right list is copied to the left list. initViews
 * binds the views, styles the status bar and sets the title. initView then fills the lists in the
 * order left, tab, right, and only then attaches the scroll listener. Both vertical lists get one
 * header and eleven rows, so their positions line up; the tab strip gets ten items and no header.
 */
package com.dorrevan.myapplication.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrevan.myapplication.LRecyclerView;
import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.adapter.LeftAdapter;
import com.dorrevan.myapplication.adapter.RightAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.kongzue.baseframework.BaseActivity;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.SwipeBack;
import com.kongzue.baseframework.util.JumpParameter;
import com.dorrevan.myapplication.ui.widget.UCTitleBar;

import java.util.ArrayList;
import java.util.List;

@Layout(R.layout.activity_test)
@SwipeBack(true)
public class TestActivity extends BaseActivity {

    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.rv_tab)
    RecyclerView rvTab;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv_left)
    LRecyclerView rvLeft;
    @BindView(R.id.titleBar)
    UCTitleBar titleBar;

    @Override
    public void initViews() {
        // Must run first: every @BindView field stays null until ButterKnife binds it, so the
        // title and list setup below depend on this call.
        ButterKnife.bind(this);
        // Switches the status bar to dark icons and text for this activity.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        titleBar.setTitleText("表格测试");

        initView();


    }

    private void initView() {
        initLeft();
        initTab();
        initRight();
        // Keep the locked left list in step with the right list's vertical scroll
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only the pixel delta is copied, not the position, so the two lists stay aligned
                // only while their headers and rows have matching heights. Nothing here copies
                // left-list scrolls back to the right list.
                rvLeft.scrollBy(0, dy);
            }
        });
    }

    private void initTab() {
        // Created with null data; the tab labels arrive later through setList.
        RightAdapter adapter = new RightAdapter(R.layout.item_right, null);
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            tabs.add("排序" + i);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTab.setLayoutManager(layoutManager);
        rvTab.setAdapter(adapter);
        adapter.setList(tabs);
    }

    private void initRight() {
        // Inflated with a null parent, so the layout params on item_right's root are not applied
        // by inflate.
        View viewHeader = LayoutInflater.from(this).inflate(R.layout.item_right, null);
        // Data rows use item_right2 while the header above uses item_right.
        RightAdapter adapter = new RightAdapter(R.layout.item_right2, null);
        List<String> rights = new ArrayList<>();
        // Eleven rows, indices 0 to 10, the same count as the left list.
        for (int i = 0; i < 11; i++) {
            rights.add("第右" + i + "类");
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
        // Added before setList, so the header takes adapter position 0 and data rows follow it, as
        // in initLeft.
        adapter.addHeaderView(viewHeader);
        adapter.setList(rights);
    }

    private void initLeft() {
        // The left header reuses item_left, the same layout as its rows.
        View viewHeader = LayoutInflater.from(this).inflate(R.layout.item_left, null);
        LeftAdapter adapter = new LeftAdapter(R.layout.item_left, null);
        List<String> lefts = new ArrayList<>();
        // Eleven rows, 第左0类 to 第左10类, one for each right row.
        for (int i = 0; i < 11; i++) {
            lefts.add("第左" + i + "类");
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvLeft.setLayoutManager(layoutManager);
        rvLeft.setAdapter(adapter);
        rvLeft.setLock(true);
        adapter.addHeaderView(viewHeader);
        adapter.setList(lefts);
    }

    @Override
    public void setEvents() {

    }

    @Override
    public void initDatas(JumpParameter jumpParameter) {

    }
}

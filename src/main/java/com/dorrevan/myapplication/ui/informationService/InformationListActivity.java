/*
 * A screen that lists information posts under a title taken from the launch parameters. initViews
 * sets a dark status bar font and attaches an InformationListAdapter with no data to the list.
 * initDatas puts the "type" parameter into the title bar, and setEvents makes the title bar's back
 * action finish the screen. Nothing in this class loads items into the adapter.
 */
package com.dorrevan.myapplication.ui.informationService;

import butterknife.BindView;

import com.dorrevan.myapplication.BaseWorkActivity;
import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.ui.informationService.adapter.InformationListAdapter;
import com.dorrevan.myapplication.ui.widget.UCTitleBar;
import com.gyf.barlibrary.ImmersionBar;
import com.almevo.widget.JImageView;
import com.almevo.widget.JRecyclerView;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

@Layout(R.layout.activity_information_list)
public class InformationListActivity extends BaseWorkActivity {
    @BindView(R.id.titleBar)
    UCTitleBar titleBar;
    @BindView(R.id.rv)
    JRecyclerView rv;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_fatie)
    JImageView ivFatie;
    @BindView(R.id.iv_wode)
    JImageView ivWode;

    InformationListAdapter informationListAdapter;

    @Override
    public void initViews() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        // Passing null data means the list starts with no rows. item_information_list is the row
        // layout.
        informationListAdapter = new InformationListAdapter(R.layout.item_information_list, null);
        rv.setAdapter(informationListAdapter);

    }

    @Override
    public void initDatas(JumpParameter jumpParameter) {
        String type = jumpParameter.getString("type");
        // The title is exactly the string the caller passed under "type".
        titleBar.setTitleText(type);
    }

    @Override
    public void setEvents() {
        titleBar.setBackEvent(v -> {
            finish();
        });
    }
}

/*
 * Picks a product origin and returns it to the calling screen as an activity result. The origin
 * can be a country from a list grouped by letter, a Chinese province, or an entry from the
 * recent-record strip. launch starts the screen for a result with a POSITION extra, and each
 * selection handler copies that extra back unchanged. The handlers also put the country and
 * province ids and names into the result. initViews builds the three adapters and wires a two-tab
 * switch that toggles which list is visible, then fires three network requests that fill the
 * adapters. The search button reruns the request only for the list that is currently visible,
 * using the keyword field.
 */
package com.dorrevan.myapplication.ui.tool.addGoods;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrevan.myapplication.BaseWorkActivity;
import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.bean.AllCountryBean;
import com.dorrevan.myapplication.bean.ChineseProvinceBean;
import com.dorrevan.myapplication.bean.SearchRecordListBean;
import com.dorrevan.myapplication.bean.TabEntity;
import com.dorrevan.myapplication.net.Api;
import com.dorrevan.myapplication.net.JNet;
import com.dorrevan.myapplication.port.SimpleTabSelectListener;
import com.dorrevan.myapplication.ui.tool.addGoods.adapter.ChinaListAdapter;
import com.dorrevan.myapplication.ui.tool.addGoods.adapter.CommonlyOriginAdapter;
import com.dorrevan.myapplication.ui.tool.addGoods.adapter.OriginListAdapter;
import com.dorrevan.myapplication.ui.widget.UCTitleBar;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.gyf.barlibrary.ImmersionBar;
import com.almevo.widget.JEditText;
import com.almevo.widget.JRecyclerView;
import com.almevo.widget.JTextView;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.SwipeBack;
import com.kongzue.baseframework.util.JumpParameter;
import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.dorrevan.myapplication.constant.Constant;

@Layout(R.layout.activity_choose_origin)
@SwipeBack(true)
public class ChooseOriginActivity extends BaseWorkActivity {

    @BindView(R.id.titleBar)
    UCTitleBar titleBar;
    @BindView(R.id.et_keyword)
    JEditText etKeyword;
    @BindView(R.id.tv_search)
    JTextView tvSearch;
    @BindView(R.id.rv_all)
    JRecyclerView rvAll;
    @BindView(R.id.rv_china)
    JRecyclerView rvChina;
    @BindView(R.id.latelyRecycler)
    RecyclerView mLatelyRecycler;
    @BindView(R.id.mTab)
    CommonTabLayout mTab;

    CommonlyOriginAdapter originAdapter;
    OriginListAdapter allAdapter;
    ChinaListAdapter chinaAdapter;

    /**
     * 启动入口
     *
     * @param activity
     */
    public static void launch(Activity activity, int position) {
        Intent intent = new Intent(activity, ChooseOriginActivity.class);
        intent.putExtra("POSITION", position);
        activity.startActivityForResult(intent, Constant.Results.SELECT_PLACE_ORIGIN);
    }

    @Override
    public void initViews() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        titleBar.setTitleText("选择产地");
        titleBar.setBackEvent(view -> finish());

        allAdapter = new OriginListAdapter();
        rvAll.setAdapter(allAdapter);

        // Must run before the originAdapter click listener is attached below, because this call is
        // what creates originAdapter; moving it later would leave that field null there.
        initCommonlyOrigin();

        chinaAdapter = new ChinaListAdapter();
        rvChina.setAdapter(chinaAdapter);

        // Tab order matters: index 0 is all countries and index 1 is China, matching the branches
        // in onTabSelect.
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("全部国家", 0, 0));
        mTabEntities.add(new TabEntity("中国", 0, 0));
        mTab.setTabData(mTabEntities);
        mTab.setOnTabSelectListener(new SimpleTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 0 shows the country list and any other position shows the province
                // list; onClick reads this visibility to decide which search to run.
                if (position == 0) {
                    rvChina.setVisibility(View.INVISIBLE);
                    rvAll.setVisibility(View.VISIBLE);
                } else {
                    rvChina.setVisibility(View.VISIBLE);
                    rvAll.setVisibility(View.INVISIBLE);

                }
            }
        });

        allAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Rows whose item type is 1 are ignored and the screen stays open; the list mixes
            // letter headers with country rows.
            if (allAdapter.getData().get(position).getItemType() == 1) {
                return; //过滤
            }
            Intent intent = new Intent();
            intent.putExtra("COUNTRY_ID", allAdapter.getData().get(position).getId());
            // A country pick carries province id 0 and an empty province name.
            intent.putExtra("PROVINCE_ID", 0);
            intent.putExtra("COUNTRY_NAME", allAdapter.getData().get(position).getName());
            intent.putExtra("PROVINCE_NAME", "");
            intent.putExtra("POSITION", getIntent().getIntExtra("POSITION", 0));
            setResult(Activity.RESULT_OK, intent);
            finish();
        });

        chinaAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            // A province pick always reports country id 1 with the country name fixed to China.
            intent.putExtra("COUNTRY_ID", 1);
            intent.putExtra("PROVINCE_ID", chinaAdapter.getData().get(position).getId());
            intent.putExtra("COUNTRY_NAME", "中国");
            intent.putExtra("PROVINCE_NAME", chinaAdapter.getData().get(position).getName());
            intent.putExtra("POSITION", getIntent().getIntExtra("POSITION", 0));
            setResult(Activity.RESULT_OK, intent);
            finish();
        });

        // Recent records carry only a country, so the province fields are filled the same way as
        // for a country pick.
        originAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("COUNTRY_ID", originAdapter.getData().get(position).getCountryId());
            intent.putExtra("PROVINCE_ID", 0);
            intent.putExtra("COUNTRY_NAME", originAdapter.getData().get(position).getCountryName());
            intent.putExtra("PROVINCE_NAME", "");
            intent.putExtra("POSITION", getIntent().getIntExtra("POSITION", 0));
            setResult(Activity.RESULT_OK, intent);
            finish();
        });

        // The three requests are independent; each callback replaces the data of its own adapter
        // when it arrives.
        requestChina();
        requestCountry();
        requestLately();
    }

    private void requestCountry() {
        Map<String, String> map = new HashMap<>();
        // The current search text is sent as the keyword, so this method serves both the first
        // load and later searches.
        map.put("keyword", etKeyword.text());
        JNet.INSTANCE.rNet(Api.INSTANCE().allCountry(map), this, bean -> {
            List<OriginListAdapter.ItemEntity> list = new ArrayList<>();
            // Flattens groups into one list: a group with a letter and two countries becomes three
            // entries, a header with id 0 followed by two country rows carrying their own ids.
            for (AllCountryBean.CountriesBeanX group : bean.getCountries()) {
                list.add(new OriginListAdapter.ItemEntity(OriginListAdapter.LETTER, group.getLetter(), 0));
                for (AllCountryBean.CountriesBeanX.CountriesBean child : group.getCountries()) {
                    list.add(new OriginListAdapter.ItemEntity(OriginListAdapter.ITEM, child.getName(), child.getId()));
                }
            }
            // setNewInstance replaces the list rather than appending, so a new search discards the
            // previous results.
            allAdapter.setNewInstance(list);
            return null;
        });

    }

    private void requestChina() {
        Map<String, String> map = new HashMap<>();
        map.put("keyword", etKeyword.text());
        JNet.INSTANCE.rNet(Api.INSTANCE().getChineseProvince(map), this, bean -> {
            chinaAdapter.setNewInstance(bean.getProvinceList());
            return null;
        });

    }

    private void requestLately() {
        // Recent records are fetched without a keyword and are loaded only here, not by the search
        // button.
        JNet.INSTANCE.rNet(Api.INSTANCE().searchRecordList(), this, bean -> {
            originAdapter.setNewInstance(bean.getRecords());
            return null;
        });
    }

    @Override
    public void initDatas(JumpParameter jumpParameter) {

    }

    @Override
    public void setEvents() {

    }

    private void initCommonlyOrigin() {
        originAdapter = new CommonlyOriginAdapter();
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        mLatelyRecycler.setLayoutManager(flowLayoutManager);
        // The flow layout wraps record chips onto new lines, and the decoration adds spacing of 20
        // between them.
        mLatelyRecycler.addItemDecoration(new SpaceItemDecoration(20));
        mLatelyRecycler.setAdapter(originAdapter);
    }

    @OnClick({R.id.tv_search})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_search) {
            // Tab switching is what sets this visibility, so the search follows the selected tab.
            if (rvChina.getVisibility() == View.VISIBLE) {
                requestChina();
            } else {
                requestCountry();
            }
        }
    }
}

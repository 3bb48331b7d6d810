/*
 * The information service hub shows a title bar and category tabs over a pager of
 * InformationServiceFragment pages. Below them, iv_fatie opens PostingActivity for a result and
 * iv_wode opens MineInformationActivity. initDatas calls getTab, which asks the server for the
 * stored city's categories and puts a local tab in front. Only when the reply arrives does it
 * build one fragment per tab and bind the pager and tab strip. A result of 101 or an incoming
 * REFRESH event is passed to the pager adapter as a new REFRESH event. launch lets other screens,
 * such as the home navigation grid, open it.
 */
package com.dorrevan.myapplication.ui.informationService;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrevan.myapplication.BaseWorkActivity;
import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.adapter.ViewPagerAdapter;
import com.dorrevan.myapplication.net.Api;
import com.dorrevan.myapplication.net.JNet;
import com.dorrevan.myapplication.ui.global.GlobalEvent;
import com.dorrevan.myapplication.ui.informationService.bean.InformationTabBean;
import com.dorrevan.myapplication.ui.widget.UCTitleBar;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.almevo.base.EventBean;
import com.almevo.base.EventMgsBean;
import com.almevo.utils.SPUtils;
import com.almevo.widget.JImageView;
import com.almevo.widget.JViewPager;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.SwipeBack;
import com.kongzue.baseframework.util.JumpParameter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.dorrevan.myapplication.constant.Constant;

@Layout(R.layout.activity_information_service)
@SwipeBack(true)
public class InformationServiceActivity extends BaseWorkActivity {
    @BindView(R.id.titleBar)
    UCTitleBar titleBar;
    @BindView(R.id.iv_fatie)
    JImageView ivFatie;
    @BindView(R.id.iv_wode)
    JImageView ivWode;
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.vp)
    JViewPager vp;
    /**
     * Holds the pages in tab order. The list is filled only in the getTab callback, so it stays
     * empty until the server replies.
     */
    List<Fragment> list = new ArrayList<>();
    List<String> titleList=new ArrayList<>();
    /**
     * Stays null until the tab request succeeds, and both refresh paths pass it as it is.
     */
    ViewPagerAdapter viewPagerAdapter;

    /**
     * A plain start with no extras, because the city comes from stored preferences.
     */
    public static void launch(Context context){
        context.startActivity(new Intent(context,InformationServiceActivity.class));
    }
    @Override
    public void initViews() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        titleBar.setTitleText("\u4fe1\u606f\u670d\u52a1");
        titleBar.setBackEvent(v -> {
            finish();
        });
    }

    @Override
    public void initDatas(JumpParameter jumpParameter) {
        getTab();

    }

    private void getTab(){
        // Falls back to city 0 when none was stored, and the same value goes to both the local tab
        // and the request.
        int cityId = SPUtils.get("cityId", 0);
        List<InformationTabBean.ClassifyListBean> classifyListBeans=new ArrayList<>();
        // leading "all" tab with an empty classify id
        InformationTabBean.ClassifyListBean bean=new InformationTabBean.ClassifyListBean();
        bean.setClassifyName("\u5168\u90e8");
        bean.setId("");
        bean.setCityId(String.valueOf(cityId));
        classifyListBeans.add(bean);
        Map<String,Object> params=new HashMap<>();
        params.put("cityId",cityId);
        // The reply arrives asynchronously, so everything that depends on the categories runs
        // inside this callback.
        JNet.INSTANCE.rNet(Api.INSTANCE().getInformationTab(params), this, new Function1<InformationTabBean, Unit>() {
            @Override
            public Unit invoke(InformationTabBean bean) {
                List<InformationTabBean.ClassifyListBean> classifyList = bean.getClassifyList();
                // The local tab stays at index 0, ahead of the server categories. With 3 server
                // categories there are 4 titles and 4 fragments.
                classifyListBeans.addAll(classifyList);
                String[] mTitles=new String[classifyListBeans.size()];
                for (int i=0;i<classifyListBeans.size();i++){
                    InformationTabBean.ClassifyListBean classifyListBean=classifyListBeans.get(i);
                    mTitles[i]=classifyListBean.getClassifyName();
                    InformationServiceFragment fragment=new InformationServiceFragment();
                    Bundle bundle=new Bundle();
                    // Each page learns its category only through the "id" argument. The first page
                    // gets the id set on the local tab above.
                    bundle.putString("id",classifyListBean.getId());
                    fragment.setArguments(bundle);
                    list.add(fragment);
                }
                viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(),list);
                vp.setAdapter(viewPagerAdapter);
                // Setting the limit to the tab count (4 in the example above) keeps every created
                // page alive while the user swipes between tabs.
                vp.setOffscreenPageLimit(classifyListBeans.size());
                // The titles and the adapter's pages come from the same list in the same order, so
                // tab i always matches page i.
                tab.setViewPager(vp, mTitles);
                return null;
            }
        });
    }

    @Override
    public void setEvents() {

    }

    @OnClick({R.id.iv_fatie, R.id.iv_wode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_fatie:
                // PostingActivity answers 101 once a post is saved.
                jumpForResult(PostingActivity.class, 101);
                break;
            case R.id.iv_wode:
                // Opens the user's screen without waiting for a result, so returning from it
                // triggers no refresh.
                jump(MineInformationActivity.class);
                break;
        }
    }

    @Override
    public void onActResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActResult(requestCode, resultCode, data);
        // result 101: a post was saved, so the tabs reload
        if (resultCode == 101) {
            GlobalEvent.INSTANCE.dispatchEvent(viewPagerAdapter, new EventBean(Constant.Event.REFRESH));
        }
    }

    @Override
    public void onReceiveEvent(EventMgsBean event) {
        super.onReceiveEvent(event);
        // Event REFRESH is forwarded to the pager's pages. Before the tab request returns, the
        // adapter is still null.
        if (event.getKey()== Constant.Event.REFRESH){
            GlobalEvent.INSTANCE.dispatchEvent(viewPagerAdapter,new EventBean(Constant.Event.REFRESH));
        }
    }
}

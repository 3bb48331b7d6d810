/*
 * Hosts two list fragments in a tabbed view pager below a title bar, and relays list-refresh
 * requests to them. initViews sets a dark status-bar font, the title and a back action that
 * finishes the activity. It then builds the pager with MinePostFragment and MinePostingFragment,
 * in the same order as titles. A result code of 101 from onActResult, or an incoming REFRESH
 * event, is turned into a REFRESH EventBean dispatched through GlobalEvent with the pager adapter.
 * Both fragments handle a REFRESH key by resetting page to 1 and reloading.
 */
package com.dorrevan.myapplication.ui.informationService;

import android.content.Intent;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.dorrevan.myapplication.BaseWorkActivity;
import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.adapter.ViewPagerAdapter;
import com.dorrevan.myapplication.ui.global.GlobalEvent;
import com.dorrevan.myapplication.ui.widget.UCTitleBar;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.almevo.base.EventBean;
import com.almevo.base.EventMgsBean;
import com.almevo.widget.JViewPager;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.SwipeBack;
import com.kongzue.baseframework.util.JumpParameter;

import java.util.ArrayList;
import java.util.List;
import com.dorrevan.myapplication.constant.Constant;

@Layout(R.layout.activity_mine_information)
@SwipeBack(true)
public class MineInformationActivity extends BaseWorkActivity {

    @BindView(R.id.titleBar)
    UCTitleBar titleBar;
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.vp)
    JViewPager vp;
    ViewPagerAdapter viewPagerAdapter;

    /**
     * Tab labels paired by index with fragmentList: the first label goes to MinePostFragment and
     * the second to MinePostingFragment.
     */
    String[] titles=new String[]{"发帖","回帖"};

    @Override
    public void initViews() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        titleBar.setTitleText("我的");
        titleBar.setBackEvent(view -> {
            finish();
        });

        List fragmentList=new ArrayList();
        fragmentList.add(new MinePostFragment());
        fragmentList.add(new MinePostingFragment());
        viewPagerAdapter=new ViewPagerAdapter(getSupportFragmentManager(),fragmentList);
        vp.setAdapter(viewPagerAdapter);
        // The tab strip takes its page count from vp, so vp's adapter must be set before this
        // call.
        tab.setViewPager(vp,titles);
        // With exactly two pages, a limit of 2 keeps both fragments attached while the other tab
        // is shown.
        vp.setOffscreenPageLimit(2);
    }


    @Override
    public void onActResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActResult(requestCode, resultCode, data);
        // result 101 asks the tabs to reload their lists
        if (resultCode==101){
            GlobalEvent.INSTANCE.dispatchEvent(viewPagerAdapter,new EventBean(Constant.Event.REFRESH));
        }
    }

    @Override
    public void onReceiveEvent(EventMgsBean eventMgsBean) {
        super.onReceiveEvent(eventMgsBean);
        // Event REFRESH received by the activity is forwarded to the tabs in the same way as result
        // 101.
        if (eventMgsBean.getKey()==Constant.Event.REFRESH){
            GlobalEvent.INSTANCE.dispatchEvent(viewPagerAdapter,new EventBean(Constant.Event.REFRESH));
        }
    }

    /**
     * Reads no launch parameters; all setup happens in initViews.
     */
    @Override
    public void initDatas(JumpParameter jumpParameter) {

    }

    @Override
    public void setEvents() {

    }
}

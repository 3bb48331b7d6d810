/*
 * Shows the second "my" list, requested from getSelfList with mySelfType 1 and 10 records per
 * page, with pull-to-refresh and load-more. initDatas fetches the page in page and replaces the
 * adapter data. onRefresh and the REFRESH event set page to 1 first, while loadMore increments
 * page and appends. A tapped row opens PostDetailActivity with its id and review count. It works
 * like MinePostFragment but uses its own adapter type and mySelfType value.
 */
package com.dorrevan.myapplication.ui.informationService;

import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorrevan.myapplication.BaseWorkFragment;
import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.net.Api;
import com.dorrevan.myapplication.net.JNet;
import com.dorrevan.myapplication.ui.informationService.adapter.MineInformationAdapter2;
import com.dorrevan.myapplication.ui.informationService.bean.InformationBean;
import com.almevo.base.EventMgsBean;
import com.almevo.widget.JRecyclerView;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.SwipeBack;
import com.kongzue.baseframework.util.JumpParameter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.Map;

import com.dorrevan.myapplication.constant.Constant;

@Layout(R.layout.activity_mine_posting)
@SwipeBack(true)
public class MinePostingFragment extends BaseWorkFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.rv)
    JRecyclerView rv;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    MineInformationAdapter2 informationAdapter;
    /**
     * Page last requested; initDatas sends it as is, so it must be 1 before a call that is meant
     * to replace the list.
     */
    int page=1;

    @Override
    public void initViews() {
        informationAdapter=new MineInformationAdapter2(R.layout.item_mine_information_list,null);
        rv.setAdapter(informationAdapter);
    }

    @Override
    public void initDatas() {
        Map map=new HashMap();
        // mySelfType 1: the posts this user replied to.
        map.put("mySelfType",1);
        map.put("pageNo",page);
        map.put("pageSize",10);

        // On success, ends the pull-to-refresh indicator and swaps in the returned records as the
        // full list.
        JNet.INSTANCE.rNet(Api.INSTANCE().getSelfList(map), this, (InformationBean bean) -> {
            smartRefreshLayout.finishRefresh();
            informationAdapter.setNewInstance(bean.getRecords());
            return null;
        });
    }

    @Override
    public void setEvents() {
        // The refresh layout calls back into onRefresh and onLoadMore on this fragment.
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        informationAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                JumpParameter jumpParameter=new JumpParameter();
                // position indexes the adapter's current data, which includes every page appended
                // by loadMore.
                String id=informationAdapter.getData().get(position).getId();
                String reviewNum=informationAdapter.getData().get(position).getReviewCount();

                jumpParameter.put("informationId",id);
                jumpParameter.put("reviewSum",reviewNum);
                jump(PostDetailActivity.class,jumpParameter);
            }
        });

    }
    @Override
    public void onReceiveEvent(EventMgsBean eventMgsBean) {
        // REFRESH: list refresh event
        if (eventMgsBean.getKey()==Constant.Event.REFRESH){
            // The reload restarts from the first page.
            page=1;
            initDatas();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        loadMore();

    }
    private void loadMore() {
        // Incremented before the request, so the first load-more after page 1 fetches page 2.
        page++;
        Map map=new HashMap();
        // Must match the value used in initDatas, or appended pages would come from the other
        // list.
        map.put("mySelfType",1);
        map.put("pageNo",page);
        map.put("pageSize",10);

        JNet.INSTANCE.rNet(Api.INSTANCE().getSelfList(map), this, (InformationBean bean) -> {
            smartRefreshLayout.finishLoadMore();
            // Appends after the existing rows rather than replacing them.
            informationAdapter.addData(bean.getRecords());
            return null;
        });
    }
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Returning to page 1 makes initDatas reload the first page and replace the list.
        page=1;
        initDatas();
    }
}

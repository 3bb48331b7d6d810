/*
 * Shows a paged list of information records with pull-to-refresh and load-more, optionally
 * filtered by a category id taken from the fragment arguments. initViews wires the refresh
 * listener and an empty adapter. initDatas reads the id and loads the first page. setEvents opens
 * PostDetailActivity for a tapped row. The page field is shared by every load path: onRefresh and
 * the REFRESH event set it to 1 and replace the list, while onLoadMore increments it and appends.
 * Each request asks for 10 records and reads the city id from SPUtils at request time, with 0 as
 * the default.
 */
package com.dorrevan.myapplication.ui.informationService;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorrevan.myapplication.BaseWorkFragment;
import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.net.Api;
import com.dorrevan.myapplication.net.JNet;
import com.dorrevan.myapplication.ui.informationService.adapter.InformationListAdapter;
import com.dorrevan.myapplication.ui.informationService.bean.InformationBean;
import com.almevo.base.EventMgsBean;
import com.almevo.utils.SPUtils;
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

@Layout(R.layout.fragment_information_service)
@SwipeBack(true)
public class InformationServiceFragment extends BaseWorkFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.rv)
    JRecyclerView rv;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Category filter read from the "id" argument in initDatas; refresh sends it only when it is
     * non-empty.
     */
    String classifyId;

    InformationListAdapter informationListAdapter;

    /**
     * Read once from SPUtils in initViews; the request maps read the preference again rather than
     * this field.
     */
    int cityId;

    /**
     * 1-based number of the page last requested; refresh and loadMore both send it as "pageNo".
     */
    int page=1;

    @Override
    public void initViews() {
        cityId=SPUtils.get("cityId",0);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // The adapter starts with no data, and the first refresh response fills it.
        informationListAdapter=new InformationListAdapter(R.layout.item_information_list,null);
        rv.setAdapter(informationListAdapter);
    }

    /**
     * Requests the page held in page and, on success, stops the refresh indicator and replaces all
     * adapter data with the returned records, so callers set page to 1 first.
     */
    void refresh(){
        Map map=new HashMap();
        map.put("cityId",SPUtils.get("cityId",0));
        // TextUtils.isEmpty is true for null as well as a zero-length string, so in both cases no
        // "classifyId" key is sent.
        if (!TextUtils.isEmpty(classifyId)){
            map.put("classifyId",classifyId);
        }
        map.put("pageNo",page);
        map.put("pageSize",10);
        // The callback gets the parsed InformationBean and returns null only because the callback
        // type must return a value.
        JNet.INSTANCE.rNet(Api.INSTANCE().getInformationList(map), this, (InformationBean bean) -> {
            smartRefreshLayout.finishRefresh();
            informationListAdapter.setNewInstance(bean.getRecords());
            return null;
        });

    }

    @Override
    public void initDatas() {
        // getArguments() is dereferenced directly, so this fragment must be created with an
        // arguments Bundle; a missing "id" key leaves classifyId null.
        classifyId=getArguments().getString("id");
        refresh();
    }

    @Override
    public void setEvents() {
        // Looks up the tapped record by its position in the adapter's current data, then passes
        // its id and review count as "informationId" and "reviewSum".
        informationListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                JumpParameter parameter=new JumpParameter();
                String id=informationListAdapter.getData().get(position).getId();
                String reviewCount=informationListAdapter.getData().get(position).getReviewCount();
                parameter.put("informationId",id);
                parameter.put("reviewSum",reviewCount);
                jump(PostDetailActivity.class,parameter);
            }
        });
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incrementing before the request means that after page 1 the first load-more asks for
        // page 2.
        page++;
        loadMore();

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page=1;
        refresh();
    }
    /**
     * Unlike refresh, this puts classifyId into the map without checking it, and it appends the
     * returned records instead of replacing the list.
     */
    private void loadMore() {
        Map map=new HashMap();
        map.put("cityId",SPUtils.get("cityId",0));
        map.put("classifyId",classifyId);
        map.put("pageNo",page);
        map.put("pageSize",10);
        JNet.INSTANCE.rNet(Api.INSTANCE().getInformationList(map), this, (InformationBean bean) -> {
            // Ends the footer loading state, just as finishRefresh ends the header state in
            // refresh.
            smartRefreshLayout.finishLoadMore();
            informationListAdapter.addData(bean.getRecords());
            return null;
        });
    }

    @Override
    public void onReceiveEvent(EventMgsBean eventMgsBean) {
        super.onReceiveEvent(eventMgsBean);
        // REFRESH: list refresh event
        if (eventMgsBean.getKey()==Constant.Event.REFRESH){
            // Event REFRESH restarts paging from the first page before reloading.
            page=1;
            refresh();
        }

    }
}

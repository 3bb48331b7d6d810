/*
 * Shows one post with its paged review list and lets the user add or delete reviews and file a
 * complaint about the post. initDatas reads the post id and review count from the launch
 * parameters. It then fires three independent requests: the detail, the first review page and a
 * browse record. The pull layout drives paging through page: refresh resets it to 1 and replaces
 * the list, and load-more advances it and appends. After each add or delete, the count label is
 * taken from the response, a refresh is triggered and the list screens are told to reload.
 */
package com.dorrevan.myapplication.ui.informationService;

import android.graphics.Color;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dorrevan.myapplication.BaseWorkActivity;
import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.constant.ComplaintType;
import com.dorrevan.myapplication.net.Api;
import com.dorrevan.myapplication.net.JNet;
import com.dorrevan.myapplication.ui.ComplainActivity;
import com.dorrevan.myapplication.ui.global.GlobalEvent;
import com.dorrevan.myapplication.ui.informationService.adapter.PostImgAdapter;
import com.dorrevan.myapplication.ui.informationService.adapter.ReviewAdapter;
import com.dorrevan.myapplication.ui.informationService.bean.ReviewBean;
import com.dorrevan.myapplication.ui.widget.UCTitleBar;
import com.dorsatia.guanjia.ui.window.Windows;
import com.gyf.barlibrary.ImmersionBar;
import com.almevo.base.EventBean;
import com.almevo.utils.AndroidBug5497Workaround;
import com.almevo.widget.JEditText;
import com.almevo.widget.JFrameLayout;
import com.almevo.widget.JRecyclerView;
import com.almevo.widget.JTextView;
import com.almevo.widget.MoreStyleImageView;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.util.JumpParameter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.dorrevan.myapplication.constant.Constant;

@Layout(R.layout.activity_post_detail)
public class PostDetailActivity extends BaseWorkActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.titleBar)
    UCTitleBar titleBar;


    @BindView(R.id.fl)
    JFrameLayout fl;
    @BindView(R.id.tv_title)
    JTextView tvTitle;
    @BindView(R.id.tv_content)
    JTextView tvContent;
    @BindView(R.id.rv_img)
    JRecyclerView rvImg;
    @BindView(R.id.rv)
    JRecyclerView rv;
    @BindView(R.id.et)
    JEditText et;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv)
    MoreStyleImageView iv;
    @BindView(R.id.tv_name)
    JTextView tvName;
    @BindView(R.id.tv_date)
    JTextView tvDate;
    @BindView(R.id.tv_num)
    JTextView tvNum;

    /**
     * Post id from the launch parameters; it is sent with every request here and passed to the
     * complaint screen.
     */
    String informationId;

    /**
     * Used only for the label set in initDatas; later counts come from the add and delete
     * responses.
     */
    String reviewSum = "0";


    @Override
    public void initViews() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        AndroidBug5497Workaround.assistActivity(this);
        titleBar.setTitleText("发帖详情");
        // The right menu opens the complaint screen for this post under the POSTS type.
        titleBar.setRightMenuEvent(v -> {
            //投诉
            ComplainActivity.Companion.launch(this, ComplaintType.POSTS, informationId);
        }, "投诉", Color.parseColor("#40AE36"), 14);
        titleBar.setBackEvent(v -> {
            // refresh runs before finish, so the list screens also get the reload event when
            // leaving through the title bar.
            refresh();
            finish();

        });

        // Both adapters start empty and are filled by getReview and getDetail; setEvents registers
        // a listener on reviewAdapter, so it depends on this assignment having happened first.
        reviewAdapter = new ReviewAdapter(R.layout.item_post_review, null);
        rv.setAdapter(reviewAdapter);


        postImgAdapter = new PostImgAdapter(R.layout.item_post_img, null);
        rvImg.setAdapter(postImgAdapter);
    }

    ReviewAdapter reviewAdapter;
    PostImgAdapter postImgAdapter;

    @Override
    public void initDatas(JumpParameter parameters) {
        informationId = parameters.getString("informationId");
        reviewSum = parameters.getString("reviewSum");
        tvNum.text("全部评论(" + reviewSum + ")");

        getDetail();
        getReview();


        addBrowse();
    }

    private void addBrowse() {
        Map<String, Object> map = new HashMap<>();
        map.put("informationId", informationId);
        // The response is ignored; the call only records that the post was viewed.
        JNet.INSTANCE.rNetS(Api.INSTANCE().addBrowse(map), this, s -> null);
    }

    @Override
    public void setEvents() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        et.setOnEditorActionListener((v, actionId, event) -> {
            // Only the send action submits, after hiding the keyboard; returning false for other
            // actions leaves them to default handling.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                showIME(false, et);
                addReview();
                return true;
            }
            return false;
        });

        // Any child click in a review row asks for confirmation, then deletes that row's review by
        // its id.
        reviewAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ReviewBean.RecordsBean recordsBean = reviewAdapter.getData().get(position);
            String id = recordsBean.getId();

            Windows.INSTANCE.showNotTitlePopWin(this, "删除后将不可恢复，确认删除？", "确认删除", () -> {
                deleteReview(id);
                return null;
            });
        });
    }

    void deleteReview(String id) {
        Map<String, Object> map = new HashMap();
        map.put("reviewId", id);
        JNet.INSTANCE.rNet(Api.INSTANCE().deleteReview(map), this, bean -> {

            rv.scrollBy(0, 0);
            // The label uses the server's new total rather than adjusting the current number
            // locally.
            tvNum.text("全部评论(" + bean.getReviewSum() + ")");
            // autoRefresh ends in onRefresh, which resets page to 1 and reloads the first page, so
            // the deleted row disappears.
            smartRefreshLayout.autoRefresh();

            refresh();

            return null;
        });
    }

    void getDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("informationId", informationId);
        JNet.INSTANCE.rNet(Api.INSTANCE().getPostDetail(map), this, bean -> {
            Glide.with(me).load(bean.getHeadImage()).into(iv);
            tvName.text(bean.getUserName());
            tvDate.text(bean.getCreateTime());
            tvTitle.text(bean.getTitle());
            tvContent.text(bean.getContent());

            List<String> imgUrl = bean.getImgUrl();
            postImgAdapter.setNewInstance(imgUrl);
            return null;
        });
    }

    /**
     * 1-based page index shared by getReview, getMore and onRefresh; every request asks for 10
     * rows.
     */
    int page = 1;

    void getReview() {
        Map<String, Object> map = new HashMap<>();
        map.put("informationId", informationId);
        map.put("pageNo", page);
        map.put("pageSize", 10);
        JNet.INSTANCE.rNet(Api.INSTANCE().getPostReview(map), this, bean -> {
            smartRefreshLayout.finishRefresh();
            // Replaces the whole list, so reloading page 1 never duplicates rows already shown.
            reviewAdapter.setNewInstance(bean.getRecords());
            return null;
        });
    }

    void getMore() {
        // Advanced before the request: after a refresh, the first load-more asks for pageNo 2.
        page++;
        Map<String, Object> map = new HashMap<>();
        map.put("informationId", informationId);
        map.put("pageNo", page);
        map.put("pageSize", 10);
        JNet.INSTANCE.rNet(Api.INSTANCE().getPostReview(map), this, bean -> {
            smartRefreshLayout.finishLoadMore();
            // Appends the next page below the rows already loaded.
            reviewAdapter.addData(bean.getRecords());
            return null;
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        getReview();
    }

    private void addReview() {
        Map<String, Object> map = new HashMap<>();
        map.put("informationId", informationId);
        map.put("content", et.getString());
        JNet.INSTANCE.rNet(Api.INSTANCE().addReview(map), this, bean -> {

            rv.scrollBy(0, 0);
            // The editor is cleared only after the server accepts the review.
            et.text("");
            tvNum.text("全部评论(" + bean.getReviewSum() + ")");
            smartRefreshLayout.autoRefresh();
            refresh();
            return null;
        });
    }

    /**
     * Sends event REFRESH to both list screens. Called on every exit and after each add or delete.
     */
    void refresh() {
        GlobalEvent.INSTANCE.sendEventMsg(InformationServiceActivity.class, new EventBean(Constant.Event.REFRESH));
        GlobalEvent.INSTANCE.sendEventMsg(MineInformationActivity.class, new EventBean(Constant.Event.REFRESH));
    }


    @Override
    public void onBackPressed() {
        // super handles the back navigation first; the reload events are sent afterwards.
        super.onBackPressed();
        refresh();
    }
}

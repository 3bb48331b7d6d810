/*
 * Shows a goods search screen with a keyword box, a result list and a back button. The base
 * framework loads the layout named in @Layout and enables swipe-back. initViews sets the status
 * bar style and gives the list an adapter with an empty-state view, and clicks on the back and
 * search views arrive in onClick.
 */
package com.dorrevan.myapplication.ui.shop;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrevan.myapplication.BaseWorkActivity;
import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.ui.shop.adapter.GoodsAdapter;
import com.dorrevan.myapplication.ui.shop.bean.GoodsBean;
import com.gyf.barlibrary.ImmersionBar;
import com.almevo.widget.JEditText;
import com.almevo.widget.JFrameLayout;
import com.almevo.widget.JRecyclerView;
import com.almevo.widget.JTextView;
import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.SwipeBack;
import com.kongzue.baseframework.util.JumpParameter;

import java.util.ArrayList;
import java.util.List;

@Layout(R.layout.activity_search_shop_goods)
@SwipeBack(true)
public class SearchGoodsActivity extends BaseWorkActivity {
    @BindView(R.id.et_keyword)
    JEditText etKeyword;
    @BindView(R.id.tv_search)
    JTextView tvSearch;
    @BindView(R.id.rv)
    JRecyclerView rv;
    @BindView(R.id.fl_back)
    JFrameLayout flBack;
    View emptyView;

    @Override
    public void initViews() {
        // Switches the status bar text and icons to their dark variant.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        GoodsAdapter  goodsAdapter = new GoodsAdapter();
        rv.setAdapter(goodsAdapter);
        List<GoodsBean> goodsBeans = new ArrayList<>();
        goodsBeans.add(new GoodsBean());
        goodsBeans.add(new GoodsBean());
        goodsBeans.add(new GoodsBean());
        goodsBeans.add(new GoodsBean());
        goodsBeans.add(new GoodsBean());

        // Inflating with a null root means no parent supplies layout parameters for the empty
        // layout's root view.
        emptyView = LayoutInflater.from(me).inflate(R.layout.layout_goods_empty,null);

        goodsAdapter.setEmptyView(emptyView);
    }

    @Override
    public void initDatas(JumpParameter jumpData) {

    }

    @Override
    public void setEvents() {

    }


    @OnClick({R.id.fl_back, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                break;
            case R.id.fl_back:
                // Back closes this screen and returns to the previous activity on the stack.
                finish();
                break;
        }
    }
}

/*
 * Shows one home tab's hot products as image, name and price rows, and each row opens its goods
 * detail page on tap. A footer below the rows leads to the full goods list for the current hot
 * type. The constructor inflates the footer, attaches it and calls gone() on it. setNewInstance
 * then swaps the rows, remembers the hot type and decides the footer's state.
 */
package com.dorrevan.myapplication.ui.home.adpater;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.bean.HomeDetailBean;
import com.dorrevan.myapplication.ui.Activities.ActivityGoodsActivity;
import com.dorrevan.myapplication.ui.tool.addGoods.GoodsDetailActivity;
import com.almevo.utils.JRAdapter;
import com.almevo.widget.JFrameLayout;

import java.util.List;

public class HomeHotAdapter extends JRAdapter<HomeDetailBean.TabListBean.ProductListBean> {
    private final JFrameLayout mFooter;
    /**
     * Read only when the footer is tapped, so it holds the type from the latest setNewInstance
     * call, and it stays null before the first call.
     */
    private String mHotType;

    public HomeHotAdapter(Activity activity) {
        super(R.layout.adapter_home_hot, null);
        this.mActivity = activity;
        mFooter = (JFrameLayout) View.inflate(this.mActivity, R.layout.adapter_home_hot_footer, null);
        addFooterView(mFooter, -1, 0);
        mFooter.gone();
        mFooter.setOnClickListener(v -> ActivityGoodsActivity.Companion.launch(mActivity, mHotType));
    }

    @Override
    protected void convert(@NonNull ViewHolder viewHolder, HomeDetailBean.TabListBean.ProductListBean bean) {
        viewHolder.setImageUrl(com.utils.R.id.icon, bean.getProductImg());
        viewHolder.setText(R.id.title, bean.getProductName());
        viewHolder.setText(R.id.price, bean.getSkuPrice());
        viewHolder.itemView.setOnClickListener(v -> {
            GoodsDetailActivity.Companion.launch(v.getContext(), bean.getProductId());
        });
    }

    public void setNewInstance(List<HomeDetailBean.TabListBean.ProductListBean> list, String hotType) {
        super.setNewInstance(list);
        mHotType = hotType;
        // gone(...) gets true for a null list or one with fewer than 5 items, and false otherwise:
        // a list of 4 gives true and a list of 5 gives false.
        mFooter.gone(list == null || list.size() < 5);
    }
}

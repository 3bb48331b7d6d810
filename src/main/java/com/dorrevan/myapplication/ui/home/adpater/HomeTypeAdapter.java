/*
 * Shows the home navigation entries in a grid whose shape depends on how many entries there are. A
 * tap on an entry goes to a screen chosen by its link type. setData wraps every entry in an
 * ItemEntity tagged SINGLE, DOUBLE or MORE, sets the grid's span count to match and replaces the
 * adapter data. Each tag selects the row layout registered for it in the constructor. setData
 * needs the adapter already attached to a list whose layout manager is a GridLayoutManager.
 */
package com.dorrevan.myapplication.ui.home.adpater;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.bean.HomeDetailBean;
import com.dorrevan.myapplication.ktext.CommonExtKt;
import com.dorrevan.myapplication.ui.Activities.ActivityGoodsActivity;
import com.dorrevan.myapplication.ui.Activities.ActivityShopActivity;
import com.dorrevan.myapplication.ui.informationService.InformationServiceActivity;
import com.dorrevan.myapplication.ui.search.GoodsSearchListActivity;
import com.almevo.utils.JRAdapter;
import com.almevo.utils.JRMoreAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeTypeAdapter extends JRMoreAdapter<HomeTypeAdapter.ItemEntity> {
    /**
     * These are item type keys: each is paired with one layout in the constructor and set on
     * entities by setData.
     */
    public final static int SINGLE = 1;
    public final static int DOUBLE = 2;
    public final static int MORE = 3;

    public HomeTypeAdapter() {
        addItemType(SINGLE, R.layout.adapter_home_type_single);
        addItemType(DOUBLE, R.layout.adapter_home_type_double);
        addItemType(MORE, R.layout.adapter_home_type_more);
    }


    @Override
    protected void convert(@NonNull JRAdapter.ViewHolder viewHolder, ItemEntity entity) {
        viewHolder.setImageUrl(com.utils.R.id.icon, entity.bean.getImgUrl());
        viewHolder.setText(R.id.title, entity.bean.getTitle());
        viewHolder.itemView.setOnClickListener(v -> {
            // A link type with no case here falls through the switch, and the tap does nothing.
            switch (entity.bean.getLinkType()) {
                case GOODS:// 商品
                    ActivityGoodsActivity.Companion.launch(mActivity);
                    break;
                case SHOP://   店铺
                    ActivityShopActivity.Companion.launch(mActivity);
                    break;
                case CLASSIFY://商品搜索
                    // Only this case uses the entry's param, and it passes the title along so the
                    // search list can show it.
                    GoodsSearchListActivity.Companion.launch(mActivity, entity.bean.getParam(), entity.bean.getTitle());
                    break;
                case LOCAL: // 供求
                    InformationServiceActivity.launch(mActivity);
                    break;
                case UNKNOWN://未知类型
                    // Shows a fixed toast instead of navigating.
                    CommonExtKt.toast("\u672a\u77e5\u7c7b\u578b\u65e0\u6cd5\u70b9\u51fb");
                    break;
            }
        });
    }

    public void setData(List<HomeDetailBean.NavigateListBean> data) {
        // The cast fails unless the attached list uses a GridLayoutManager.
        GridLayoutManager manager = (GridLayoutManager) getRecyclerView().getLayoutManager();
        List<ItemEntity> entities = new ArrayList<>();
        // A single entry gives span count 1 and a SINGLE cell. Two entries give span count 2 and
        // two DOUBLE cells. Seven entries give span count 4 with MORE cells, laid out as rows of 4
        // and 3 under default span sizes. An empty list adds nothing and leaves the span count as
        // it was.
        if (data.size() == 1) {
            for (HomeDetailBean.NavigateListBean bean : data) {
                entities.add(new ItemEntity(SINGLE, bean));
            }
            manager.setSpanCount(1);
        } else if (data.size() == 2) {
            for (HomeDetailBean.NavigateListBean bean : data) {
                entities.add(new ItemEntity(DOUBLE, bean));
            }
            manager.setSpanCount(2);
        } else if (data.size() > 2) {
            for (HomeDetailBean.NavigateListBean bean : data) {
                entities.add(new ItemEntity(MORE, bean));
            }
            manager.setSpanCount(4);
        }
        // This runs for every size, so an empty input clears the grid.
        setNewInstance(entities);
    }

    /**
     * Pairs a navigation entry with its view type. convert reads the bean field directly from the
     * enclosing adapter.
     */
    public static class ItemEntity implements MultiItemEntity {
        private int itemType;
        private HomeDetailBean.NavigateListBean bean;

        public ItemEntity(int itemType, HomeDetailBean.NavigateListBean bean) {
            this.itemType = itemType;
            this.bean = bean;
        }

        @Override
        public int getItemType() {
            return itemType;
        }
    }
}

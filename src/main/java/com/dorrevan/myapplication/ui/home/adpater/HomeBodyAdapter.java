/*
 * Binds each product record to one adapter_home_body row showing image, name, price and shop name.
 * Tapping the row opens the goods detail screen for that product. The adapter starts with no data
 * until the caller supplies a list.
 */
package com.dorrevan.myapplication.ui.home.adpater;

import androidx.annotation.NonNull;

import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.bean.ProductList;
import com.dorrevan.myapplication.ui.tool.addGoods.GoodsDetailActivity;
import com.almevo.utils.JRAdapter;

public class HomeBodyAdapter extends JRAdapter<ProductList.RecordsBean> {

    public HomeBodyAdapter() {
        super(R.layout.adapter_home_body, null);
    }

    @Override
    protected void convert(@NonNull ViewHolder viewHolder, ProductList.RecordsBean bean) {
        viewHolder.setImageUrl(com.utils.R.id.icon,bean.getProductImg());
        viewHolder.setText(R.id.title,bean.getProductName());
        viewHolder.setText(R.id.price,bean.getSkuPrice());
        viewHolder.setText(R.id.manufacturer,bean.getShopName());
        // String.valueOf turns the product id into the text form the detail launcher takes, so an
        // id of 42 arrives as "42".
        viewHolder.itemView.setOnClickListener(v -> GoodsDetailActivity.Companion.launch(v.getContext(), String.valueOf(bean.getProductId())));
    }
}

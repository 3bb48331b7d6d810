/*
 * Renders one subcategory cell: an image loaded with Glide and the category name. Each new cell
 * view goes through AutoUtils.auto before its holder is built. convert then binds the image and
 * the text for the item at that position.
 */
package com.dorrevan.myapplication.ui.classify.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.ui.classify.bean.ClassifyBean;
import com.almevo.utils.AutoUtils;

import java.util.List;

public class ClassifyRightChildAdapter extends BaseQuickAdapter<ClassifyBean, BaseViewHolder> {
    Context mContext;

    public ClassifyRightChildAdapter(int layoutResId, List<ClassifyBean> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyBean item) {
        ImageView image = helper.getView(R.id.image);
        // default_goods is shown while the image loads and again if loading fails.
        Glide.with(mContext)
                .load(item.getClassifyImage())
                .error(R.drawable.default_goods)
                .placeholder(R.drawable.default_goods)
                .into(image);
        helper.setText(R.id.tv, item.getClassifyName());
    }
}

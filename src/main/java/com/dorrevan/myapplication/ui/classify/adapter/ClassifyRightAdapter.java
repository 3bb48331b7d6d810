/*
 * Renders top-level categories. Each row shows a name and a nested RecyclerView of that category's
 * children. convert sets the name and calls setAdapter, which builds a new
 * ClassifyRightChildAdapter for the row's children on every bind. Tapping a child opens
 * GoodsSearchListActivity with that child's id and name. createBaseViewHolder runs AutoUtils.auto
 * on each new row view before the holder is built.
 */
package com.dorrevan.myapplication.ui.classify.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.ui.classify.bean.ClassifyBean;
import com.dorrevan.myapplication.ui.search.GoodsSearchListActivity;
import com.almevo.utils.AutoUtils;
import com.lx.xiaolongbao.widget.SpacesItemDecoration;

import java.util.List;

public class ClassifyRightAdapter extends BaseQuickAdapter<ClassifyBean, BaseViewHolder> {

    /**
     * Passed to each child adapter and used to launch the search screen.
     */
    Context mContext;
    String parentId;

    public ClassifyRightAdapter(int layoutResId, List<ClassifyBean> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyBean item) {
        RecyclerView rvChild = helper.getView(R.id.rv);
        helper.setText(R.id.tv_name, item.getClassifyName());
        setAdapter(rvChild, item.getClassifyId(), item.getChildren());
    }

    private void setAdapter(RecyclerView rvChild, String parentId, List<ClassifyBean> childData) {
        // A new child adapter is made on every bind, so a recycled row always shows the children
        // of the item now bound to it.
        ClassifyRightChildAdapter mChildAdapter = new ClassifyRightChildAdapter(R.layout.item_class_right_child, childData, mContext);
        // rvChild is reused when rows recycle, so the check keeps spacing from being added again
        // on each bind.
        if (rvChild.getItemDecorationCount() == 0) {
            rvChild.addItemDecoration(new SpacesItemDecoration(20, 20));
        }
        rvChild.setAdapter(mChildAdapter);
        mChildAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Position indexes the child adapter's own data, which is the childData list given to
            // it.
            String classifyId = mChildAdapter.getData().get(position).getClassifyId();
            String classifyName = mChildAdapter.getData().get(position).getClassifyName();
            GoodsSearchListActivity.Companion.launch(mContext, classifyId, classifyName);
        });
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Runs once per created view, not once per bind.
        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}

/*
 * Shows category choices with an image and a name, and marks at most one row as selected.
 * selectedPosition holds the marked index. selectItem changes it and rebinds the whole list, and
 * convert sets each row's selected state by comparing its position with that index.
 */
package com.dorrevan.myapplication.ui.informationService.adapter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.ui.informationService.bean.InformationTabBean;
import com.almevo.utils.AutoUtils;
import com.almevo.widget.JImageView;

import java.util.List;

public class SelectInformationAdapter extends BaseQuickAdapter<InformationTabBean.ClassifyListBean, BaseViewHolder> {
    /**
     * -1 matches no row, so nothing is marked until selectItem is called.
     */
    private int selectedPosition = -1;


    public SelectInformationAdapter(int layoutResId, List<InformationTabBean.ClassifyListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);

        return super.createBaseViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, InformationTabBean.ClassifyListBean item) {
        // Setting the state on every bind clears a recycled row that was marked before.
        helper.itemView.setSelected(helper.getAdapterPosition() == selectedPosition);


        JImageView jImageView = helper.getView(R.id.avatar);

        Glide.with(getContext()).load(item.getClassifyImg()).into(jImageView);

        helper.setText(R.id.tv,item.getClassifyName());

    }

    /**
     * notifyDataSetChanged rebinds every row, so the old mark is removed too: moving from row 1 to
     * row 3 redraws row 1 unmarked and row 3 marked.
     */
    public void selectItem(int position) {
        selectedPosition=position;
        notifyDataSetChanged();

    }
}

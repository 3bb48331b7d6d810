/*
 * Binds each post record to one row of a feed list. Every newly created row view is first passed
 * through AutoUtils.auto and then wrapped in a holder. convert loads the author's head image with
 * Glide and fills the name, content, date, title and the two count fields.
 */
package com.dorrevan.myapplication.ui.informationService.adapter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.ui.informationService.bean.RecordsBean;
import com.almevo.utils.AutoUtils;
import com.almevo.widget.MoreStyleImageView;

import java.util.List;

public class InformationListAdapter extends BaseQuickAdapter<RecordsBean, BaseViewHolder> {
    public InformationListAdapter(int layoutResId, List<RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Runs once for each new row view, before the holder is built; recycled holders skip it.
        AutoUtils.auto(view);

        return super.createBaseViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordsBean item) {
        MoreStyleImageView imageView = helper.getView(R.id.avatar);
        Glide.with(getContext()).load(item.getHeadImage()).into(imageView);
        // Takes the name from getUserName, unlike the two Mine adapters, which use getNickName.
        // The title reads "|" + category + "|" + title, so category "A" and title "B" show as
        // "|A|B".
        helper.setText(R.id.tv_name, item.getUserName())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_date, item.getCreateTime())
                .setText(R.id.tv_title, "|" + item.getClassifyName() + "|" + item.getTitle())
                .setText(R.id.tv_num1, item.getReviewCount())
                .setText(R.id.tv_num2, item.getBrowseCount());

    }
}

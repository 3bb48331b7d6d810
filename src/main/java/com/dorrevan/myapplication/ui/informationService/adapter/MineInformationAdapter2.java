/*
 * Binds post records to list rows the same way MineInformationAdapter does: avatar, nickname,
 * "|category|title", content and the two counts. It differs in one field: tv_date always shows the
 * creation time, with no audit status, colour change or reason line.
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

public class MineInformationAdapter2 extends BaseQuickAdapter<RecordsBean, BaseViewHolder> {
    public MineInformationAdapter2(int layoutResId, List<RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);

        return super.createBaseViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordsBean item) {
        MoreStyleImageView imageView = helper.getView(R.id.avatar);
        Glide.with(getContext()).load(item.getHeadImage()).into(imageView);

        helper.setText(R.id.tv_name, item.getNickName());
        helper.setText(R.id.tv_title, "|" + item.getClassifyName() + "|" + item.getTitle());
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_num1, item.getReviewCount());
        helper.setText(R.id.tv_num2, item.getBrowseCount());
        // Because the same text and colour are set for every row, recycled holders carry no state
        // over from earlier items.
        helper.setText(R.id.tv_date, item.getCreateTime());


    }
}

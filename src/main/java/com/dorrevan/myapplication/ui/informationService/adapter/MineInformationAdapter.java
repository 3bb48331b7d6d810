/*
 * Binds the current user's post records to list rows and shows each post's review state in place
 * of a date. The avatar, nickname, title, content and counts are filled the same way as in the
 * other record adapters. The audit status string then picks the label, its colour, and whether the
 * rejection reason line is shown.
 */
package com.dorrevan.myapplication.ui.informationService.adapter;

import android.graphics.Color;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.ui.informationService.bean.RecordsBean;
import com.almevo.utils.AutoUtils;
import com.almevo.widget.MoreStyleImageView;

import java.util.List;

public class MineInformationAdapter extends BaseQuickAdapter<RecordsBean, BaseViewHolder> {
    public MineInformationAdapter(int layoutResId, List<RecordsBean> data) {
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


        // Switching on a String throws NullPointerException when auditStatus is null. A value
        // other than "0", "1" or "2" matches no case, so tv_date and tv_audit_reason keep whatever
        // an earlier binding of this recycled holder left there.
        String auditStatus = item.getAuditStatus();
        switch (auditStatus) {
            case "0":

                helper.setText(R.id.tv_date, "待审核");
                helper.setTextColor(R.id.tv_date, Color.parseColor("#FE9437"));
                // Rows are reused, so statuses 0 and 1 must hide the reason line that a rejected
                // post may have shown in this holder.
                helper.setGone(R.id.tv_audit_reason, true);
                break;
            case "1":
                helper.setText(R.id.tv_date, "审核通过");
                helper.setTextColor(R.id.tv_date, Color.parseColor("#999999"));
                helper.setGone(R.id.tv_audit_reason, true);
                break;
            case "2":
                helper.setText(R.id.tv_date, "审核不通过");
                // Only a rejected post (status "2") fills in and shows the audit reason.
                helper.setText(R.id.tv_audit_reason, item.getAuditReason());
                helper.setTextColor(R.id.tv_date, Color.parseColor("#D0392A"));
                // setVisible is needed here because an earlier status 0 or 1 binding may have set
                // the reason view to gone.
                helper.setVisible(R.id.tv_audit_reason, true);
                break;
        }

    }
}

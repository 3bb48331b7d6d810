/*
 * Binds comment records to list rows with avatar, nickname, date and text. Each row has a delete
 * icon, which is made visible only on comments posted by the user whose id is stored in
 * preferences. Taps on that icon are sent to the adapter's child-click listener, so the deleting
 * itself happens wherever that listener is set.
 */
package com.dorrevan.myapplication.ui.informationService.adapter;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.ui.informationService.bean.ReviewBean;
import com.almevo.utils.AutoUtils;
import com.almevo.utils.SPUtils;
import com.almevo.widget.JImageView;
import com.almevo.widget.MoreStyleImageView;

import java.util.List;

public class ReviewAdapter extends BaseQuickAdapter<ReviewBean.RecordsBean, BaseViewHolder> {


    public ReviewAdapter(int layoutResId, List<ReviewBean.RecordsBean> data) {
        super(layoutResId, data);
        // Registers iv_delete so that taps on it reach the child-click listener rather than only
        // the item-click listener.
        addChildClickViewIds(R.id.iv_delete);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReviewBean.RecordsBean item) {
        MoreStyleImageView imageView = helper.getView(R.id.avatar);
        JImageView deleteIv = helper.getView(R.id.iv_delete);
        // Reads the stored id on every bind; an empty default means no user is signed in.
        String userId = SPUtils.get("userId", "");
        // A row shows the icon (invisible(false)) only when the stored id is non-empty and equals
        // the comment's userId. Every other case, including no stored id, hides it. Both branches
        // set the state, which matters because holders are reused.
        if (!TextUtils.isEmpty(userId)) {
            if (userId.equals(item.getUserId())) {
                deleteIv.invisible(false);
            } else {
                deleteIv.invisible(true);
            }

        } else {
            deleteIv.invisible(true);
        }


        Glide.with(getContext()).load(item.getHeadImage()).into(imageView);
        helper.setText(R.id.tv_name, item.getNickName()).setText(R.id.tv_date, item.getCreateTime()).setText(R.id.tv_content, item.getContent());

    }
}

/*
 * Base for BaseQuickAdapter lists whose holders are this file's ViewHolder. Each new item view
 * passes through AutoUtils.auto, and its context is stored as mActivity before the library builds
 * the holder. ViewHolder's overrides return ViewHolder so that call chains keep its extra helpers.
 */
package com.almevo.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almevo.widget.JEditText;
import com.utils.R;

import java.util.List;

public abstract class JRAdapter<T> extends BaseQuickAdapter<T, JRAdapter.ViewHolder> {
    public Activity mActivity;

    public JRAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public JRAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    @Override
    protected ViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);
        // Overwritten for every holder created; the cast throws if the view's context is not an
        // Activity.
        mActivity = (Activity) view.getContext();
        return super.createBaseViewHolder(view);
    }

    public static class ViewHolder extends BaseViewHolder {
        public ViewHolder(@NonNull View view) {
            super(view);
        }

        @NonNull
        @UiThread
        @Override
        public ViewHolder setText(int viewId, int strId) {
            // The int is first tried as a string resource; if none exists, the number itself is
            // shown, so 42 displays "42".
            try {
                super.setText(viewId, strId);
            } catch (Resources.NotFoundException notFoundException) {
                super.setText(viewId, String.valueOf(strId));
            }
            return this;
        }

        @NonNull
        @Override
        public ViewHolder setText(int viewId, @Nullable CharSequence value) {
            // Only narrows the return type so that chained calls stay on ViewHolder.
            super.setText(viewId, value);
            return this;
        }

        /**
         * Returns the BaseViewHolder type, so a chain continuing after this call loses access to
         * ViewHolder's own helpers.
         */
        public BaseViewHolder setBindTextChange(int id, JEditText.OnChangedAfterTextListener listener) {
            JEditText view = getView(id);
            view.setOnChangedAfterTextListener(listener);
            return this;
        }


        public TextView getTV(int viewId) {
            return getView(viewId);
        }

        public String getString(int viewId) {
            return getTV(viewId).getText().toString();
        }

        public ImageView getIV(int viewId) {
            return getView(viewId);
        }

        public ViewHolder setImageUrl(int viewId, String url) {
            return setImageUrl(viewId, url, 0);
        }

        public ViewHolder setImageUrl(int viewId, String url, int imgRes) {
            // Uses imgRes as the loading placeholder and icon_fail as the error image; the
            // two-argument overload passes 0.
            RequestOptions ro = new RequestOptions().error(R.drawable.icon_fail).placeholder(imgRes);
            Glide.with(itemView).load(url).apply(ro).into(this.getIV(viewId));
            return this;
        }

        /**
         * Returns void, so this call ends a setter chain.
         */
        public void setOnClickListener(int viewId, View.OnClickListener l) {
            getView(viewId).setOnClickListener(l);
        }
    }
}

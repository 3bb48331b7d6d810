/*
 * Row view holder for list-style adapters. A factory inflates the row layout, optionally scales it
 * with AutoUtils, and stores the holder as a tag on the row so that a recycled row hands back its
 * existing holder. Child views found by id are cached, and the setter helpers bind text, colors,
 * drawables and Picasso-loaded images through that cache.
 */
package com.almevo.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.utils.R;

public class CommonViewHolder {
    public Context context;
    public View convertView;
    public ViewGroup parent;
    /**
     * Child views by id, filled lazily by getView and directly by putView, for the one row view
     * this holder belongs to.
     */
    private SparseArray<View> widgets = new SparseArray<>();

    private CommonViewHolder(View convertView, ViewGroup parent) {
        this.convertView = convertView;
        this.parent = parent;
        this.context = parent.getContext();
    }

    /**
     * Both id-based overloads inflate a fresh view on every call, even when convertView is reused
     * and the new view is dropped.
     */
    public static CommonViewHolder creatCViewHolder(View _convertView, int layoutId, ViewGroup parent, boolean isNeedAutoLayout) {
        View localConvertView = View.inflate(parent.getContext(), layoutId, null);
        return creatCViewHolder(_convertView, localConvertView, parent, isNeedAutoLayout, true);
    }

    public static CommonViewHolder creatCViewHolder(View _convertView, int layoutId, ViewGroup parent, boolean isNeedAutoLayout, boolean isHasTag) {
        View localConvertView = View.inflate(parent.getContext(), layoutId, null);
        return creatCViewHolder(_convertView, localConvertView, parent, isNeedAutoLayout, isHasTag);
    }

    /**
     * With isHasTag false, a new holder is built on the inflated view every time and nothing is
     * tagged. Otherwise, a null convertView makes the inflated view the row; that view gets the
     * holder under R.id.tag_holder, and the holder is returned through that tag. A non-null
     * convertView returns the holder it already carries, and localConvertView is discarded.
     */
    public static CommonViewHolder creatCViewHolder(View convertView, View localConvertView, ViewGroup parent, boolean isNeedAutoLayout, boolean isHasTag) {
        CommonViewHolder holder;
        if (!isHasTag) {
            holder = new CommonViewHolder(localConvertView, parent);
            if (isNeedAutoLayout)
                AutoUtils.auto(localConvertView);
            return holder;
        }

        if (convertView == null) {
            holder = new CommonViewHolder(localConvertView, parent);
            if (isNeedAutoLayout)
                AutoUtils.auto(localConvertView);
            localConvertView.setTag(R.id.tag_holder, holder);
            convertView = localConvertView;
        }
        return (CommonViewHolder) convertView.getTag(R.id.tag_holder);
    }

    public void putView(int key, View view) {
        widgets.put(key, view);
    }

    /**
     * The first lookup of an id runs findViewById and caches the result; a missing view is stored
     * as null, so it is searched again on the next call. The cast is unchecked.
     */
    public <T extends View> T getView(int viewID) {
        if (widgets.get(viewID) == null) {
            widgets.put(viewID, convertView.findViewById(viewID));
        }
        return (T) widgets.get(viewID);
    }

    public <T extends View> T getView(int viewID, Class<T> clazz) {
        return getView(viewID);
    }

    public TextView getTV(int viewID) {
        return getView(viewID, TextView.class);
    }

    public ImageView getIV(int viewID) {
        return getView(viewID, ImageView.class);
    }

    public void setText(int viewID, String text) {
        getTV(viewID).setText(text);
    }

    /**
     * colorId goes straight to setTextColor, so it must already be a color int, not a resource id.
     */
    public void setTextColor(int viewID,int colorId){
        getTV(viewID).setTextColor(colorId);
    }

    public void setImageResource(int viewID, int imgRes) {
        getIV(viewID).setImageResource(imgRes);
    }

    public void setImageUrl(int viewID, String url) {
        // A null or empty url clears the image instead of loading it, and drops a load still on its
        // way to this view.
        if (TextUtils.isEmpty(url)) {
            Picasso.get().cancelRequest(getIV(viewID));
            getIV(viewID).setImageBitmap(null);
        } else {
            Picasso.get()
                    .load(url)
                    .noPlaceholder()
                    .into(getIV(viewID));
        }
    }

    /**
     * Same empty-url clearing as the two-argument form; otherwise defaultResID shows while loading
     * and errorResID shows if the load fails.
     */
    public void setImageUrl(int viewID, String url, int defaultResID, int errorResID) {
        if (TextUtils.isEmpty(url)) {
            Picasso.get().cancelRequest(getIV(viewID));
            getIV(viewID).setImageBitmap(null);
        } else {
            Picasso.get()
                    .load(url)
                    .placeholder(defaultResID)
                    .error(errorResID)
                    .into(getIV(viewID));
        }
    }
}

/*
 * A ViewPager PagerAdapter that builds a new page for each position from one layout. It passes the
 * page through AutoUtils.auto, wraps it in a ViewHelper and hands it with the list item to the
 * subclass's convert. Each page view is also its own key: instantiateItem returns it,
 * isViewFromObject compares identity, and destroyItem removes it. setData and setNewData change
 * only the list, so callers must call notifyDataSetChanged themselves.
 */
package com.almevo.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.almevo.base.BaseToolsActivity;
import com.utils.R;

import java.util.List;

public abstract class JPAdapter<T> extends PagerAdapter {
    private List<T> mList;
    private int mLayout;
    protected BaseToolsActivity mActivity;

    public JPAdapter(List<T> list, int layout) {
        mList = list;
        mLayout = layout;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so instantiateItem is never asked to read from it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the page view that instantiateItem returned.
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // mActivity is overwritten on every page creation. This cast, and the one in ViewHelper,
        // throws if the pager's context is not a BaseToolsActivity.
        mActivity = (BaseToolsActivity) container.getContext();
        View itemView = LayoutInflater.from(container.getContext())
                .inflate(mLayout, container, false);
        container.addView(itemView);
        AutoUtils.auto(itemView);
        ViewHelper mHelper = new ViewHelper(itemView);
        // The position is trusted to be below getCount, so there is no bounds check.
        convert(mHelper, mList.get(position), position);
        return itemView;
    }

    public void setData(int position, T data) {
        // Replaces the item in place; a page already on screen keeps its old content until it is
        // recreated.
        mList.set(position, data);
    }

    protected abstract void convert(ViewHelper helper, T item, int position);

    public void setNewData(List<T> list) {
        // Keeps the caller's list reference, so later changes to that list show through getData
        // and getCount.
        mList = list;
    }

    public List<T> getData() {
        return mList;
    }

    /**
     * Looks up views with findViewById on every call, without caching; a missing id or wrong view
     * type fails at the caller.
     */
    public static class ViewHelper {
        public View contentView;
        public BaseToolsActivity context;

        public ViewHelper(View view) {
            this.contentView = view;
            context = (BaseToolsActivity) contentView.getContext();
        }

        public <V extends View> V getView(int viewId) {
            return contentView.findViewById(viewId);
        }

        /**
         * viewClass only guides the generic return type and is never used at runtime.
         */
        public <V extends View> V getView(int id, Class<V> viewClass) {
            return getView(id);
        }

        public void setText(int viewId, String text) {
            TextView view = getView(viewId);
            view.setText(text);
        }

        public TextView getTV(int viewId) {
            return getView(viewId);
        }

        public String getString(int viewId) {
            return getTV(viewId).getText().toString();
        }

        /**
         * The int is shown as its decimal text, not looked up as a string resource.
         */
        public void setText(int viewId, int text) {
            setText(viewId, String.valueOf(text));
        }

        public void setImageResource(int viewId, int resid) {
            ImageView iv = getView(viewId);
            iv.setImageResource(resid);
        }

        public void setImageUrl(int viewId, String url) {
            setImageUrl(viewId, url, 0);
        }

        public void setImageUrl(int viewId, String url, int imgRes) {
            // imgRes is the placeholder while loading; icon_fail is shown if Glide fails. The
            // two-argument overload passes 0.
            RequestOptions ro = new RequestOptions().error(R.drawable.icon_fail).placeholder(imgRes);
            Glide.with(contentView).load(url).apply(ro).into(getIV(viewId));
        }

        public ImageView getIV(int viewId) {
            return getView(viewId);
        }
    }

}

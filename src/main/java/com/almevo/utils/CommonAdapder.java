/*
 * Base class for list adapters in which the rows are a data list plus an extra row count, and each
 * row is bound by the subclass's setData(holder, bean, position). getView obtains a
 * CommonViewHolder for the layout and rebinds click and long-click handlers that look up the row's
 * bean at tap time, then calls setData. Rows past the end of the list, or every row when the list
 * is null, get a null bean. setData(List) and addData change the data and notify the list view.
 */
package com.almevo.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 简单适配器
 */
public abstract class CommonAdapder<T> extends BaseAdapter {

    protected List<T> list;          //数据集合
    /**
     * Extra rows added after the list items; it may be negative to show fewer rows.
     */
    protected int count;             //数量
    protected int layout;            //item布局
    protected boolean isAuto;        //是否自动匹配layout

    public CommonAdapder(List<T> list, int layout, boolean isAuto, int count) {
        this.list = list;
        this.layout = layout;
        this.isAuto = isAuto;
        this.count = count;
    }

    public CommonAdapder(List<T> list, int layout, boolean isAuto) {
        this(list, layout, isAuto, 0);
    }

    public CommonAdapder(List<T> list, int layout) {
        this(list, layout, false);
    }
    public CommonAdapder(List<T> list, int layout, int count) {
        this(list, layout, false, count);
    }

    protected abstract void setData(CommonViewHolder helper, T bean, int position);

    /**
     * 刷新数据
     */
    public void setData(List<T> list) {
        // The given list is kept by reference, so later changes to it appear at the next notify.
        this.list = list;
        super.notifyDataSetChanged();
    }

    public void addData(T bean) {
        // With no list the item is dropped, but observers are still notified.
        if (list != null)
            list.add(bean);
        super.notifyDataSetChanged();
    }

    public int getMoreCount() {
        return count;
    }

    @Override
    public int getCount() {
        // The total is list size plus count, floored at 0: 5 items with count 2 give 7 rows, and 5
        // items with count -7 give 0.
        int count = 0;
        if (list == null) {
            if (this.count >= 0)
                count = this.count;
        }else{
            if ((list.size() + this.count) >= 0) {
                count = list.size() + this.count;
            }
        }
        return count;
    }

    @Override
    public T getItem(int position) {
        // Reads the list directly, without the null and size guard that getView uses for extra
        // rows.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CommonViewHolder holder = CommonViewHolder.creatCViewHolder(convertView, layout, parent, isAuto);
        // Listeners are set again on every bind because convertViews are reused across positions;
        // each closure captures the current position.
        holder.convertView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onClick(holder.convertView,
                        list != null && list.size() > position ? list.get(position) : null, position);
            }
        });
        holder.convertView.setOnLongClickListener(v -> {
            if (mOnItemLongClickListener != null) {
                return mOnItemLongClickListener.onClick(holder.convertView,
                        list != null && list.size() > position ? list.get(position) : null, position);
            }
            // Returning false leaves the long press unconsumed when no listener is set.
            return false;
        });
        setData(holder, list != null && list.size() > position ? list.get(position) : null, position);
        return holder.convertView;
    }

    public List<T> getData() {
        return list;
    }

    public T getData(int position){
        // Guards only against a null list, not against a position past its end.
        return list == null ? null : list.get(position);
    }

    public interface OnItemClickListener<T> {
        void onClick(View view, T bean, int position);
    }

    public interface OnItemLongClickListener<T> {
        boolean onClick(View view, T bean, int position);
    }

    private OnItemClickListener<T> mOnItemClickListener;
    private OnItemLongClickListener<T> mOnItemLongClickListener;

    public OnItemClickListener<T> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public OnItemLongClickListener getOnItemLongClickListener() {
        return mOnItemLongClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<T> mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> mOnItemLongClickListener) {
        this.mOnItemLongClickListener = mOnItemLongClickListener;
    }
}

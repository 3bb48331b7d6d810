/*
 * Binds ChooseOriginActivity's annotated fields to views looked up by id and routes clicks on the
 * search text to its onClick method. The one-argument constructor uses the window's decor view as
 * the lookup root. The search view is also kept in its own field so that unbind can detach its
 * click listener. unbind clears every bound field and works only once.
 */
package com.dorrevan.myapplication.ui.tool.addGoods;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.ui.widget.UCTitleBar;
import com.flyco.tablayout.CommonTabLayout;
import com.almevo.widget.JEditText;
import com.almevo.widget.JRecyclerView;
import com.almevo.widget.JTextView;

public class ChooseOriginActivity_ViewBinding implements Unbinder {
    private ChooseOriginActivity target;

    /**
     * Holds the search view so that unbind can remove the listener set on it.
     */
    private View view7f080312;

    public ChooseOriginActivity_ViewBinding(ChooseOriginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChooseOriginActivity_ViewBinding(final ChooseOriginActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", UCTitleBar.class);
        target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", JEditText.class);
        // The search view is looked up untyped first, because it serves as both the tvSearch field
        // and the click source.
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", JTextView.class);
        view7f080312 = view;
        // Butter Knife's debouncing listener drops repeated clicks in quick succession, so one tap
        // triggers one search.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rvAll = Utils.findRequiredViewAsType(source, R.id.rv_all, "field 'rvAll'", JRecyclerView.class);
        target.rvChina = Utils.findRequiredViewAsType(source, R.id.rv_china, "field 'rvChina'", JRecyclerView.class);
        target.mTab = Utils.findRequiredViewAsType(source, R.id.mTab, "field 'mTab'", CommonTabLayout.class);
        target.mLatelyRecycler = Utils.findRequiredViewAsType(source, R.id.latelyRecycler, "field 'mLatelyRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ChooseOriginActivity target = this.target;
        // A second call to unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.etKeyword = null;
        target.tvSearch = null;
        target.rvAll = null;
        target.rvChina = null;
        target.mTab = null;
        target.mLatelyRecycler = null;

        // Detaches the listener so the view no longer holds a reference to the activity.
        view7f080312.setOnClickListener(null);
        view7f080312 = null;
    }
}

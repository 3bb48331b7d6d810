/*
 * Connects InformationListActivity's five view fields to the views in its layout and disconnects
 * them again. The one-argument constructor searches under the activity window's decor view, and
 * the two-argument one accepts any root view. unbind nulls every field and the stored target. A
 * second unbind call throws because the target is already null.
 */
package com.dorrevan.myapplication.ui.informationService;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.ui.widget.UCTitleBar;
import com.almevo.widget.JImageView;
import com.almevo.widget.JRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class InformationListActivity_ViewBinding implements Unbinder {
    private InformationListActivity target;

    @UiThread
    public InformationListActivity_ViewBinding(InformationListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InformationListActivity_ViewBinding(InformationListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type. The
        // quoted field name goes into that error message.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", UCTitleBar.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", JRecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.ivFatie = Utils.findRequiredViewAsType(source, R.id.iv_fatie, "field 'ivFatie'", JImageView.class);
        target.ivWode = Utils.findRequiredViewAsType(source, R.id.iv_wode, "field 'ivWode'", JImageView.class);
    }

    @Override
    public void unbind() {
        InformationListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields means any later unbind hits the check above.
        this.target = null;

        target.titleBar = null;
        target.rv = null;
        target.smartRefreshLayout = null;
        target.ivFatie = null;
        target.ivWode = null;
    }
}

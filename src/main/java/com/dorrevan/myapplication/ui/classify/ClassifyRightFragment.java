/*
 * Shows one category's subcategories in this fragment. init reads a ClassifyBean list and an image
 * URL from the fragment arguments. It loads the URL into the icon and hides the icon when no URL
 * is given. The list is passed to a new ClassifyRightAdapter on rvRight. getRootView supplies the
 * layout resource, and the two focus callbacks do nothing.
 */
package com.dorrevan.myapplication.ui.classify;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.dorrevan.myapplication.ui.classify.adapter.ClassifyRightAdapter;
import com.dorrevan.myapplication.ui.classify.bean.ClassifyBean;
import com.almevo.base.BaseFragment;
import com.almevo.widget.JImageView;
import com.almevo.widget.JRecyclerView;
import com.lx.xiaolongbao.widget.SpacesItemDecoration;
import com.utils.R;

import java.util.ArrayList;

public class ClassifyRightFragment extends BaseFragment {


    @BindView(com.dorrevan.myapplication.R.id.rv_right)
    JRecyclerView rvRight;
    /**
     * This id comes from com.utils.R while rvRight's comes from the app's R; both ids must exist
     * in the inflated layout.
     */
    @BindView(R.id.icon)
    JImageView mIcon;
    ClassifyRightAdapter rightAdapter;

    @Override
    protected int getRootView() {
        return com.dorrevan.myapplication.R.layout.fragment_classify_right;
    }

    @Override
    public void init() {
        // getArguments() must be non-null; a missing "classify" key yields null, which is passed
        // straight to the adapter.
        ArrayList<ClassifyBean> children = getArguments().getParcelableArrayList("classify");
        String image = getArguments().getString("image");
        mIcon.loadImageUrl(image);
        // The null check runs first, so isEmpty is never called on null; the flag is true for both
        // null and "".
        mIcon.gone(image == null || image.isEmpty());
        rightAdapter = new ClassifyRightAdapter(com.dorrevan.myapplication.R.layout.item_class_right, children, getContext());
        rvRight.setAdapter(rightAdapter);
        // The guard stops spacing from stacking if init runs again on the same RecyclerView, since
        // each added decoration would add its offsets again.
        if (rvRight.getItemDecorationCount() == 0) {
            rvRight.addItemDecoration(new SpacesItemDecoration(20, 20));
        }
    }

    @Override
    public void onGetFocus(boolean onVisibility) {

    }

    @Override
    public void onLoseFocus(Fragment toFragment) {

    }

}

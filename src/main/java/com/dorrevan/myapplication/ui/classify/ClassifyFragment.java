/*
 * Shows the shop's classify tree in two linked parts: a list of top-level classifies and a pager
 * with one page for each of them. init wires the views, then asks the server for the tree. When
 * the tree arrives, the left adapter gets it, the first row is selected, and each top-level entry
 * becomes a ClassifyRightFragment whose arguments carry its children and its image. Tapping a row
 * marks it selected and jumps the pager to the same position without animation.
 */
package com.dorrevan.myapplication.ui.classify;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.almevo.widget.JRecyclerView;
import com.almevo.widget.JViewPager;
import com.dorrevan.myapplication.BaseViewFragment;
import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.adapter.ViewPagerAdapter;
import com.dorrevan.myapplication.net.Api;
import com.dorrevan.myapplication.net.JNet;
import com.dorrevan.myapplication.ui.classify.adapter.ClassifyLeftAdapter;
import com.dorrevan.myapplication.ui.classify.bean.ClassifyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's classify tab: the shop's top classifies on the left, the page of the chosen
 * one beside them.
 */
public class ClassifyFragment extends BaseViewFragment {
    /**
     * Created with the fragment, so the click listener can be attached in init before any data has
     * arrived.
     */
    private final ClassifyLeftAdapter leftAdapter = new ClassifyLeftAdapter();

    @Override
    protected int getRootView() {
        return R.layout.fragment_classify;
    }

    @Override
    public void init() {
        JRecyclerView left = mRootView.findViewById(R.id.left);
        JViewPager pages = mRootView.findViewById(R.id.viewpager);
        left.setAdapter(leftAdapter);
        // Pages are built in the order of the left list, so a row's position is its page.
        leftAdapter.setOnItemClickListener((adapter, view, position) -> {
            leftAdapter.setSelectItem(position);
            pages.setCurrentItem(position, false);
        });
        JNet.INSTANCE.rNet(Api.INSTANCE().classifyTree(), this, tree -> {
            List<ClassifyBean> data = tree.getShopClassifyTree();
            leftAdapter.setNewInstance(data);
            // An empty tree selects no row and gives the pager an adapter with no pages.
            if (!data.isEmpty()) leftAdapter.setSelectItem(0);
            List<Fragment> fragments = new ArrayList<>();
            for (ClassifyBean item : data) {
                Bundle arguments = new Bundle();
                // The children are copied into a new ArrayList because putParcelableArrayList
                // takes only an ArrayList.
                arguments.putParcelableArrayList("classify", new ArrayList<>(item.getChildren()));
                arguments.putString("image", item.getClassifyImage());
                ClassifyRightFragment page = new ClassifyRightFragment();
                page.setArguments(arguments);
                fragments.add(page);
            }
            // The child fragment manager ties the pages to this fragment's lifecycle.
            pages.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragments));
            // Set to the page count so that every page is kept once built instead of being
            // recreated on switching.
            pages.setOffscreenPageLimit(fragments.size());
            return null;
        });
    }

    /**
     * Nothing happens on focus changes; the tree is loaded only once, in init.
     */
    @Override
    public void onGetFocus(boolean hasFocus) {
    }

    @Override
    public void onLoseFocus(Fragment toFragment) {
    }
}

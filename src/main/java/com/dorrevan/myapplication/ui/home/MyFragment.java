package com.dorrevan.myapplication.ui.home;

import androidx.fragment.app.Fragment;

import com.almevo.base.EventMgsBean;
import com.dorrevan.myapplication.BaseViewFragment;
import com.dorrevan.myapplication.R;

/**
 * The mine tab. Event key 1000 reloads it.
 */
public class MyFragment extends BaseViewFragment {

    @Override
    protected int getRootView() {
        return R.layout.fragment_my;
    }

    @Override
    public void init() {
    }

    @Override
    public void onGetFocus(boolean hasFocus) {
    }

    @Override
    public void onLoseFocus(Fragment toFargment) {
    }

    @Override
    public void onReceiveEvent(EventMgsBean eventMgsBean) {
        if (eventMgsBean.getKey() == 1000) init();
    }
}

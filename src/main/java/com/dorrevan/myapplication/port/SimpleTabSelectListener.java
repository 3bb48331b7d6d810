/*
 * Lets tab listeners implement only the selection callback, because reselecting the current tab is
 * ignored here.
 */
package com.dorrevan.myapplication.port;

import com.flyco.tablayout.listener.OnTabSelectListener;

public abstract class SimpleTabSelectListener implements OnTabSelectListener {
    /**
     * 重复选中时默认不处理
     *
     * @param position
     */
    @Override
    public void onTabReselect(int position) {
    }
}

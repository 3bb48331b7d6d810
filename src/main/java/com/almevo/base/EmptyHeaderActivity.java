/*
 * Base layout activity without a header: the header layout id is 0 and header setup does nothing.
 */
package com.almevo.base;

import android.view.View;

public abstract class EmptyHeaderActivity extends BaseLayoutActivity {

    @Override
    protected int getHeaderLayout() {
        return 0;
    }

    @Override
    protected void initHeader(View footerView) {

    }
}

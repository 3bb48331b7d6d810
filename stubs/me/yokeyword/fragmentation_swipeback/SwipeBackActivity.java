// Stand-in for Fragmentation's SwipeBackActivity (not served by any registry): an
// AppCompatActivity with a swipe-back switch.
package me.yokeyword.fragmentation_swipeback;

import androidx.appcompat.app.AppCompatActivity;

public class SwipeBackActivity extends AppCompatActivity {
    private SwipeBackLayout swipeBackLayout;

    public SwipeBackLayout getSwipeBackLayout() {
        if (swipeBackLayout == null) swipeBackLayout = new SwipeBackLayout(this);
        return swipeBackLayout;
    }
}

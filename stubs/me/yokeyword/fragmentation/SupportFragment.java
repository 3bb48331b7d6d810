// Stand-in for Fragmentation's SupportFragment (not served by any registry): an androidx Fragment
// whose onLazyInitView runs once, the first time it is resumed while visible to the user.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class SupportFragment extends Fragment implements ISupportFragment {
    private boolean lazyInitDone;
    private Bundle savedState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyInit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) lazyInit();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) lazyInit();
    }

    private void lazyInit() {
        if (lazyInitDone || !isResumed() || isHidden() || !getUserVisibleHint() || getView() == null) return;
        lazyInitDone = true;
        onLazyInitView(savedState);
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
    }
}

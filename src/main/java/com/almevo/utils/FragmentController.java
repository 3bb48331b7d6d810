/*
 * Switches between a fixed set of fragments from a row of tab views. It either shows and hides
 * them in a container id through FragmentManager or, with the ViewPager constructor, follows and
 * sets the pager's page. Tab child j maps to fragment j. A click fires the top-click listener,
 * stops if that tab is already current, lets the switch listener veto, then switches and marks the
 * tab selected. The host forwards onStart and onStop for focus callbacks and calls recover after
 * the activity is recreated.
 */
package com.almevo.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.almevo.base.BaseController;
import com.almevo.base.BaseFragment;
import com.almevo.base.BaseToolsActivity;

public class FragmentController extends BaseController {
    /***控件类***/
    private ViewPager mViewPager;

    private BaseToolsActivity mActivity;
    /**
     * Fragment now shown; null until the first switch, and getCurrentIndex finds it by identity in
     * mFragments.
     */
    private BaseFragment mCurrentFragment;//当前Fragment
    private BaseFragment[] mFragments;//所有的Fragment
    /***布局集合类***/
    private ViewGroup mViewGroup;
    /**
     * Class-name tags used when adding each fragment, so recover can find the fragments again;
     * only the container constructors set them.
     */
    private String mTags[];
    /**
     * Starts true so the first onStart, which follows construction with the first fragment already
     * shown, sends no focus callback.
     */
    private boolean isInitialize = true;//用来判断是不是初始化的
    private OnFragmentSwitchListener mOnFragmentSwitchListener;
    private OnTopClickListener mOnTopClickListener;
    private int mViewId;

    /**
     * 添加指定id对应的Fragment集合
     *
     * @param activity  底层activity
     * @param viewId    View的id
     * @param viewGroup 他所控制的所有的View
     * @param fragments 所有的Fragment
     */
    public FragmentController(BaseToolsActivity activity,
                              int viewId, ViewGroup viewGroup, int current, BaseFragment... fragments) {
        // Tags are built before any transaction so they match the ones switchFragment uses; with
        // mCurrentFragment still null, switchFragment(current) only adds the first fragment.
        isInitialize = true;
        this.mActivity = activity;
        this.mFragments = fragments;
        mTags = new String[mFragments.length];
        for (int index = 0; index < mFragments.length; index++) {
            mTags[index] = mFragments[index].getClass().getName();
        }
        mViewId = viewId;
        mViewGroup = viewGroup;
        bindLayout();
        switchFragment(current);
        selector(current);
    }

    /**
     * 创建ViewPager的监听事件
     */
    private void bindPage(int current) {
        ViewPager.OnPageChangeListener myOnPageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int index) {
                if (mCurrentFragment != null) {
                    mCurrentFragment.onLoseFocus(mCurrentFragment);
                    mFragments[index].onGetFocus(true);
                }
                mCurrentFragment = mFragments[index];
                selector(index);
            }

            @Override
            public void onPageScrolled(int arg0, float point, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        };
        // The listener keeps mCurrentFragment and the tab selection in step with the page, and
        // moves focus from the old fragment to the new one.
        mViewPager.addOnPageChangeListener(myOnPageChangeListener);
        //初始位置不为0时，先执行一次选中回调
        if (current != 0) {
            myOnPageChangeListener.onPageSelected(current);
        }
        mCurrentFragment = mFragments[0];
        mViewPager.setCurrentItem(current);
        selector(current);
    }

    /**
     * 添加指定对应的Fragment集合
     *
     * @param activity  底层activity
     * @param viewPager ViewPager
     * @param fragments 所有的Fragment
     */
    public FragmentController(BaseToolsActivity activity,
                              ViewPager viewPager, ViewGroup viewGroup, int current, BaseFragment... fragments) {
        // Pager mode leaves mTags unset, so recover changes nothing, and mViewId stays 0.
        this.mActivity = activity;
        this.mFragments = fragments;
        this.mViewGroup = viewGroup;
        this.mViewPager = viewPager;
        bindLayout();
        bindPage(current);
    }

    /**
     * 添加指定对应的Fragment集合（长期存在）
     *
     * @param activity  底层activity
     * @param viewId    内容View的id
     * @param fragments 所有的Fragment
     */
    public FragmentController(BaseToolsActivity activity,
                              int viewId, int current, BaseFragment... fragments) {
        // No tab row: bindLayout and selector return at once, and switching happens only through
        // startFragment.
        this(activity, viewId, null, current, fragments);
    }

    /**
     * 绑定布局点击事件
     */
    private void bindLayout() {
        if (mViewGroup == null) {
            return;
        }
        for (int j = 0; j < mViewGroup.getChildCount(); j++) {
            // The child's position is stored as its tag, so child j opens fragment j; the row
            // should hold no more children than there are fragments.
            mViewGroup.getChildAt(j).setTag(j);
            mViewGroup.getChildAt(j).setOnClickListener(v -> {
                int index = (int) v.getTag();
                if (mOnTopClickListener != null) {
                    mOnTopClickListener.onTopClick(index);
                }
                // Re-clicking the current tab stops after the top-click callback.
                if (index == getCurrentIndex()) {
                    return;
                }
                /*frgment切换监听事件*/
                if (mOnFragmentSwitchListener != null) {
                    // A switch listener returning true cancels the switch, leaving tabs and
                    // fragment unchanged.
                    if (mOnFragmentSwitchListener.onSwitch(v, index)) {
                        return;
                    }
                }
                // In pager mode only the page is set here; focus callbacks come from the page
                // listener.
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(index);
                    selector(index);
                } else {
                    startFragment(index);
                }
            });
        }
    }


    @Override
    protected void init() {

    }

    /**
     * 选择的布局内容
     *
     * @param current
     */
    private void selector(int current) {
        // Clears selection on all tabs, then selects the current one. A tab that is a ViewGroup
        // has its direct children toggled instead of itself, so an icon and a label inside one tab
        // change together.
        if (mViewGroup == null) {
            return;
        }
        for (int i = 0; i < mViewGroup.getChildCount(); i++) {
            View v = mViewGroup.getChildAt(i);
            if (v instanceof ViewGroup) {
                for (int n = 0; n < ((ViewGroup) v).getChildCount(); n++) {
                    ((ViewGroup) v).getChildAt(n).setSelected(false);
                }
            } else {
                v.setSelected(false);
            }
        }

        View view = mViewGroup.getChildAt(current);
        if (view instanceof ViewGroup) {
            for (int n = 0; n < ((ViewGroup) view).getChildCount(); n++) {
                ((ViewGroup) view).getChildAt(n).setSelected(true);
            }
        } else {
            view.setSelected(true);
        }
    }

    /**
     * 指定某一个添加的Fragment
     *
     * @param clazz 需要添加的Fragment
     */
    public <T extends BaseFragment> void startFragment(Class<T> clazz) {
        // Matches the exact class, not subclasses; with no match it falls back to index 0.
        int index = 0;
        for (int i = 0; i < getFragments().length; i++) {
            if (getFragments()[i].getClass() == clazz) {
                index = i;
                break;
            }
        }
        startFragment(index);
    }

    /**
     * 切换到某一个特定的fragment
     *
     * @param index fragment的位置
     */
    public void startFragment(int index) {
        selector(index);
        switchFragment(index);
    }

    /**
     * 切换Fragment
     */
    private void switchFragment(int index) {
        // The first call only adds the fragment. Later calls tell the old fragment it loses focus
        // to the new one and hide it. They then either add the new one, with no onGetFocus on that
        // first add, or show it and call onGetFocus(true). commitAllowingStateLoss lets a switch
        // go through even after the activity has saved its state.
        BaseFragment to = mFragments[index];
        FragmentTransaction mFragmentTransaction = mActivity.getSupportFragmentManager().beginTransaction();
        if (mCurrentFragment == null) {
            mCurrentFragment = to;
            mFragmentTransaction.add(mViewId, mFragments[index], mFragments[index].getClass().getName()).commitAllowingStateLoss();
        } else {
            mCurrentFragment.onLoseFocus(to);
            if (!to.isAdded()) {
                mFragmentTransaction.hide(mCurrentFragment).add(mViewId, to, to.getClass().getName()).commitAllowingStateLoss();
            } else {
                to.onGetFocus(true);
                mFragmentTransaction.hide(mCurrentFragment).show(to).commitAllowingStateLoss();
            }
            mCurrentFragment = to;
        }
    }

    /**
     * 用于获取当前activity所在的Fragment
     *
     * @return 返回当前activity所在的Fragment
     */
    public BaseFragment getCurrentFragment() {
        return mCurrentFragment;
    }

    /**
     * 用于获取所有的Fragment
     *
     * @return 返回所有的Fragment集合
     */
    public BaseFragment[] getFragments() {
        return mFragments;
    }

    public <T extends BaseFragment> BaseFragment getFragment(Class<T> clazz) {
        for (BaseFragment fragment : getFragments()) {
            if (fragment.getClass() == clazz) {
                return fragment;
            }
        }
        // A missing class is reported as a NullPointerException rather than returned as null.
        throw new NullPointerException("该Fragment不存在");
    }

    /**
     * 用于获取当前activity所在的Fragment的对应的位置
     *
     * @return 所在的Fragment的位置
     */
    public int getCurrentIndex() {
        for (int i = 0; i < mFragments.length; i++) {
            // Identity match; a null or unknown current fragment reads as index 0.
            if (mFragments[i] == mCurrentFragment) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 缓存指定的Fragment
     *
     * @param index 缓存的下标
     */
    public void cache(int index) {
        // Adds the fragment hidden ahead of time, so a later switch to it takes the show path and
        // gets onGetFocus(true).
        FragmentTransaction mFragmentTransaction = mActivity.getSupportFragmentManager().beginTransaction();
        mFragmentTransaction.add(mViewId, mFragments[index], mFragments[index].getClass().getName()).hide(mFragments[index]).commitAllowingStateLoss();
    }

    /**
     * 清除所有的Fragment相关的数据
     */
    public void removeAll() {
        // Removes every fragment in one transaction.
        FragmentTransaction mFragmentTransaction = mActivity.getSupportFragmentManager().beginTransaction();
        for (BaseFragment mFragment : mFragments) {
            mFragmentTransaction.remove(mFragment);
        }
        mFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 当activity启动时调用
     */
    public void onStart() {
        // Skips only the first call after construction; each later start tells the current
        // fragment it regained focus, with false.
        if (isInitialize) {
            isInitialize = false;
            return;
        }
        if (mCurrentFragment != null) {
            mCurrentFragment.onGetFocus(false);
        }
    }

    /**
     * 当activity停止时调用
     */
    public void onStop() {
        // Passes the current fragment as its own target, whereas a switch passes the fragment
        // being switched to.
        if (mCurrentFragment != null) {
            mCurrentFragment.onLoseFocus(mCurrentFragment);
        }
    }

    /**
     * 设置OnFragmentSwitchListener
     */
    public void setOnFragmentSwitchListener(OnFragmentSwitchListener l) {
        mOnFragmentSwitchListener = l;
    }

    /**
     * Fragment切换时的回调接口
     */
    public interface OnFragmentSwitchListener {
        boolean onSwitch(View view, int index);
    }

    /**
     * 根据fragment移除该fragment对应的标题部分的布局（container是一样的）
     *
     * @param clazz 要移除的Fragment对应的Class
     */
    public <T extends BaseFragment> void gone(Class<T> clazz) {

        for (int i = 0; i < getFragments().length; i++) {
            if (getFragments()[i].getClass() == clazz) {
                // Needs the tab row. Whichever tab is hidden, the current page then steps back
                // one: current 2 moves to 1, while current 0 stays put.
                mViewGroup.getChildAt(i).setVisibility(View.GONE);

                int index = Math.max(getCurrentIndex() - 1, 0);
                if (index != getCurrentIndex()) {
                    startFragment(index);
                }
                return;

            }
        }
    }


    /**
     * 当重置系统底层activity是回调该方法，实现activity关联的重设置
     *
     * @param activity 底层activity
     */
    public void recover(BaseToolsActivity activity) {
        // Rebinds the fragments from the new activity's manager by class-name tag. Any fragment
        // not found becomes null. In pager mode there are no tags: the pager keeps its fragments.
        this.mActivity = activity;
        FragmentManager manager = mActivity.getSupportFragmentManager();
        for (int i = 0; mTags != null && i < mFragments.length; i++) {
            mFragments[i] = (BaseFragment) manager.findFragmentByTag(mTags[i]);
        }
    }

    public interface OnTopClickListener {
        void onTopClick(int index);
    }

    public void setOnTopClickListener(OnTopClickListener onTopClickListener) {
        this.mOnTopClickListener = onTopClickListener;
    }
}

/*
 * Pages a fixed list of fragments. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible
 * page reach the resumed state. destroyAllFragment removes every listed fragment from the same
 * manager in one synchronous transaction.
 */
package com.dorrevan.myapplication.adapter;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> list;
    private final FragmentManager mFragmentManager;

    public ViewPagerAdapter(FragmentManager fm, List<? extends Fragment> list) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.list = list;
        this.mFragmentManager = fm;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Called only for positions below getCount, so list.get stays in range.
        return list.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages instead of failing.
        return list == null ? 0 : list.size();
    }

    @SuppressLint("CommitTransaction")
    public void destroyAllFragment() {
        if (mFragmentManager != null && list != null) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            for(Fragment fragment : list) {
                transaction.remove(fragment);
            }
            // commitNow applies the removals before returning, rather than queueing them.
            transaction.commitNow();
        }
    }
}

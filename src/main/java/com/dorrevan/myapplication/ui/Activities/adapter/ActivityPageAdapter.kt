/*
 * Supplies one ActivityGoodsFragment per ClassifyBean in data, so the page count equals data.size.
 * Each fragment gets the category's classifyId under "ID" and the shared type under "TYPE" in its
 * arguments Bundle. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed.
 */
package com.dorrevan.myapplication.ui.Activities.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.dorrevan.myapplication.ui.Activities.ActivityGoodsFragment
import com.dorrevan.myapplication.ui.classify.bean.ClassifyBean

class ActivityPageAdapter(fm: FragmentManager, val data: List<ClassifyBean>, val type: String) :

    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        val fragment = ActivityGoodsFragment()
        val bundle = Bundle()
        bundle.putString("ID", data[position].classifyId)
        bundle.putString("TYPE", type)
        fragment.arguments = bundle
        return fragment
    }

    override fun getCount(): Int {
        return data.size
    }


}

/*
 * Hosts the transaction and goods statistics pages in a swipeable pager with a sliding tab strip,
 * and sends an event to each page when it becomes the selected one.
 */
package com.dorrevan.myapplication.ui.tool.data

import android.view.View

import com.dorrevan.myapplication.KotlinFragment
import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.adapter.ViewPagerAdapter
import com.flyco.tablayout.SlidingTabLayout
import com.almevo.base.BaseSupportFragment
import com.almevo.base.EventBean
import com.almevo.base.LayoutRes
import com.almevo.widget.JViewPager

import androidx.viewpager.widget.ViewPager

@LayoutRes(res = R.layout.fragment_v_data_center)
class VDataCenterFragment : BaseSupportFragment(){//数据中心：交易数据、商品数据

    /**
     * Built once on first access, so the adapter and the page listener share the same instances.
     * List order must match the tab titles given in initLayout.
     */
    val fragments: List<KotlinFragment> by lazy {
        listOf<KotlinFragment>(TradingDataFragment(), GoodsDataFragment())
    }

    override fun initLayout(view: View) {
        requireView().findViewById<JViewPager>(R.id.viewPage).adapter = ViewPagerAdapter(childFragmentManager,  fragments)

        requireView().findViewById<SlidingTabLayout>(R.id.tab).setViewPager(requireView().findViewById<JViewPager>(R.id.viewPage), arrayOf("交易数据", "商品数据"))

        requireView().findViewById<JViewPager>(R.id.viewPage).addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener(){
            override fun onPageSelected(position: Int) {
                // position indexes directly into fragments, so the selected page receives an
                // EventBean with code 0 and no payload.
                fragments[position].onSendEvent(EventBean(0, null))
            }
        })
    }
}

/*
 * Hosts two coupon list tabs in a view pager with sliding tab titles. The first tab asks for
 * status "1" and the second for status "0". The header shows a title and an action that opens
 * AddCouponsActivity. Events that reach the activity are passed to GlobalEvent.dispatchEvent
 * together with the pager's adapter.
 */
package com.dorrevan.myapplication.ui.tool.coupons

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.adapter.ViewPagerAdapter
import com.dorrevan.myapplication.ui.global.GlobalEvent
import com.dorrevan.myapplication.ui.header.CommonHeaderActivity
import com.flyco.tablayout.SlidingTabLayout
import com.almevo.base.BaseSupportFragment
import com.almevo.base.EventMgsBean
import com.almevo.widget.JViewPager

class CouponsActivity : CommonHeaderActivity() {
    /**
     * Lazy, so the same two instances receive their arguments and are then handed to the adapter.
     * List order is tab order.
     */
    val fragments: List<BaseSupportFragment> by lazy {
        listOf(
            CouponsActiveFragment(), CouponsActiveFragment()
        )
    }

    override fun onCreateView(savedInstanceState: Bundle?) {
        addContentView(R.layout.act_coupons)
    }

    override fun initLayout() {
        setTitle("优惠券")
        setRight("添加") {
            AddCouponsActivity.launch(mActivity)
        }
        // Arguments are set before the adapter is built, so each fragment can read its status when
        // it loads.
        fragments[0].arguments = Bundle().apply {
            putString("status", "1")
        }
        fragments[1].arguments = Bundle().apply {
            putString("status", "0")
        }
        findViewById<JViewPager>(R.id.viewPage).adapter =
            ViewPagerAdapter(supportFragmentManager, fragments)
        // The titles array has two entries in fragment order, matching the two fragments.
        findViewById<SlidingTabLayout>(R.id.tab).setViewPager(
            findViewById(R.id.viewPage),
            arrayOf("生效中", "已失效")
        )
    }

    companion object {
        fun launch(context: Context) {
            Intent(context, CouponsActivity::class.java).let {
                context.startActivity(it)
            }
        }
    }

    override fun onReceiveEvent(event: EventMgsBean) {
        // The cast relies on initLayout having set a ViewPagerAdapter on this pager.
        GlobalEvent.dispatchEvent(
            findViewById<JViewPager>(R.id.viewPage).adapter as ViewPagerAdapter,
            event
        )
    }
}

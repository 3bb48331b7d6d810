/*
 * Shows a tabbed list of promotional goods with an optional banner above it. initLayout starts two
 * separate requests: one loads the banner image and the other loads a category tree that fills
 * both the pager and its tabs. Both the banner request and the page adapter read the "TYPE" extra
 * that launch puts on the intent.
 */
package com.dorrevan.myapplication.ui.Activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.net.Api
import com.dorrevan.myapplication.net.JNet
import com.dorrevan.myapplication.ui.Activities.adapter.ActivityPageAdapter
import com.dorrevan.myapplication.ui.header.CommonHeaderActivity
import com.flyco.tablayout.SlidingTabLayout
import com.almevo.utils.ListUtils
import com.almevo.utils.SPUtils
import com.almevo.widget.JImageView
import com.almevo.widget.JViewPager

class ActivityGoodsActivity : CommonHeaderActivity() {

    companion object {
        /**
         * Uses "PRODUCT" as the "TYPE" extra; the overload below lets the caller pick the type
         * instead.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, ActivityGoodsActivity::class.java).apply {
                putExtra("TYPE", "PRODUCT")
            })
        }

        fun launch(context: Context, type: String) {
            context.startActivity(Intent(context, ActivityGoodsActivity::class.java).apply {
                putExtra("TYPE", type)
            })
        }
    }

    override fun onCreateView(savedInstanceState: Bundle?) {
        addContentView(R.layout.activity_activity_goods)
    }

    override fun initLayout() {
        setTitle("活动商品")
        // The two requests do not depend on each other, and each callback touches only its own
        // views.
        requestAdvertising()
        requestClassify()
    }

    private fun requestAdvertising() {
        JNet.rNet(Api.INSTANCE().advertisingActivityGoods(HashMap<String, String>().apply {
            // cityId comes from stored preferences, falls back to 0 when none is saved, and is
            // sent as a string.
            put("cityId", SPUtils.get("cityId", 0).toString())
            // The !! throws if the activity was started without a "TYPE" extra, so it should be
            // opened through launch.
            put("type", intent.getStringExtra("TYPE")!!)
        }), this) {
            findViewById<JImageView>(R.id.icon).loadImageUrl(it.advertising)
            // Hides the banner when the returned advertising URL is null or empty.
            findViewById<JImageView>(R.id.icon).gone(it.advertising.isNullOrEmpty())
        }
    }

    private fun requestClassify() {
        JNet.rNet(Api.INSTANCE().classify, this) {
            findViewById<JViewPager>(R.id.viewPage).adapter = ActivityPageAdapter(supportFragmentManager, it.shopClassifyTree, intent.getStringExtra("TYPE")!!)
            // Tab titles are taken from classifyName of the same shopClassifyTree list the adapter
            // receives, so each tab stays in the same order as its page.
            findViewById<SlidingTabLayout>(R.id.tab).setViewPager(findViewById(R.id.viewPage), ListUtils.extract<String>(it.shopClassifyTree, "classifyName").toTypedArray())
        }
    }

}

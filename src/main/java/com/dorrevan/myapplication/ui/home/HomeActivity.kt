/*
 * Hosts the app's three main tabs. onCreate fixes the screen scaling, inflates the layout, scales
 * the inflated views, and hands the content frame, the tab bar and the three fragments to a
 * FragmentController that starts at index 0.
 */
package com.dorrevan.myapplication.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import com.almevo.base.BaseToolsActivity
import com.almevo.utils.AutoUtils
import com.almevo.utils.DeviceInfo
import com.almevo.utils.FragmentController
import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.ui.classify.ClassifyFragment

/**
 * The home screen: the home, classify and mine tabs, hosted in this activity's FragmentManager.
 */
class HomeActivity : BaseToolsActivity() {
    companion object {
        @JvmStatic
        fun launch(context: Context) {
            // No FLAG_ACTIVITY_NEW_TASK is added, so context should be an activity.
            context.startActivity(Intent(context, HomeActivity::class.java))
        }
    }

    lateinit var controller: FragmentController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AutoUtils.setSize(this, false, DeviceInfo.UI_WIDTH, DeviceInfo.UI_HEIGHT)
        setContentView(R.layout.activity_home)
        // Runs after setContentView so that the layout's views exist.
        AutoUtils.auto(this)
        controller = FragmentController(this, R.id.fl_content, findViewById<ViewGroup>(R.id.ll_tab), 0, HomeFragment(), ClassifyFragment(), MyFragment())
    }
}

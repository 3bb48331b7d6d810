/*
 * Shows the guide pages in a pager with the common header hidden; the companion launch opens it
 * from any Context.
 */
package com.dorrevan.myapplication.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.ui.header.CommonHeaderActivity
import com.dorrevan.myapplication.ui.login.adapter.GuideAdapter
import com.almevo.widget.JViewPager

class GuideActivity : CommonHeaderActivity() {

    companion object {
        fun launch(context: Context) {
            val intent = Intent(context, GuideActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreateView(savedInstanceState: Bundle?) {
        hideHeader()
        addContentView(R.layout.activity_guide)
    }

    /**
     * Finds the pager in the layout that onCreateView added with addContentView and gives it the
     * guide pages through GuideAdapter.
     */
    override fun initLayout() {
       var viewPage = findViewById<JViewPager>(R.id.viewPage)
        viewPage.adapter = GuideAdapter()
    }
}

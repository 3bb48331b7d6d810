/*
 * Screen that hosts two data-center fragments in one container and switches which is visible when
 * the screen orientation changes. Both fragments are loaded together at start, then
 * onConfigurationChanged calls showHideFragment on the same shared pair.
 */
package com.dorrevan.myapplication.ui.tool.data

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle

import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.ui.header.CommonHeaderActivity
import com.almevo.utils.WindowUtils

import me.yokeyword.fragmentation.ISupportFragment

/**
 * 数据中心
 */
class DataCenterActivity : CommonHeaderActivity() {

    /**
     * Lazy creation keeps one pair of instances, so the fragments loaded in initLayout are the
     * same ones later shown and hidden.
     */
    val fragments by lazy {
        arrayOf<ISupportFragment>(VDataCenterFragment(), HDataCenterFragment())
    }

    companion object {
        //外部跳转
        fun launch(context: Context) {
            val intent = Intent(context, DataCenterActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreateView(savedInstanceState: Bundle?) {
        addContentView(R.layout.act_data_center)
    }

    override fun initLayout() {
        setTitle("数据中心")
        // Both fragments are added to frameLayoutData, with index 0 shown first.
        loadMultipleRootFragment(R.id.frameLayoutData, 0, *fragments)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val dm = WindowUtils.getScreenSize(mActivity)
        // Landscape is judged by width against height; it fills the window, hides the header and
        // shows fragments[1].
        if (dm.widthPixels > dm.heightPixels) {
            setWindowFILL(true)
            hideHeader()
            showHideFragment(fragments[1], fragments[0])
        } else {
            setWindowFILL(false)
            showHeader()
            showHideFragment(fragments[0], fragments[1])
        }
    }
}

/*
 * Shows activity_channel inside the common header screen and titles it for choosing suitable sales
 * channels, with no listeners or data attached.
 */
package com.dorrevan.myapplication.ui.tool.addGoods

import android.os.Bundle

import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.ui.header.CommonHeaderActivity

/**
 * 选择适合销售渠道
 */
class ChannelActivity : CommonHeaderActivity() {
    override fun onCreateView(savedInstanceState: Bundle?) {
        addContentView(R.layout.activity_channel)
    }

    override fun initLayout() {
        setTitle("适合销售渠道")
    }
}

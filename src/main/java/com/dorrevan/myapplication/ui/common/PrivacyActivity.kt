/*
 * Shows the privacy agreement text from a string resource under the common header, titled "隐私协议".
 * launch opens it from the given Context.
 */
package com.dorrevan.myapplication.ui.common

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.ui.header.CommonHeaderActivity
import com.almevo.widget.JTextView

class PrivacyActivity : CommonHeaderActivity() {
    override fun onCreateView(savedInstanceState: Bundle?) {
        addContentView(R.layout.act_privacy)
    }

    override fun initLayout() {
        setTitle("隐私协议")
        findViewById<JTextView>(R.id.privacy).text(getString(R.string.privacy))
    }

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, PrivacyActivity::class.java))
        }
    }
}

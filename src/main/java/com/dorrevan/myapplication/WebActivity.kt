/*
 * Header activity that shows one URL, taken from its intent, in a WebView. Links followed inside
 * the page load in the same view. The header title follows the page's own title. When the activity
 * was asked to, finishing it reopens HomeActivity if none is alive. Both launch functions check
 * the URL before starting the activity.
 */
package com.dorrevan.myapplication

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.blankj.utilcode.util.RegexUtils
import com.dorrevan.myapplication.ui.header.CommonHeaderActivity
import com.dorrevan.myapplication.ui.home.HomeActivity
import com.almevo.base.AppManager
import kotlinx.android.synthetic.main.activity_web.*

class WebActivity : CommonHeaderActivity() {

    override fun onCreateView(savedInstanceState: Bundle?) {
        addContentView(R.layout.activity_web)
    }

    override fun initLayout() {
        setTitle(intent.getStringExtra("TITLE"))
        val url = intent.getStringExtra("URL")
        // Both launch functions always put "URL", so the !! only fails if the activity is started
        // some other way.
        webView.loadUrl(url!!)
        val webSettings = webView.settings
        // Scripts, DOM storage and database storage are turned on for pages that depend on them.
        webSettings.javaScriptEnabled = true
        webSettings.defaultTextEncodingName = "utf-8"
        webSettings.loadsImagesAutomatically = true
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        // launch puts no "TITLE": the page's own title fills it and the header once it arrives.
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                intent.putExtra("TITLE", title)
                // A null title clears the header to an empty string.
                setTitle(title ?: "")
            }
        }
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Every navigation is loaded into this same view and reported as handled, so links
                // do not leave the activity.
                view?.loadUrl(url!!)
                return true
            }
        }
    }

    override fun finish() {
        // Home is started only when backToHome was set and AppManager reports no live
        // HomeActivity. For example, opening with backToHome=true while no home exists launches
        // HomeActivity before this one finishes.
        if (intent.getBooleanExtra("backToHome", false) &&
            !AppManager.getInstance().isAlive(HomeActivity::class.java)
        ) {
            HomeActivity.launch(mActivity)
        }
        super.finish()
    }

    companion object {
        fun launch(context: Context, url: String) {
            // A URL that RegexUtils.isURL rejects is dropped silently and nothing is started.
            if (!RegexUtils.isURL(url)) return
            val intent = Intent(context, WebActivity::class.java).apply {
                putExtra("URL", url)
            }
            context.startActivity(intent)
        }

        /**
         * Same check and start, but it also stores backToHome for finish() to read. It defaults to
         * false.
         */
        fun launch(context: Context, url: String, backToHome: Boolean = false) {
            if (!RegexUtils.isURL(url)) return
            val intent = Intent(context, WebActivity::class.java).apply {
                putExtra("URL", url)
                putExtra("backToHome", backToHome)
            }
            context.startActivity(intent)
        }
    }
}

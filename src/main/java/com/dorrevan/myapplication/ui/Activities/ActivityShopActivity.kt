/*
 * Lists activity shops for the TYPE extra, with an optional advertising image as the list header.
 * The companion launchers start the screen with TYPE set to SHOP or CHOICE_SHOP. refresh resets
 * page to 1 and fetches both the advertising and the first shop page, while loadMore fetches only
 * the next shop page. The shop result callback replaces the list on page 1 and appends to it
 * otherwise. onFail steps the page back after a failed load-more and stops both spinners.
 */
package com.dorrevan.myapplication.ui.Activities

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.net.Api
import com.dorrevan.myapplication.net.JNet
import com.dorrevan.myapplication.ui.Activities.adapter.ActivityShopAdapter
import com.dorrevan.myapplication.ui.header.CommonHeaderActivity
import com.almevo.utils.SPUtils
import com.almevo.widget.JImageView
import com.almevo.widget.JRecyclerView
import com.almevo.widget.JView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class ActivityShopActivity : CommonHeaderActivity() {


    val adapter: ActivityShopAdapter by lazy { ActivityShopAdapter() }

    override fun onCreateView(savedInstanceState: Bundle?) {
        addContentView(R.layout.activity_activity_shop)
    }

    override fun initLayout() {
        setTitle("活动店铺")

        findViewById<JRecyclerView>(R.id.jRecyclerView).adapter = adapter
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener { refresh() }
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener { loadMore() }
        // Loads the header and the first page as soon as the layout is ready.
        refresh()
    }

    var page = 1
    fun refresh() {
        page = 1
        // The header is fetched again only on refresh, never on load-more.
        requestAdvertising()
        requestData()
    }

    fun loadMore() {
        // The page is raised before the request; onFail undoes this while a load-more is running,
        // so the same page is asked for next time.
        page++
        requestData()
    }

    override fun onFail(message: String?) {
        super.onFail(message)
        // A failed load-more leaves the page where it was, so the next one asks for it again.
        if (findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).isLoading) page--
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
        // Both are finished because the failure may come from either a refresh or a load-more.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
    }

    private fun requestAdvertising() {
        val map = HashMap<String, String>()
        map["cityId"] = SPUtils.get("cityId", 0).toString()
        // TYPE must be present, as launch and more set it; without it the !! throws.
        map["type"] = intent.getStringExtra("TYPE")!!
        JNet.rNet(Api.INSTANCE().advertisingActivityShop(map), this) {
            // The advertising image is shown as the list header; without one the header is dropped
            if (!it.advertising.isNullOrEmpty()) {
                // Reusing the existing header updates its image in place instead of stacking
                // another header on every refresh.
                if (adapter.hasHeaderLayout()) {
                    adapter.headerLayout?.findViewById<JImageView>(com.utils.R.id.icon)?.loadImageUrl(it.advertising)
                } else {
                    val header = JView.inflate(mActivity, R.layout.adapter_activity_header, null)
                    header.findViewById<JImageView>(com.utils.R.id.icon).loadImageUrl(it.advertising)
                    adapter.addHeaderView(header)
                }
            } else {
                adapter.removeAllHeaderView()
            }
        }
    }

    private fun requestData() {
        val map = HashMap<String, String>()
        map["cityId"] = SPUtils.get("cityId", 0).toString()
        // Sends the same TYPE as the advertising request, so the shops and the header image belong
        // to the same mode.
        map["type"] = intent.getStringExtra("TYPE")!!
        map["pageNo"] = page.toString()
        map["pageSize"] = 10.toString()
        JNet.rNet(Api.INSTANCE().shopList(map), this) {
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
            // Fewer than 10 records turns off load-more; for example, 4 records ends paging, while
            // 10 leaves it on.
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setNoMoreData(it.records.size < 10)
            // Page 1 replaces the list so a refresh drops old shops; later pages are appended.
            if (page == 1) {
                adapter.setNewInstance(it.records)
            } else {
                adapter.addData(it.records)
            }
        }
    }


    companion object {
        /**
         * Opens the screen in SHOP mode.
         */
        fun launch(context: Context) {
            val intent = Intent(context, ActivityShopActivity::class.java)
            intent.putExtra("TYPE", "SHOP")
            context.startActivity(intent)
        }

        /**
         * Opens the same screen in CHOICE_SHOP mode; only the TYPE value sent with both requests
         * differs.
         */
        fun more(context: Context) {
            val intent = Intent(context, ActivityShopActivity::class.java)
            intent.putExtra("TYPE", "CHOICE_SHOP")
            context.startActivity(intent)
        }
    }
}

/*
 * Shows a paged list of activity products for the category ID and TYPE given in the fragment
 * arguments, limited to the stored city. refresh and loadMore set the shared page counter and then
 * call requestData. Its result callback stops both refresh spinners and either replaces or appends
 * the adapter's items, depending on whether page is 1.
 */
package com.dorrevan.myapplication.ui.Activities

import android.view.View

import com.dorrevan.myapplication.KotlinFragment
import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.net.Api
import com.dorrevan.myapplication.net.JNet
import com.dorrevan.myapplication.ui.Activities.adapter.ActivityGoodsAdapter
import com.almevo.base.LayoutRes
import com.almevo.utils.SPUtils
import com.almevo.widget.JRecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

@LayoutRes(res = R.layout.fragment_activity_goods)
class ActivityGoodsFragment : KotlinFragment() {

    val adapter: ActivityGoodsAdapter by lazy { ActivityGoodsAdapter() }

    override fun initLayout(view: View) {
        requireView().findViewById<JRecyclerView>(R.id.jRecyclerView).adapter = adapter
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener { refresh() }
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener { loadMore() }
        // Loads the first page as soon as the layout is ready.
        refresh()
    }

    var page = 1
    fun refresh() {
        page = 1
        requestData()
    }

    fun loadMore() {
        // The page is raised before the request, so requestData asks for the next page; onFail
        // steps it back if a load-more is still running.
        page++
        requestData()
    }

    override fun onFail(message: String?) {
        super.onFail(message)
        // A failed load-more leaves the page where it was, so the next one asks for it again.
        if (requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).isLoading) page--
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        // Both finish calls are made because either a refresh or a load-more may have been
        // running.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
    }

    private fun requestData() {
        val map = HashMap<String, String>()
        // Needs ID and TYPE string arguments; if either is missing, the !! throws before any
        // request is sent.
        map["classifyId"] = arguments!!.getString("ID")!!
        // The stored cityId is read with 0 as the default.
        map["cityId"] = SPUtils.get("cityId", 0).toString()
        map["type"] = arguments!!.getString("TYPE")!!
        map["pageNo"] = page.toString()
        map["pageSize"] = 10.toString()
        JNet.rNet(Api.INSTANCE().activityProductList(map), this) {
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
            // A page shorter than the page size of 10 turns off further load-more; for example, 7
            // records means no more data, while exactly 10 leaves it on.
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setNoMoreData(it.records.size < 10)
            // Page 1 replaces the list so a pull-to-refresh drops stale rows; later pages are
            // appended.
            if (page == 1) {
                adapter.setNewInstance(it.records)
            } else {
                adapter.addData(it.records)
            }
        }
    }
}

/*
 * Shows one status's coupons as a paged list, fetching 10 per page with JNet.rNet and feeding the
 * results into CouponsActiveAdapter. The shared page field links the three paths. Pull-to-refresh
 * and the REFRESH event set it to 1, and load-more raises it before requesting. The success
 * callback uses it to choose between replacing and appending, and onFail steps it back. Tapping an
 * item's child view asks for confirmation, then deletes that coupon on the server and removes it
 * from the list once the call succeeds.
 */
package com.dorrevan.myapplication.ui.tool.coupons

import android.view.View
import com.dorrevan.myapplication.KotlinFragment
import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.bean.RCouponDeleteBean
import com.dorrevan.myapplication.net.Api
import com.dorrevan.myapplication.net.JNet
import com.dorrevan.myapplication.ui.tool.coupons.adapter.CouponsActiveAdapter
import com.dorsatia.guanjia.ui.window.Windows
import com.almevo.base.EventMgsBean
import com.almevo.base.LayoutRes
import com.almevo.widget.JRecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dorrevan.myapplication.constant.Constant

@LayoutRes(res = R.layout.fragment_coupons_active)
class CouponsActiveFragment : KotlinFragment() {
    val adapter: CouponsActiveAdapter by lazy {
        CouponsActiveAdapter()
    }
    /**
     * Page number starting at 1. Callers change it before calling requestData, because the request
     * and its callback both read it.
     */
    var page = 1

    override fun initLayout(view: View) {
        // The first load starts before the adapter is attached. The callback fills the same lazy
        // adapter instance that is attached just below.
        requestData()
        requireView().findViewById<JRecyclerView>(R.id.jRecyclerView).let {
            it.adapter = adapter
        }
        adapter.setOnItemChildClickListener { _, _, position ->
            Windows.showTitlePopWin(
                mActivity,
                "确认要结束优惠券吗？",
                "确认结束后将停止在首页显示该优惠券"
            ) {
                deleteCoupons(adapter.data[position].id)
            }
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setOnRefreshListener {
                page = 1
                requestData()
            }
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setOnLoadMoreListener {
                // Page goes up before the request. If the request fails, onFail steps it back
                // while the layout is still loading.
                page++
                requestData()
            }
    }

    override fun onFail(message: String?) {
        super.onFail(message)
        // A failed load-more leaves the page where it was, so the next one asks for it again.
        if (requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).isLoading) page--
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
        // Both finish calls run whichever action was in progress, so neither spinner is left
        // running.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
    }

    private fun requestData() {
        // Status comes from the fragment's arguments and is null if none were set. CouponsActivity
        // passes "1" or "0".
        JNet.rNet(
            Api.INSTANCE().couponPage(
                mapOf(
                    "status" to arguments?.getString("status"),
                    "pageNo" to page.toString(),
                    "pageSize" to "10"
                )
            ), this
        ) {
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
            // A short page ends paging. For example, 7 records on page 3 turns off load-more,
            // while exactly 10 leaves it on, so the next load-more may return 0 records.
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setNoMoreData(it.records.size < 10)
            // Page 1 comes from a pull-to-refresh or event REFRESH and replaces the list. Later pages
            // are appended.
            if (page == 1) {
                adapter.setNewInstance(it.records)
            } else {
                adapter.addData(it.records)
            }
        }
    }

    private fun deleteCoupons(id: Int) {
        JNet.rNet(Api.INSTANCE().couponDelete(RCouponDeleteBean().apply {
            couponIds = listOf(id)
        }), this) {
            // The item is found by id, not by position. If no item has that id, nothing is
            // removed.
            adapter.apply {
                data.find { item ->
                    item.id == id
                }?.let { item ->
                    remove(item)
                }
            }
        }
    }

    override fun onReceiveEvent(event: EventMgsBean) {
        // Key REFRESH reloads from the first page.
        if (event.key == Constant.Event.REFRESH) {
            // Same reset as pull-to-refresh, so the callback replaces the list.
            page = 1
            requestData()
        }
    }
}

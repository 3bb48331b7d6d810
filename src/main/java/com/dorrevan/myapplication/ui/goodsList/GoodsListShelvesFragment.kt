/*
 * Shows a paged list of goods with one shelves status and lets the user tick SKU rows and put them
 * on the shelves. onLazyInitView wires the list, select-all icon, refresh, load-more and release
 * button, then makes the first request. requestData builds the query from the search text,
 * shelvesStatus, the optional classifyId and page. It flattens each record and its SKUs into
 * adapter rows. page and classifyId are shared by the refresh, load-more, failure and event paths,
 * and a successful release broadcasts REFRESH.
 */
package com.dorrevan.myapplication.ui.goodsList

import android.os.Bundle
import android.view.View
import com.dorrevan.myapplication.KotlinFragment
import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.bean.OperatingPageBean
import com.dorrevan.myapplication.bean.ROperatingShelvesBean
import com.dorrevan.myapplication.ktext.toastS
import com.dorrevan.myapplication.ktext.toastW
import com.dorrevan.myapplication.net.Api
import com.dorrevan.myapplication.net.JNet.rNet
import com.dorrevan.myapplication.ui.global.GlobalEvent
import com.dorrevan.myapplication.ui.goodsList.adapter.GoodsListAdapter
import com.almevo.base.EventMgsBean
import com.almevo.base.LayoutRes
import com.almevo.widget.JImageView
import com.almevo.widget.JRecyclerView
import com.almevo.widget.JTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.ArrayList
import java.util.HashMap
import com.dorrevan.myapplication.constant.Constant

@LayoutRes(res = R.layout.fragment_goods_shelves)
open class GoodsListShelvesFragment : KotlinFragment() {
    /** The shelves status this page lists: "2", off the shelves. */
    protected open val shelvesStatus = "2"

    /**
     * Created on first access and shared by every listener and network callback; it holds the
     * flattened parent and SKU rows.
     */
    val adapter: GoodsListAdapter by lazy { GoodsListAdapter() }
    /**
     * One-based pageNo: refresh and REFRESH reset it to 1, and load-more increments it before
     * requesting.
     */
    var page = 1
    /**
     * Optional classify filter; null or "0" means no classifyId parameter is sent.
     */
    private var classifyId: String? = null

    override fun initLayout(view: View) {

    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        requireView().findViewById<JRecyclerView>(R.id.jRecyclerView).adapter = adapter
        requireView().findViewById<JImageView>(R.id.all).setOnClickListener {
            // With no rows, the select-all tap is ignored, so the icon cannot show selected over
            // an empty list.
            if (adapter.data.isEmpty()) {
                return@setOnClickListener
            }
            requireView().findViewById<JImageView>(R.id.all).isSelected =
                !requireView().findViewById<JImageView>(R.id.all).isSelected
            adapter.setAllSelect(requireView().findViewById<JImageView>(R.id.all).isSelected)

        }
        // The adapter reports select-all changes back, so the icon stays in sync when rows are
        // ticked one by one.
        adapter.onAllSelectChangeListener = { value ->
            requireView().findViewById<JImageView>(R.id.all).setSelected(value)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                .setOnRefreshListener {
                    // Back to the first page so the response replaces the list instead of
                    // appending.
                    page = 1
                    requestData()
                }
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                .setOnLoadMoreListener {
                    page++
                    requestData()
                }
        requireView().findViewById<JTextView>(R.id.release).setOnClickListener { release() }
        requestData()
    }

    override fun onFail(message: String?) {
        super.onFail(message)
        // A failed load-more leaves the page where it was, so the next one asks for it again.
        if (requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).isLoading) page--
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
        // Both are finished because either a refresh or a load-more may have been in progress.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
    }

    fun release() {
        // At least one row must be ticked; otherwise a warning toast is shown and nothing is sent.
        if (adapter.isAllNotSelect) {
            "至少勾选一条".toastW()
            return
        }
        var list = arrayListOf<ROperatingShelvesBean.SkuShelvesInfosBean>()
        // Only BODY rows carry a skuId, so other rows are skipped even when selected.
        adapter.data.forEach {
            // item type 2 is a SKU row
            if (it.itemType == GoodsListAdapter.BODY) {
                if (it.body.isSelect) {
                    list.add(ROperatingShelvesBean.SkuShelvesInfosBean().apply {
                        productId = it.body.productId
                        skuId = it.body.id
                    })
                }
            }
        }

        var bean = ROperatingShelvesBean().apply {
            // Released items are sent with status "1", on the shelves.
            shelvesStatus = "1"
            skuShelvesInfos = list
        }


        // The lambda shows a success toast and asks GoodsListActivity to refresh.
        Api.INSTANCE().operatingShelves(bean).rNet(this) {
            "上架成功".toastS()
            // Key REFRESH is the same key this fragment handles in onReceiveEvent.
            GlobalEvent.sendEvent(GoodsListActivity::class.java, Constant.Event.REFRESH)
        }
    }

    private fun requestData() {
        val paras = HashMap<String, String>()
        paras["keyword"] = GoodsListActivity.searchText
        paras["shelvesStatus"] = shelvesStatus
        if (classifyId != null && classifyId != "0") {
            // The elvis fallback exists because a mutable property cannot be smart-cast; the check
            // above already excludes null.
            paras["classifyId"] = classifyId ?: ""
        }
        paras["pageNo"] = page.toString()
        // Page size 10 is the same threshold as the no-more-data check below.
        paras["pageSize"] = "10"
        Api.INSTANCE().operatingPage(paras)
                .rNet<OperatingPageBean>(this) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
                    requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                    // Fewer than 10 records ends paging. A last page of exactly 10 leaves
                    // load-more on, and the next request returns 0 records and then sets it.
                    requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                        .setNoMoreData(it.getRecords().size < 10)

                    // Each record is followed by its SKU rows. A record with 2 SKUs gives 3 rows;
                    // a null skuList gives just the parent row.
                    val parents = ArrayList<GoodsListAdapter.ItemEntity>()
                    it.getRecords().forEach { parent ->
                        parents.add(GoodsListAdapter.ItemEntity(parent))
                        parent.skuList?.forEach {
                            parents.add(GoodsListAdapter.ItemEntity(it))
                        }
                    }
                    // The first page replaces the adapter data, and later pages append to it.
                    if (page == 1) {
                        adapter.setNewInstance(parents)
                    } else {
                        adapter.addData(parents)
                    }
                }
    }


    fun getClassifyId(): String? {
        return classifyId
    }

    /**
     * Only stores the filter; it takes effect on the next requestData.
     */
    fun setClassifyId(classifyId: String?): Unit {
        this.classifyId = classifyId
    }


    override fun onReceiveEvent(event: EventMgsBean) {
        if (event.key == Constant.Event.REFRESH) {
            // Key REFRESH replaces the classify filter with the event value and reloads from page 1; a
            // null value drops the filter.
            classifyId = event.value as String?
            page = 1
            requestData()
        }
    }


}

/*
 * Shows a paged list of goods with shelves status "1", filtered by GoodsListActivity.searchText
 * and an optional classify id, and lets the user take the selected SKUs off the shelf in one
 * request. Each response record is flattened into adapter items: the record first, then its SKUs.
 * The select-all icon and the adapter stay in step in both directions, through the icon's click
 * handler and the adapter's callback. `page` is shared state: refresh resets it to 1, load-more
 * raises it before requesting, and onFail lowers it again after a failed load-more.
 */
package com.dorrevan.myapplication.ui.goodsList

import android.os.Bundle
import android.view.View
import com.dorrevan.myapplication.KotlinFragment
import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.bean.ROperatingShelvesBean
import com.dorrevan.myapplication.ktext.toastS
import com.dorrevan.myapplication.ktext.toastW
import com.dorrevan.myapplication.net.Api
import com.dorrevan.myapplication.net.JNet
import com.dorrevan.myapplication.ui.global.GlobalEvent
import com.dorrevan.myapplication.ui.goodsList.adapter.GoodsListAdapter
import com.almevo.base.EventMgsBean
import com.almevo.base.LayoutRes
import com.almevo.widget.JImageView
import com.almevo.widget.JRecyclerView
import com.almevo.widget.JTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dorrevan.myapplication.constant.Constant

@LayoutRes(res = R.layout.fragment_goods_list)
class GoodsListFragment : KotlinFragment() {

    val adapter by lazy { GoodsListAdapter() }
    var classifyId: String? = null
    /**
     * One-based page number sent as pageNo; requestData replaces the adapter data when it is 1 and
     * appends otherwise.
     */
    var page = 1

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        requireView().findViewById<JRecyclerView>(R.id.jRecyclerView).adapter = adapter

        requireView().findViewById<JImageView>(R.id.all).setOnClickListener {
            // Clicks on an empty list are ignored, so the icon never shows selected when there is
            // nothing to select.
            if (adapter.data.isEmpty()) return@setOnClickListener
            requireView().findViewById<JImageView>(R.id.all).isSelected =
                !requireView().findViewById<JImageView>(R.id.all).isSelected
            adapter.setAllSelect(requireView().findViewById<JImageView>(R.id.all).isSelected)
        }

        // Copies the all-selected state the adapter reports back onto the icon, the reverse of the
        // click handler above.
        adapter.onAllSelectChangeListener = {
            requireView().findViewById<JImageView>(R.id.all).isSelected = it
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setOnRefreshListener {
                page = 1
                requestData()
            }

        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setOnLoadMoreListener {
                // Raised before the request goes out; onFail undoes it if the load fails.
                page++
                requestData()
            }

        requireView().findViewById<JTextView>(R.id.offline).setOnClickListener {
            offline()
        }

        requestData()
    }

    override fun initLayout(view: View) {
    }

    override fun onFail(message: String?) {
        super.onFail(message)
        // A failed load-more leaves the page where it was, so the next one asks for it again.
        if (requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).isLoading) page--
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
        // Both finishers run on any failure, so neither the header nor the footer keeps spinning.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
    }

    fun offline() {
        if (adapter.isAllNotSelect) {
            toastW("至少勾选一条")
            return
        }
        val infos: MutableList<ROperatingShelvesBean.SkuShelvesInfosBean?> = ArrayList()
        for (entity in adapter.data) {
            // Only selected BODY items are sent, as product id plus SKU id taken from body.id;
            // other item types are skipped.
            if (entity.itemType == GoodsListAdapter.BODY && entity.body.isSelect) {
                val bean = ROperatingShelvesBean.SkuShelvesInfosBean()
                bean.productId = entity.body.productId
                bean.skuId = entity.body.id
                infos.add(bean)
            }
        }
        val bean = ROperatingShelvesBean()
        bean.shelvesStatus = "2"
        bean.skuShelvesInfos = infos

        JNet.rNet(Api.INSTANCE().operatingShelves(bean), this) {
            toastS("下架成功")
            // The selected rows are not removed here; the list changes only through the REFRESH
            // event sent to GoodsListActivity.
            GlobalEvent.sendEvent(GoodsListActivity::class.java, Constant.Event.REFRESH)
        }
    }

    private fun requestData() {
        val params = HashMap<String, String>()
        params["keyword"] = GoodsListActivity.searchText
        params["shelvesStatus"] = "1"
        // A classify id of "0" is treated like null: classifyId is left out of the params, so the
        // list is not narrowed by classify.
        if (classifyId != null && classifyId != "0") {
            params["classifyId"] = classifyId ?: ""
        }
        params["pageNo"] = "$page"
        // Keep in step with the size check at setNoMoreData below, which assumes pages of 10.
        params["pageSize"] = "10"

        JNet.rNet(Api.INSTANCE().operatingPage(params), this) { bean ->
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
            // Counts records, not flattened rows: a page of 7 records ends paging even if their
            // SKUs add up to more than 10 items.
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                .setNoMoreData(bean.records.size < 10)
            val list = ArrayList<GoodsListAdapter.ItemEntity>()
            // A record with 3 SKUs gives 4 items, the record then its SKUs; a null skuList gives
            // only the record.
            for (b in bean.records) {
                list.add(GoodsListAdapter.ItemEntity(b))
                b.skuList?.forEach {
                    list.add(GoodsListAdapter.ItemEntity(it))
                }
            }
            if (page == 1) {
                adapter.setNewInstance(list)
            } else {
                adapter.addData(list)
            }
        }
    }

    override fun onReceiveEvent(event: EventMgsBean) {
        // Key REFRESH carries the newly chosen classify id; reload the list for it
        if (event.key == Constant.Event.REFRESH) {
            // A null value clears the filter, so requestData leaves classifyId out of the params.
            classifyId = event.value as String?
            page = 1
            requestData()
        }
    }
}

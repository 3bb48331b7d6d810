/*
 * Lists one shop's products that match a keyword, ten per page, with pull-to-refresh, load-more
 * and four sort or filter controls, each of which resets the other three. A search, pull, scroll
 * to the end or control tap sets page through refresh or loadMore, which then call requestData.
 * requestData reads the control states straight from the views, builds the query, and on response
 * replaces or appends the adapter's data. The shop id arrives as the "ID" extra that launch puts
 * on the intent.
 */
package com.dorrevan.myapplication.ui.shop

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.net.Api
import com.dorrevan.myapplication.net.JNet
import com.dorrevan.myapplication.ui.header.SearchHeaderActivity
import com.dorrevan.myapplication.ui.shop.adapter.GoodsAdapter
import com.dorrevan.myapplication.ui.tool.addGoods.GoodsDetailActivity
import com.dorrevan.myapplication.ui.widget.SortView
import com.dorsatia.guanjia.utils.PhotoController
import com.almevo.utils.SPUtils
import com.almevo.widget.JLinearLayout
import com.almevo.widget.JRecyclerView
import com.almevo.widget.JTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class ShopSearchActivity : SearchHeaderActivity() {

    /**
     * Created on first access, which happens in initLayout when it is attached to the list.
     */
    val adapter: GoodsAdapter by lazy { GoodsAdapter() }

    companion object {

        //商铺ID
        fun launch(context: Context, shopId: String) {
            val intent = Intent(context, ShopSearchActivity::class.java)
            // requestData needs this extra: it reads it with !! as the shopId parameter and throws
            // if it is absent.
            intent.putExtra("ID", shopId)
            context.startActivity(intent)
        }
    }

    override fun onCreateView(savedInstanceState: Bundle?) {
        addContentView(R.layout.activity_shop_search)
    }

    override fun initLayout() {

        findViewById<JRecyclerView>(R.id.jRecyclerView).adapter = adapter
        // A submitted search stores the term and reloads from page 1. The sort and filter controls
        // keep their state.
        setOnSearchListener(object : PhotoController.OnResultsListener<String> {
            override fun onResults(t: String) {
                keyword = t
                refresh()
            }
        })
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setOnRefreshListener {
                refresh()
            }
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setOnLoadMoreListener {
                loadMore()
            }
        // Toggles the attention filter and sets both sort views back to default and newProduct to
        // unselected. Each request is then driven by this control alone.
        findViewById<JTextView>(R.id.like)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    findViewById<JTextView>(R.id.like).isSelected = !findViewById<JTextView>(R.id.like).isSelected
                    findViewById<SortView>(R.id.priceSort).sort(SortView.SortType.DEFAULT)
                    findViewById<SortView>(R.id.salesVolumeSort).sort(SortView.SortType.DEFAULT)
                    findViewById<JTextView>(R.id.newProduct).isSelected = false
                    refresh()
                }
            })
        findViewById<JLinearLayout>(R.id.salesVolumeLayout)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    findViewById<JTextView>(R.id.like).isSelected = false
                    // Moves the sales sort to its next non-default order. Price is reset below, so
                    // only sales decides the order.
                    findViewById<SortView>(R.id.salesVolumeSort).nextSortNotDefault()
                    findViewById<JTextView>(R.id.newProduct).isSelected = false
                    findViewById<SortView>(R.id.priceSort).sort(SortView.SortType.DEFAULT)
                    refresh()
                }
            })
        findViewById<JTextView>(R.id.newProduct)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    findViewById<JTextView>(R.id.like).isSelected = false
                    findViewById<SortView>(R.id.priceSort).sort(SortView.SortType.DEFAULT)
                    findViewById<SortView>(R.id.salesVolumeSort).sort(SortView.SortType.DEFAULT)
                    findViewById<JTextView>(R.id.newProduct).isSelected = !findViewById<JTextView>(R.id.newProduct).isSelected
                    refresh()
                }
            })
        findViewById<JLinearLayout>(R.id.priceLayout)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    findViewById<JTextView>(R.id.like).isSelected = false
                    // Works like the sales control: price moves to a non-default order and the
                    // others are cleared.
                    findViewById<SortView>(R.id.priceSort).nextSortNotDefault()
                    findViewById<JTextView>(R.id.newProduct).isSelected = false
                    findViewById<SortView>(R.id.salesVolumeSort).sort(SortView.SortType.DEFAULT)
                    refresh()
                }
            })
        // Looks up the tapped row by position in the adapter's current data.
        adapter.setOnItemClickListener { _, _, i ->
            GoodsDetailActivity.launch(mActivity, adapter.data[i].productId.toString())
        }
        // First load of page 1, made after all listeners are set, with the empty keyword.
        refresh()
    }

    /**
     * Sent as pageNo, starting at 1. refresh resets it to 1 and loadMore increments it.
     */
    var page = 1
    /**
     * Search term from the header. It starts empty, so the first load sends an empty keyword.
     */
    var keyword = ""

    /**
     * Builds the query from page, keyword and the live view states. Any control change must reach
     * the views before this is called.
     */
    private fun requestData() {
        val map = HashMap<String, String>()
        // Stored city id, with 0 as the default passed to SPUtils.get, sent as text.
        map.put("cityId", SPUtils.get("cityId", 0).toString())
        map.put("shopId", intent.getStringExtra("ID")!!)
        map.put("pageNo", page.toString())
        // Must match the < 10 check in the response handler that detects the last page.
        map.put("pageSize", "10")
        map.put("keyword", keyword)
        // Sent as "ASC" when the attention filter is selected and as an empty string otherwise.
        map.put("attentionSort", (if (findViewById<JTextView>(R.id.like).isSelected) "ASC" else ""))
        map.put("salesSort", findViewById<SortView>(R.id.salesVolumeSort).sort().type)
        map.put("isNewProduct", (if (findViewById<JTextView>(R.id.newProduct).isSelected) "1" else "0"))
        map.put("priceSort", findViewById<SortView>(R.id.priceSort).sort().type)
        val observable = Api.INSTANCE().shopProductSearch(map)
        // Finishes both the refresh and load-more indicators, whichever of them started the
        // request.
        JNet.rNet(observable, this) {
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
            // A short page ends paging. For example, 7 records on page 3 turn load-more off, but
            // exactly 10 keep it on, so one more load is allowed.
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setNoMoreData(it.records.size < 10)
            // Page 1 replaces the list, so a new search or sort never mixes in rows from before.
            // Later pages append.
            if (page == 1) {
                adapter.setNewInstance(it.records)
            } else {
                adapter.addData(it.records)
            }
        }
    }

    /**
     * Restarts from the first page. Search, pull-to-refresh, every control and initLayout all call
     * it.
     */
    fun refresh() {
        page = 1
        requestData()
    }

    fun loadMore() {
        // Increments before the request so that requestData sends the next page number.
        page++
        requestData()
    }

    /**
     * Called when a request fails. It stops both indicators, as the success handler does.
     */
    override fun onFail(message: String?) {
        super.onFail(message)
        // A failed load-more leaves the page where it was, so the next one asks for it again.
        if (findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).isLoading) page--
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        // Comes after the isLoading check above, because finishing load-more first would clear
        // that state and stop the page from being rolled back.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
    }
}

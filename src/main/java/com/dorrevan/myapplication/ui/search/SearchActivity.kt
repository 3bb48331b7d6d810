/*
 * Runs a paged search screen that shows either products or shops, picked by the text of the type
 * label. The search field, the category popup, the price sort toggle and the brand result all call
 * refresh(), which resets page to 1, while pull-up calls loadMore(), which moves to the next page.
 * Both go through search(), which sends the goods or shop request. Each response closes the
 * refresh and load-more indicators and stops further loading once a page returns fewer than 10
 * items. The first page replaces the adapter's data and later pages append to it.
 */
package com.dorrevan.myapplication.ui.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.bean.ClassifyOneBean
import com.dorrevan.myapplication.bean.RGoodsSearchBean
import com.dorrevan.myapplication.constant.LaunchAction
import com.dorrevan.myapplication.net.Api
import com.dorrevan.myapplication.net.JNet
import com.dorrevan.myapplication.ui.brand.SelectBrandActivity
import com.dorrevan.myapplication.ui.header.CommonHeaderActivity
import com.dorrevan.myapplication.ui.search.adapter.SearchGoodsAdapter
import com.dorrevan.myapplication.ui.search.adapter.SearchShopAdapter
import com.dorrevan.myapplication.ui.widget.SortView
import com.dorsatia.guanjia.ui.window.Windows
import com.almevo.utils.SPUtils
import com.almevo.widget.JEditText
import com.almevo.widget.JLinearLayout
import com.almevo.widget.JRecyclerView
import com.almevo.widget.JTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.HashMap
import com.dorrevan.myapplication.constant.Constant

class SearchActivity: CommonHeaderActivity() {
    override fun onCreateView(savedInstanceState: Bundle?) = addContentView(R.layout.activity_search)

    override fun initLayout() {
        setTitle("搜索")
        findViewById<JTextView>(R.id.type).setOnClickListener {
            Windows.showSelect(mActivity, arrayOf("商品", "店铺")) {
                findViewById<JTextView>(R.id.type).text(it.msg)
                // The filter row is hidden only for the shop option, because the shop request
                // sends no category, brand or sort.
                findViewById<JLinearLayout>(R.id.screenLayout).gone(findViewById<JTextView>(R.id.type).text() == "店铺")
                findViewById<JEditText>(R.id.search).setHint(if (findViewById<JTextView>(R.id.type).text() == "店铺") "搜索店铺、店铺ID" else "搜索商品类目、名称、价格")
                refresh()
            }
        }
        // Clearing the field runs the search again so the unfiltered list returns; other edits
        // wait for the keyboard's search action.
        findViewById<JEditText>(R.id.search).setOnChangedAfterTextListener { if (it.isEmpty()) refresh() }
        findViewById<JEditText>(R.id.search).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) refresh()
            // Returning true marks every editor action as handled, not only the search action.
            true
        }
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener { refresh() }
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener { loadMore() }
        findViewById<JLinearLayout>(R.id.classifyLayout).setOnClickListener {
            // classifyList stays null until the request from requestClassify returns.
            Windows.showSelect(mActivity, classifyList) {
                findViewById<JTextView>(R.id.classifyName).text(it.classifyName)
                // toInt throws if the selected classifyId is not numeric.
                classifyId = it.classifyId.toInt()
                refresh()
            }

        }
        findViewById<JLinearLayout>(R.id.priceLayout).setOnClickListener {
            // The SortView's new ordinal picks the sort key in searchGoods.
            findViewById<SortView>(R.id.priceSort).nextSortNotDefault()
            refresh()
        }
        findViewById<JLinearLayout>(R.id.brandLayout).setOnClickListener { SelectBrandActivity.launch(mActivity, LaunchAction.PREVIEW) }
        requestClassify()
        refresh()
    }

    /**
     * The label text set in initLayout acts as the search mode, so it must match these literals
     * exactly.
     */
    private fun search() { if (findViewById<JTextView>(R.id.type).text() == "商品") searchGoods() else searchShop() }

    private fun requestClassify() {
        JNet.rNet(Api.INSTANCE().classifyOne(mapOf<String, String>()), this) {
            classifyList = it.productClassifyTop
        }
    }

    /**
     * Holds the top-level categories from classifyOne and feeds the category popup.
     */
    var classifyList: List<ClassifyOneBean.ProductClassifyTopBean>? = null

    /**
     * A null classifyId or brandId sends no filter for that field; brandId is set only in
     * onActivityResult.
     */
    var classifyId: Int? = null

    var brandId: Int? = null

    val shopAdapter: SearchShopAdapter by lazy { SearchShopAdapter() }

    val goodsAdapter: SearchGoodsAdapter by lazy { SearchGoodsAdapter() }

    /**
     * Pages start at 1, and callbacks treat page 1 as a fresh list.
     */
    var page = 1
    
    fun refresh() {
        page = 1
        search()
    }

    fun loadMore() {
        // After two pages page becomes 3, and that response is appended to the list.
        page++
        search()
    }

    override fun onFail(message: String?) {
        super.onFail(message)
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        // Both indicators are finished because a failure does not say whether refresh or load-more
        // started the request.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
    }

    private fun searchGoods() {
        // sort keys, indexed by the price SortView's sort ordinal
        val sorts = arrayOf("minSkuPrice_asc", "minSkuPrice_asc", "minSkuPrice_desc")
        // Read before apply, because inside apply an unqualified brandId is the bean's own
        // property. The single id is wrapped in an array.
        val brandIds = if (brandId == null) null else arrayOf(brandId!!)
        RGoodsSearchBean().apply {
            keyword = findViewById<JEditText>(R.id.search).text()
            // The city id comes from shared preferences and is 0 when none is stored.
            cityId = SPUtils.get("cityId", 0)
            pageNo = page
            pageSize = 10
            brandId = brandIds
            classifyId = this@SearchActivity.classifyId
            // sorts has three entries and the first two are both ascending, so ordinals 0 and 1 send
            // the same key. A SortView ordinal above 2 would index past the end of sorts.
            sort = sorts[findViewById<SortView>(R.id.priceSort).sort().ordinal]
        }.let { JNet.rNet(Api.INSTANCE().searchPage(it), this) {
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
            // A page shorter than pageSize 10, for example 7 products, turns off load-more until
            // the next refresh.
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setNoMoreData(it.products.size < 10)
            if (page == 1) goodsAdapter.setNewInstance(it.products) else goodsAdapter.addData(it.products)
            // The adapter is set again on every response, so after a type change the list moves to
            // the goods or shop adapter.
            findViewById<JRecyclerView>(R.id.jRecyclerView).setAdapter(goodsAdapter)
        } }
    }

    private fun searchShop() {
        val map = HashMap<String, String>().apply {
            put("keyword", findViewById<JEditText>(R.id.search).text())
            // Every value, the city id included, goes as a string in a plain map.
            put("cityId", SPUtils.get("cityId", 0).toString())
            put("pageNo", page.toString())
            put("pageSize", 10.toString())
        }
        JNet.rNet(Api.INSTANCE().searchShop(map), this) {
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setNoMoreData(it.records.size < 10)
            if (page == 1) shopAdapter.setNewInstance(it.records) else shopAdapter.addData(it.records)
            findViewById<JRecyclerView>(R.id.jRecyclerView).setAdapter(shopAdapter)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Constant.Results.SELECT_BRAND && resultCode == RESULT_OK) data?.let {
            // getIntExtra gives 0 when the result carries no ID extra.
            brandId = it.getIntExtra("ID", 0)
            findViewById<JTextView>(R.id.brandName).text(it.getStringExtra("NAME"))
            refresh()
        }
    }

    companion object {

        /**
         * Needs no extras; the screen starts with no filters and loads page 1 of the product
         * search.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, SearchActivity::class.java))
        }
    }
}

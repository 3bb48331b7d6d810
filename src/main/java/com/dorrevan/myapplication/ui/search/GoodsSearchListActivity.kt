/*
 * Shows a screen of server-side goods search results that can be narrowed by keyword, classify,
 * brand and a price sort, with pull-to-refresh and load-more. Every filter change calls refresh,
 * which resets page to 1 and calls searchGoods again. loadMore increments page before making the
 * same request. The response handler stops both loading indicators, replaces or appends adapter
 * data depending on the page, and marks the list as ending when fewer than 10 items come back.
 * Classify options load once at setup, and the brand selection comes back through
 * onActivityResult.
 */
package com.dorrevan.myapplication.ui.search

import android.app.Activity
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
import com.dorrevan.myapplication.ui.widget.SortView
import com.dorsatia.guanjia.ui.window.Windows
import com.almevo.utils.SPUtils
import com.almevo.widget.JEditText
import com.almevo.widget.JLinearLayout
import com.almevo.widget.JRecyclerView
import com.almevo.widget.JTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dorrevan.myapplication.constant.Constant

/**
 * 商品搜索列表
 */
class GoodsSearchListActivity : CommonHeaderActivity() {

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, GoodsSearchListActivity::class.java))
        }

        /**
         * initLayout reads the "ID" and "NAME" extras to preset the classify filter and its label;
         * the plain launch leaves classifyId null, so no classify filter is sent.
         */
        fun launch(context: Context, classifyId: String, classifyName: String) {
            val intent = Intent(context, GoodsSearchListActivity::class.java)
            intent.putExtra("ID", classifyId)
            intent.putExtra("NAME", classifyName)
            context.startActivity(intent)
        }

    }

    override fun onCreateView(savedInstanceState: Bundle?) {
        addContentView(R.layout.activity_goods_search_list)
    }

    override fun initLayout() {
        setTitle("商品搜索列表")

        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener {
            refresh()
        }
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener {
            loadMore()
        }
        // Clearing the keyword reloads the list without a keyword, while other edits wait for the
        // IME search action.
        findViewById<JEditText>(R.id.search).setOnChangedAfterTextListener {
            if (it.isEmpty()) {
                refresh()
            }
        }
        // The listener returns true for every action, so it consumes all editor actions, not only
        // search.
        findViewById<JEditText>(R.id.search).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                refresh()
            }
            true
        }
        classifyId = intent.getStringExtra("ID")
        findViewById<JTextView>(R.id.classifyName).text(intent.getStringExtra("NAME"))
        findViewById<JLinearLayout>(R.id.classifyLayout).setOnClickListener {
            // Offers the options fetched by requestClassify; classifyList stays null until that
            // request succeeds.
            Windows.showSelect(mActivity, classifyList) {
                findViewById<JTextView>(R.id.classifyName).text(it.classifyName)
                classifyId = it.classifyId.toString()
                refresh()
            }
        }
        findViewById<JLinearLayout>(R.id.priceLayout).setOnClickListener {
            // Moves the price sort to its next state; searchGoods turns the state's ordinal into a
            // sort string.
            findViewById<SortView>(R.id.priceSort).nextSortNotDefault()
            refresh()
        }
        findViewById<JLinearLayout>(R.id.brandLayout).setOnClickListener {
            // onActivityResult reacts only to request code SELECT_BRAND with RESULT_OK.
            SelectBrandActivity.launch(mActivity, LaunchAction.PREVIEW)
        }
        // Both requests are sent together; the first search does not wait for the classify list.
        requestClassify()
        refresh()
    }

    var classifyId: String? = null
    var brandId: Int? = null
    /**
     * One-based page number sent as pageNo.
     */
    var page = 1

    fun refresh() {
        page = 1
        searchGoods()
    }

    fun loadMore() {
        page++
        searchGoods()
    }

    /**
     * Stops both spinners so that a failed request does not leave the list showing a loading
     * state.
     */
    override fun onFail(message: String?) {
        super.onFail(message)
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
    }

    val goodsAdapter by lazy {
        SearchGoodsAdapter()
    }
    var classifyList: List<ClassifyOneBean.ProductClassifyTopBean>? = null

    /**
     * 查询当前分类一级页面下的数据
     */
    private fun requestClassify() {
        JNet.rNet(
            Api.INSTANCE().classifyOne(mapOf("classifyId" to intent.getStringExtra("ID"))),
            this
        ) {
            classifyList = it.productClassifyTop
        }
    }

    /**
     * 商品搜索
     */
    private fun searchGoods() {
        // Indexed by the SortView sort ordinal: ordinals 0 and 1 both send ascending price, and
        // ordinal 2 sends "minSkuPrice_desc".
        val sorts: Array<String> = arrayOf("minSkuPrice_asc", "minSkuPrice_asc", "minSkuPrice_desc")
        // Wraps the single selected brand in a one-element array, or sends null when no brand is
        // chosen.
        val brandIds = if (brandId == null) null else arrayOf(brandId!!)

        JNet.rNet(
            Api.INSTANCE().searchPage(
                RGoodsSearchBean().apply {
                    keyword = findViewById<JEditText>(R.id.search).text()
                    cityId = SPUtils.get("cityId", 0)
                    pageNo = page
                    pageSize = 10
                    brandId = brandIds
                    // A classifyId that is not numeric becomes null, which drops the classify
                    // filter.
                    classifyId = this@GoodsSearchListActivity.classifyId?.toIntOrNull()
                    sort = sorts.get(findViewById<SortView>(R.id.priceSort).sort().ordinal)
                }
            ), this
        ) {
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
            // The page size is 10, so a page with 7 products turns off further load-more.
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setNoMoreData(it.products.size < 10)
            // Page 1 replaces the list, so a refresh discards earlier results; later pages are
            // appended.
            if (page == 1) {
                goodsAdapter.setNewInstance(it.products)
            } else {
                goodsAdapter.addData(it.products)
            }
            // The adapter is reassigned on every response, but lazy keeps it the same instance.
            findViewById<JRecyclerView>(R.id.jRecyclerView).adapter = goodsAdapter
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Constant.Results.SELECT_BRAND && resultCode == Activity.RESULT_OK) {
            if (data == null) return
            // A missing "ID" extra defaults to 0, and that value is then sent as the brand.
            brandId = data.getIntExtra("ID", 0)
            findViewById<JTextView>(R.id.brandName).text(data.getStringExtra("NAME"))
            refresh()
        }
    }

}

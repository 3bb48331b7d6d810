/*
 * Shows one shop: its header details, coupons and follow state, plus a paged product list that the
 * user can sort or filter. initLayout wires every listener and then starts three requests: shop
 * info, a visit record and the first product page. requestData builds its query from the current
 * page and the selection state of the filter views, so the filter handlers only change that state
 * and call refresh. page is the shared state: refresh resets it, loadMore advances it, and onFail
 * steps it back when a load-more fails.
 */
package com.dorrevan.myapplication.ui.shop

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.constant.ComplaintType
import com.dorrevan.myapplication.controller.ShareController
import com.dorrevan.myapplication.net.Api
import com.dorrevan.myapplication.net.JNet
import com.dorrevan.myapplication.ui.ComplainActivity
import com.dorrevan.myapplication.ui.global.GlobalEvent
import com.dorrevan.myapplication.ui.header.DoubleKeyHeaderActivity
import com.dorrevan.myapplication.ui.mine.MineFocusActivity
import com.dorrevan.myapplication.ui.shop.adapter.GoodsAdapter
import com.dorrevan.myapplication.ui.shop.adapter.ShopCouponAdapter
import com.dorrevan.myapplication.ui.tool.addGoods.GoodsDetailActivity
import com.dorrevan.myapplication.ui.widget.SortView
import com.almevo.utils.SPUtils
import kotlinx.android.synthetic.main.activity_shop.*
import com.dorrevan.myapplication.constant.Constant

class ShopActivity : DoubleKeyHeaderActivity() {
    companion object {
        /**
         * The shop id travels under the "ID" extra, which every request below reads back from the
         * intent.
         */
        fun launch(context: Context, shopId: String) {
            val intent = Intent(context, ShopActivity::class.java)
            intent.putExtra("ID", shopId)
            context.startActivity(intent)
        }
    }

    val adapter by lazy { GoodsAdapter() }
    /**
     * Compares the "ID" extra with the stored shopId turned into text; being lazy, it is worked
     * out once, on first use.
     */
    val isBoss by lazy { intent.getStringExtra("ID") == "${SPUtils.get("shopId", 0)}" }
    /**
     * 1-based page number sent as pageNo; it must be 1 whenever the list should be replaced rather
     * than appended.
     */
    var page = 1

    override fun onCreateView(savedInstanceState: Bundle?) {
        addContentView(R.layout.activity_shop)
    }

    override fun initLayout() {
        setKeyLeft("分享") {
            ShareController.share(this)
        }

        jRecyclerView.adapter = adapter


        smartRefreshLayout.setOnRefreshListener { refresh() }
        smartRefreshLayout.setOnLoadMoreListener { loadMore() }
        collect.setOnClickListener {
            // The selected state follows isAttention from shopInfo. It flips only in a success
            // callback, so a failed request leaves it unchanged.
            if (collect.isSelected) {
                val map = mapOf(
                    "shopId" to intent.getStringExtra("ID"),
                    "cityId" to "${SPUtils.get("cityId", 0)}"
                )

                JNet.rNet(Api.INSTANCE().cancelCollectShop(map), this) {
                    collect.isSelected = !collect.isSelected
                    // Only once the unfollow is done can the followed shops reload without it.
                    GlobalEvent.sendEvent(MineFocusActivity::class.java, Constant.Event.REFRESH)
                }
            } else {
                val map = mapOf(
                    "shopId" to intent.getStringExtra("ID"),
                    "cityId" to "${SPUtils.get("cityId", 0)}"
                )

                JNet.rNet(Api.INSTANCE().collectShop(map), this) {
                    collect.isSelected = !collect.isSelected
                }
            }
        }
        // The four filters exclude each other: every handler resets the other three and then
        // reloads from page 1.
        like.setOnClickListener {
            like.isSelected = !like.isSelected
            priceSort.sort(SortView.SortType.DEFAULT)
            salesVolumeSort.sort(SortView.SortType.DEFAULT)
            newProduct.isSelected = false
            refresh()
        }
        salesVolumeLayout.setOnClickListener {
            like.isSelected = false
            // Only the tapped sort advances; the price sort is reset to DEFAULT so just one sort
            // key is sent.
            salesVolumeSort.nextSortNotDefault()
            newProduct.isSelected = false
            priceSort.sort(SortView.SortType.DEFAULT)
            refresh()
        }
        newProduct.setOnClickListener {
            like.isSelected = false
            priceSort.sort(SortView.SortType.DEFAULT)
            salesVolumeSort.sort(SortView.SortType.DEFAULT)
            newProduct.isSelected = !newProduct.isSelected
            refresh()
        }
        priceLayout.setOnClickListener {
            like.isSelected = false
            priceSort.nextSortNotDefault()
            newProduct.isSelected = false
            salesVolumeSort.sort(SortView.SortType.DEFAULT)
            refresh()
        }
        adapter.setOnItemClickListener { _, _, position ->
            GoodsDetailActivity.launch(mActivity, adapter.data[position].productId.toString())
        }

        // These three requests run independently, so their callbacks may arrive in any order.
        requestShop()
        // The visit counts for the shop's customers and page views.
        JNet.rNet(Api.INSTANCE().browseShopSave(mapOf("shopId" to intent.getStringExtra("ID")!!)), this) {}
        requestData()
    }

    private fun requestShop() {
        val map = HashMap<String, String>().apply {
            put("shopId", intent.getStringExtra("ID")!!)
            put("cityId", "${SPUtils.get("cityId", 0)}")
        }
        JNet.rNet(Api.INSTANCE().shopInfo(map), this) {
            // The owner sees a fixed title; everyone else sees the shop's name.
            setTitle(if (isBoss) "我的店铺" else it.shopName)
            icon.loadImageUrl(it.shopImage)
            shopName.text(it.shopName)
            name.text(it.contactName)
            phone.text(it.contactPhone)
            address.text(it.shopAddress)
            goodsCount.text(it.productNum)
            likeCount.text(it.attentionNum)
            // Any nonzero isAttention counts as followed.
            collect.isSelected = it.isAttention != 0
            val shopId = it.shopId.toString()
            // The complaint key is added only for visitors, never on the owner's own shop.
            if (!isBoss) {
                setKeyRight("投诉") {
                    ComplainActivity.launch(mActivity, ComplaintType.SHOP, shopId)
                }
            }
            keyword.setOnClickListener {
                ShopSearchActivity.launch(mActivity, shopId)
            }
            // The coupon adapter is rebuilt from couponInfos each time shop info arrives.
            couponsRecycler.adapter = ShopCouponAdapter(it.couponInfos)
        }

    }

    private fun requestData() {
        val map = HashMap<String, String>().apply {
            put("cityId", "${SPUtils.get("cityId", 0)}")
            put("shopId", intent.getStringExtra("ID")!!)
            put("pageNo", "$page")
            // The page size of 10 must match the last-page check in the callback.
            put("pageSize", "10")
            put("keyword", "")
            // attentionSort is either "ASC" or empty; the other two sorts take their text from the
            // SortView's current type.
            put("attentionSort", if (like.isSelected) "ASC" else "")
            put("salesSort", salesVolumeSort.sort().type)
            put("isNewProduct", if (newProduct.isSelected) "1" else "0")
            put("priceSort", priceSort.sort().type)
        }
        JNet.rNet(Api.INSTANCE().shopProductSearch(map), this) {
            smartRefreshLayout.finishRefresh()
            smartRefreshLayout.finishLoadMore()
            // A short page ends paging: 7 records turn load-more off, while exactly 10 still allow
            // one more request, which may return nothing.
            smartRefreshLayout.setNoMoreData(it.records.size < 10)
            // Page 1 replaces the list, so a new filter never mixes with old results; later pages
            // are appended.
            if (page == 1) {
                adapter.setNewInstance(it.records)
            } else {
                adapter.addData(it.records)
            }
        }
    }

    fun refresh() {
        page = 1
        requestData()
    }

    /**
     * The page count advances before the request; onFail undoes this if the request fails.
     */
    fun loadMore() {
        page++
        requestData()
    }

    /**
     * Both indicators are closed here because the success callback, which normally closes them,
     * never runs.
     */
    override fun onFail(message: String) {
        super.onFail(message)
        // A failed load-more leaves the page where it was, so the next one asks for it again.
        if (smartRefreshLayout.isLoading) page--
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
    }

}

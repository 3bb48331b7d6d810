/*
 * Shows one product's detail page, opened with a product id passed as the "ID" extra. initLayout
 * sets up the image banner, the two tabs and their link to the scroll position, the favourite
 * toggle and the SKU list, then calls requestData. requestData fetches the product, optionally for
 * one SKU, and fills every view from the result. Picking a different SKU runs requestData again
 * with that skuId, which rebinds the whole page. A stored shopId of exactly 0 shows the buyer
 * controls, while closing the page launches HomeActivity if it is not alive.
 */
package com.dorrevan.myapplication.ui.tool.addGoods

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.bean.TabEntity
import com.dorrevan.myapplication.constant.ComplaintType
import com.dorrevan.myapplication.net.Api
import com.dorrevan.myapplication.net.JNet
import com.dorrevan.myapplication.ui.ComplainActivity
import com.dorrevan.myapplication.ui.header.CommonHeaderActivity
import com.dorrevan.myapplication.ui.home.HomeActivity
import com.dorrevan.myapplication.ui.global.GlobalEvent
import com.dorrevan.myapplication.ui.mine.MineFocusActivity
import com.dorrevan.myapplication.ui.shop.ShopActivity
import com.dorrevan.myapplication.ui.tool.addGoods.adapter.GoodsDetailAdapter
import com.dorrevan.myapplication.ui.tool.addGoods.adapter.GoodsPageAdapter
import com.dorrevan.myapplication.ui.tool.addGoods.adapter.GoodsSkuAdapter
import com.blankj.utilcode.util.PhoneUtils
import com.almevo.base.AppManager
import com.almevo.utils.AutoUtils
import com.almevo.utils.ReflexUtils
import com.almevo.utils.SPUtils
import com.mcxtzhang.layoutmanager.flow.FlowLayoutManager
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import kotlinx.android.synthetic.main.activity_goods_detail.*
import java.util.HashMap
import com.dorrevan.myapplication.constant.Constant

/**
 *  商品详情
 */
class GoodsDetailActivity : CommonHeaderActivity(){

    companion object{
        /**
         * Starts the page with productId stored under "ID". Later code reads this extra back,
         * several times with !!, so it must be present.
         */
        fun launch(context: Context,productId :String){
            val intent = Intent(context, GoodsDetailActivity::class.java)
            intent.putExtra("ID",productId)
            context.startActivity(intent)
        }
    }

    /**
     * Both adapters are bound to their lists in initLayout and refilled in requestData. Because
     * they are lazy, both places get the same instance.
     */
    val detailsAdapter by lazy { GoodsDetailAdapter() }
    val skuAdapter by lazy { GoodsSkuAdapter() }

    override fun onCreateView(savedInstanceState: Bundle?) {
        addContentView(R.layout.activity_goods_detail)
    }

    override fun initLayout() {
        setTitle("商品详情")
        banner.apply {
            setIndicator(CircleIndicator(mActivity))
            // Unselected indicator dots are white at alpha 63 of 255, about a quarter opacity, so
            // the white selected dot stands out.
            setIndicatorNormalColor(Color.argb(63,255,255,255))
            setIndicatorSelectedColor(Color.WHITE)
            setIndicatorWidth(AutoUtils.auto(10),AutoUtils.auto(10))
            setIndicatorMargins(IndicatorConfig.Margins(7))
            addBannerLifecycleObserver(this@GoodsDetailActivity)
        }
        //判断是供应商还是购买者
        val ownShopId: Int? = SPUtils.get("shopId",0)
        // A null or nonzero shopId counts as a supplier, which hides navigation and adds no
        // complaint action. Only a stored value of exactly 0 counts as a buyer.
        if (ownShopId == null || ownShopId != 0) {
            //供应商
            navigation.gone(true)
        } else {
            //购买者
            setRight("投诉",View.OnClickListener {
                ComplainActivity.launch(mActivity, ComplaintType.GOODS,intent.getStringExtra("ID")!!)
            })
            navigation.gone(false)
        }
        toHome.setOnClickListener {
            // Both branches finish every activity except HomeActivity. When Home is not alive it
            // is then launched, so the user ends on Home either way.
            if (AppManager.getInstance().isAlive(HomeActivity::class.java)) {
                AppManager.getInstance().finishOthersActivity(HomeActivity::class.java)
            } else {
                AppManager.getInstance().finishOthersActivity(HomeActivity::class.java)
                HomeActivity.launch(mActivity)
            }
        }
        tab.setTabData(
            arrayListOf(
                TabEntity("商品",0,0),
                TabEntity("详情",0,0),
                )
        )
        // Reads the tab widget's mTabsContainer field by reflection. Each child is one tab view in
        // order and gets a click listener that scrolls to its section.
        val linearLayout = ReflexUtils.getField(tab,"mTabsContainer") as LinearLayout
        for (index in 0 until linearLayout.childCount){
            linearLayout.getChildAt(index).setOnClickListener {
                if (index == 0){
                    JScrollView.smoothScrollTo(0,0)
                }else{
                    // Scrolls until the detail section's top edge reaches the top of the scroll
                    // view.
                    JScrollView.smoothScrollTo(0,detail.top)
                }
            }
        }
        //滚动时同步切换标签
        JScrollView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val tabIndex = if (scrollY >= detail.top){
                1
            }else{
                0
            }
            // Tab 0 or 1 is assigned only when it differs from the current tab, so every scroll
            // step does not reselect the same tab.
            if (tabIndex != tab.currentTab) tab.currentTab = tabIndex
        }
        //收藏/取消收藏
        collect.setOnClickListener {
            // A selected button means the product is a favourite, so a click cancels it. The
            // button flips state only inside the request callback, not at the moment of the tap.
            if (collect.isSelected){
                val map = mapOf("productId" to intent.getStringExtra("ID"))
                JNet.rNet(Api.INSTANCE().collectCancel(map), this@GoodsDetailActivity){
                    collect.isSelected = !collect.isSelected
                }
            }else{
                val map = mapOf("productId" to intent.getStringExtra("ID"))
                JNet.rNet(Api.INSTANCE().collectSave(map), this@GoodsDetailActivity){
                    collect.isSelected = !collect.isSelected
                }
            }
        }
        jRecyclerView.adapter = detailsAdapter
        jRecyclerSku.layoutManager = FlowLayoutManager()
        jRecyclerSku.adapter = skuAdapter
        // Clicking the SKU that is already current does nothing. Clicking any other SKU reloads
        // the whole product with that SKU's skuId.
        skuAdapter.setOnItemChildClickListener { _, _, position ->
            if (skuAdapter.currentIndex() == position) return@setOnItemChildClickListener
            requestData(skuAdapter.data[position].skuId)
        }
        requestData()
    }

    /**
     * A skuId of 0 means no SKU, so the request carries only productId. For example,
     * requestData(5) sends productId plus skuId "5".
     */
    private fun requestData(skuId: Int = 0) {
        val map = HashMap<String, String>()
        map["productId"] = intent.getStringExtra("ID")!!
        if (skuId!=0)
            map["skuId"] = skuId.toString()
        JNet.rNet(Api.INSTANCE().goodsInfoUser(map), this){ result->
            (banner as com.youth.banner.Banner<String, GoodsPageAdapter>).setAdapter(GoodsPageAdapter(result.productImages))
            detailsAdapter.setNewInstance(result.productDetalisImages)
            skuAdapter.setNewInstance(result.productSkus)
            sellPrice.text("￥${result.sellPrice}")
            unitPrice.text("￥${result.unitPrice}")
            // OR-ing in the strike-through flag keeps the paint's other flags and draws the unit
            // price crossed out.
            unitPrice.paint.flags = unitPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            sku.text(result.sku)
            collect.isSelected = result.isUserIfCollect
            intro.text("${result.brandName}${result.productName}")
            goodsName.text(result.productName)
            brand.text(result.brandName)
            classifyName.text(result.classifyName)
            china.text(if (result.isMadeInChina) "国产" else "进口")
            place.text(result.produceOrigin)
            shopIcon.loadImageUrl(result.shopImage)
            shopNmae.text(result.shopName)
            copyHint.text(result.tip)
            // The tip line is hidden when the tip is null or empty, and the description below is
            // handled the same way.
            copyHint.gone(result.tip == null || result.tip!!.isEmpty())
            note.text(result.productDescribe)
            note.gone(result.productDescribe == null || result.productDescribe!!.isEmpty())
            // Listeners are set again on every load, so the shop link and the follow requests use
            // the shop of the most recent result.
            val shopId = result.shopId.toString()
            toShop.setOnClickListener {
                ShopActivity.launch(mActivity,shopId)
            }
            val contactPhone = result.contactPhone
            phone.setOnClickListener {
                // When the result has no contact phone, a tap does nothing.
                if (contactPhone!=null)
                    PhoneUtils.dial(contactPhone)
            }
            recipientName.text(result.pickupName)
            recipientPhone.text(result.pickupPhone)
            recipientAddress.text(result.detailAddress)
            iconLike.isSelected = result.isIfCollectShop
            like.setOnClickListener {
                // A selected icon means the shop is followed. Both requests send shopId and the
                // stored cityId, which defaults to 0.
                if(iconLike.isSelected){
                    val map = mapOf("shopId" to shopId, "cityId" to SPUtils.get("cityId",0).toString())
                    JNet.rNet(Api.INSTANCE().cancelCollectShop(map), this@GoodsDetailActivity){
                        iconLike.isSelected = !iconLike.isSelected
                        // Only once the unfollow is done can the followed shops reload without it.
                        // Following sends no event.
                        GlobalEvent.sendEvent(MineFocusActivity::class.java,Constant.Event.REFRESH)
                    }
                }else{
                    val map = mapOf("shopId" to shopId, "cityId" to SPUtils.get("cityId",0).toString())
                    JNet.rNet(Api.INSTANCE().collectShop(map), this@GoodsDetailActivity){
                        iconLike.isSelected = !iconLike.isSelected
                    }
                }
            }
        }
    }

    override fun finish() {
        // If HomeActivity is not alive, it is launched before this page closes.
        if (!AppManager.getInstance().isAlive(HomeActivity::class.java)){
            HomeActivity.launch(mActivity)
        }
        super.finish()
    }


}

/*
 * Screen for creating a product or editing an existing one, chosen by whether the launching intent
 * carries an "ID" extra. Pickers for classify, city, brand and specs open other activities. Their
 * results come back through onActivityResult, which fills the id fields, skuList and the visible
 * labels. In edit mode, requestData fills the same state from the server. On save, verify runs
 * first, then cover images and detail images upload one after the other, and an RGoodsBean
 * assembled from the shared state goes to goodsSave or goodsUpdate. After that a refresh event
 * goes to GoodsListActivity and the screen closes.
 */
package com.dorrevan.myapplication.ui.tool.addGoods

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.bean.RGoodsBean
import com.dorrevan.myapplication.bean.ShopCityList
import com.dorrevan.myapplication.constant.LaunchAction
import com.dorrevan.myapplication.ktext.isAmount0
import com.dorrevan.myapplication.ktext.toIntOr0
import com.dorrevan.myapplication.ktext.toastS
import com.dorrevan.myapplication.ktext.toastW
import com.dorrevan.myapplication.net.Api
import com.dorrevan.myapplication.net.JNet
import com.dorrevan.myapplication.ui.brand.SelectBrandActivity
import com.dorrevan.myapplication.ui.global.GlobalEvent
import com.dorrevan.myapplication.ui.global.GlobalNet
import com.dorrevan.myapplication.ui.goodsList.GoodsListActivity
import com.dorrevan.myapplication.ui.header.CommonHeaderActivity
import com.dorrevan.myapplication.ui.tool.addGoods.adapter.SimpleSpecAdapter
import com.almevo.utils.ListUtils
import com.almevo.utils.SPUtils
import kotlinx.android.synthetic.main.act_add_new_goods.*
import com.dorrevan.myapplication.constant.Constant

/**
 * The id fields below are the state shared between the picker results, the loaded product and the
 * request built on save; the text views only show the matching names.
 */
class AddNewGoodsActivity : CommonHeaderActivity() {

    /**
     * Lazily created so it exists before initLayout attaches it to specRecyclerView; it always
     * shows the current skuList.
     */
    val adapter by lazy { SimpleSpecAdapter() }
    /**
     * cityId, cityName and pickupId are always set together, from a picked city or from the loaded
     * product.
     */
    var cityId = 0
    var pickupId = 0
    var cityName: String? = null
    var brandId = 0
    var classifyId = 0
    /**
     * Only requestData sets this and only edit() sends it, so in create mode it stays 0.
     */
    var id = 0
    var bean: RGoodsBean? = null
    /**
     * Null until specs are returned or loaded; a spec result replaces it as a whole rather than
     * merging, and verify rejects it while null or empty.
     */
    var skuList: List<RGoodsBean.SkuListBean>? = null


    override fun onCreateView(savedInstanceState: Bundle?) {
        addContentView(R.layout.act_add_new_goods)
    }

    override fun initLayout() {
        setTitle("新增商品")
        classify.setOnClickListener {
            ChooseClassifyActivity.launch(mActivity)
        }
        city.setOnClickListener {
            ChooseCityActivity.launch(mActivity)
        }
        brand.setOnClickListener {
            SelectBrandActivity.launch(mActivity, LaunchAction.ADD)
        }
        spec.setOnClickListener {
            AddSpecActivity.launch(mActivity, skuList)
        }
        channel.setOnClickListener {

        }
        // The preview is the brand label text followed by the typed name, e.g. brand "Acme" and
        // name "Tea" show "AcmeTea"; the brand result rebuilds it too, so either can be chosen
        // first.
        goodsName.setOnChangedAfterTextListener {
            goodsNamePreView.text(brand.text() + it)
        }
        // Shop name is read from preferences under "SHOP_NAME", falling back to an empty string.
        shopName.text(SPUtils.get("SHOP_NAME", ""))
        specRecyclerView.setAdapter(adapter)
        // Any child click on a row opens the editor with the whole list; position is not used.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            AddSpecActivity.launch(mActivity, skuList)
        }

        // A product ID means an existing product is being edited
        val addId = intent.getStringExtra("ID")
        // addId is read once here; the save listener's closure keeps it to pick between edit and
        // add.
        if (!addId.isNullOrEmpty()) {
            requestData(addId)
        }
        save.setOnClickListener {
            if (!addId.isNullOrEmpty()) {
                edit()
            } else {
                add()
            }
        }
        desc.setOnChangedAfterTextListener {
            // Counter shows the current length against 1000, e.g. 25 characters gives "25/1000";
            // this code does not enforce the limit.
            count.text("${it.length}/1000")
        }
    }

    /**
     * The ids are copied into the fields as well as shown on screen, because edit() builds its
     * request from the fields and not from the labels.
     */
    private fun requestData(productId: String) {
        JNet.rNet(Api.INSTANCE().goodsInfo(mapOf("productId" to productId)), this, success = {
            bean = it
            classify.text(it.classifyName)
            brand.text(it.brandName)
            city.text(it.cityName)
            goodsName.text(it.productName)
            factory.text(it.factoryNumber)
            goodsNamePreView.text(bean?.brandName + bean?.productName)
            desc.text(it.productDescribe)
            addPhotoPreview.addData(ListUtils.extract(it.productImages, "productImage"))
            addPhotoDetails.addData(ListUtils.extract(it.productDetalisImages, "productImage"))
            skuList = it.skuList
            brandId = it.brandId
            cityId = it.cityId
            cityName = it.cityName
            pickupId = it.pickupId
            classifyId = it.classifyId
            id = it.id
            adapter.setData(skuList)
            spec.gone(adapter.data.isNotEmpty())
        })
    }

    /**
     * Builds a fresh RGoodsBean (the local shadows the loaded field) and includes id so the server
     * updates that product.
     */
    private fun edit() {
        if (!verify()) return
        // Detail upload and the update request are nested in success callbacks, so the update is
        // only sent after both uploads report success and both URL lists are known.
        GlobalNet.updateImage(addPhotoPreview.pathList, this, success = {

            val productImageList = ArrayList<RGoodsBean.ProductImagesBean>()
            it.forEachIndexed { index, s ->
                val productImagesBean = RGoodsBean.ProductImagesBean()
                productImagesBean.productImage = s
                productImagesBean.imageType = 0
                // sort keeps upload order, e.g. the third URL gets sort 2; imageType 0 marks cover
                // images.
                productImagesBean.sort = index
                productImageList.add(productImagesBean)
            }

            GlobalNet.updateImage(addPhotoDetails.pathList, this, success = {
                val productDetalisImageList = ArrayList<RGoodsBean.ProductDetalisImagesBean>()
                it.forEachIndexed { index, s ->
                    val productDetalisImagesBean = RGoodsBean.ProductDetalisImagesBean()
                    productDetalisImagesBean.productImage = s
                    // imageType 1 marks detail images, separating them from the type-0 covers.
                    productDetalisImagesBean.imageType = 1
                    productDetalisImagesBean.sort = index
                    productDetalisImageList.add(productDetalisImagesBean)
                }
                val bean = RGoodsBean()
                bean.id = id
                bean.classifyId = classifyId
                bean.shopId = SPUtils.get("shopId", 0)
                bean.brandId = brandId
                bean.cityId = cityId
                bean.cityName = cityName
                bean.pickupId = pickupId
                bean.productName = goodsName.text()
                bean.factoryNumber = factory.text()
                bean.productDescribe = desc.text()
                bean.productImages = productImageList
                bean.productDetalisImages = productDetalisImageList
                bean.skuList = skuList

                JNet.rNet(Api.INSTANCE().goodsUpdate(bean), this, success = {
                    toastS("保存成功")
                    GlobalEvent.sendEvent(GoodsListActivity::class.java, Constant.Event.REFRESH)
                    finishActivity()
                })
            })
        })
    }

    /**
     * Same flow as edit() but without id and with goodsSave, so the server creates a new product.
     */
    private fun add() {
        if (!verify()) return
        GlobalNet.updateImage(addPhotoPreview.pathList, this, success = {
            val productImageList = ArrayList<RGoodsBean.ProductImagesBean>()
            it.forEachIndexed { index, s ->
                val productImagesBean = RGoodsBean.ProductImagesBean()
                productImagesBean.productImage = s
                productImagesBean.imageType = 0
                productImagesBean.sort = index
                productImageList.add(productImagesBean)
            }
            GlobalNet.updateImage(addPhotoDetails.pathList, this, success = {
                val productDetalisImageList = ArrayList<RGoodsBean.ProductDetalisImagesBean>()
                it.forEachIndexed { index, s ->
                    val productDetalisImagesBean = RGoodsBean.ProductDetalisImagesBean()
                    productDetalisImagesBean.productImage = s
                    productDetalisImagesBean.imageType = 1
                    productDetalisImagesBean.sort = index
                    productDetalisImageList.add(productDetalisImagesBean)
                }
                val bean = RGoodsBean()
                bean.classifyId = classifyId
                bean.shopId = SPUtils.get("shopId", 0)
                bean.brandId = brandId
                bean.cityId = cityId
                bean.cityName = cityName
                bean.pickupId = pickupId
                bean.productName = goodsName.text()
                bean.factoryNumber = factory.text()
                bean.productDescribe = desc.text()
                bean.productImages = productImageList
                bean.productDetalisImages = productDetalisImageList
                bean.skuList = skuList
                JNet.rNet(Api.INSTANCE().goodsSave(bean), this, success = {
                    toastS("保存成功")
                    GlobalEvent.sendEvent(GoodsListActivity::class.java, Constant.Event.REFRESH)
                    finishActivity()
                })
            })
        })
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a warning toast; detail
     * images and factory number are not required.
     */
    private fun verify(): Boolean {
        if (classify.isEmpty()) {
            toastW("请选择分类")
            return false
        }
        if (brand.isEmpty()) {
            toastW("请选择品牌")
            return false
        }
        if (city.isEmpty()) {
            toastW("请选择城市")
            return false
        }
        if (goodsName.isEmpty()) {
            toastW("请输入商品名称")
            return false
        }
        // At least one cover image path must be present; detail images may be empty.
        if (addPhotoPreview.pathList.size < 1) {
            toastW("至少上传1张商品封面照片")
            return false
        }
        if (skuList.isNullOrEmpty()) {
            toastW("至少添加一条规格数据哦")
            return false
        }
        // forEach is inline, so return false here leaves verify itself, not just the lambda.
        skuList?.forEach {
            // Each spec needs nonzero weight and stock plus a country or a province; e.g. empty
            // countryName with provinceName set still passes.
            if (it.weight.isAmount0() || it.stockNumber.isAmount0() || (it.countryName.isNullOrEmpty() && it.provinceName.isNullOrEmpty())) {
                toastW("规格还有未添加完成的部分哦")
                return false
            }
            // Specs with ifCopy == 1 must also carry a nonzero unitPrice.
            if (it.ifCopy == 1) {
                if (it.unitPrice.isAmount0()) {
                    toastW("规格还有未添加完成的部分哦")
                    return false
                }
            }
        }
        // Packing is checked only after every spec passed the first loop; a null packing list is
        // skipped by the safe call.
        skuList?.forEach {
            it.packing?.forEach {
                packing ->
                if (packing.`val` == 0 || packing.unitOne.isNullOrEmpty() || packing.unitTwo.isNullOrEmpty()) {
                    toastW("包装设置不能为空哦")
                    return false
                }
            }
        }

        return true
    }


    /**
     * Both photo widgets get every result unfiltered; the request-code branches below then update
     * picker state.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        addPhotoPreview.onActivityResult(requestCode, resultCode, data)
        addPhotoDetails.onActivityResult(requestCode, resultCode, data)


        if (requestCode == Constant.Results.SELECT_ADDRESS && resultCode == Activity.RESULT_OK) {
            if (null != data) {
                // The city result carries a ShopCityBean whose city and pickup ids are stored
                // together.
                val bean = data.getSerializableExtra("DATA") as ShopCityList.ShopCityBean
                cityId = bean.cityId
                cityName = bean.cityName
                pickupId = bean.pickupId
                city.text(bean.cityName)
            }
        }
        if (requestCode == Constant.Results.SELECT_BRAND && resultCode == Activity.RESULT_OK) {
            if (null != data) {
                // Brand id falls back to 0 if missing; the preview is rebuilt with the new brand
                // text.
                brandId = data.getIntExtra("ID", 0)
                brand.text(data.getStringExtra("NAME"))
                goodsNamePreView.text(brand.text() + goodsName.text())
            }
        }
        if (requestCode == Constant.Results.SELECT_CLASSIFY && resultCode == Activity.RESULT_OK) {
            if (null != data) {
                // Classify id arrives as a string and is converted with toIntOr0.
                classifyId = data.getStringExtra("ID").toIntOr0()
                classify.text(data.getStringExtra("NAME"))
            }
        }

        if (requestCode == Constant.Results.SELECT_SPEC && resultCode == Activity.RESULT_OK) {
            if (null != data) {
                // Unchecked cast; the returned list replaces skuList and refreshes the adapter.
                skuList = data.getSerializableExtra("DATA") as List<RGoodsBean.SkuListBean>
                adapter.setData(skuList)
                spec.gone(adapter.data.isNotEmpty())
            }
        }
    }


    companion object {
        /**
         * Starts without an "ID" extra, so the screen opens in create mode.
         */
        fun add(context: Context) {
            val intent = Intent(context, AddNewGoodsActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * Passes productId as the "ID" extra, which makes initLayout load the product and route
         * save to edit().
         */
        fun edit(context: Context, productId: String) {
            val intent = Intent(context, AddNewGoodsActivity::class.java)
            intent.putExtra("ID", productId)
            context.startActivity(intent)
        }

    }

}

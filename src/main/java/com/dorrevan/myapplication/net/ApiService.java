/*
 * Declares the app's server endpoints for Retrofit, which turns each method into a POST to a path
 * relative to the base URL set in Api. Every call returns an RxJava Observable of BaseData
 * wrapping the payload type. The Observable is cold: nothing is sent until subscription, and each
 * subscription sends its own request. Because the call adapter comes from create(), the request
 * runs on the subscribing thread, so callers must subscribe off the main thread. A non-2xx status
 * reaches onError as an HttpException, and network failures as IOException.
 */
package com.dorrevan.myapplication.net;

import com.dorrevan.myapplication.bean.ActivityProductListBean;
import com.dorrevan.myapplication.bean.AdvertisingActivityShopBean;
import com.dorrevan.myapplication.bean.AdvertisingBean;
import com.dorrevan.myapplication.bean.AllCityBean;
import com.dorrevan.myapplication.bean.AllCountryBean;
import com.dorrevan.myapplication.bean.BaseBean;
import com.dorrevan.myapplication.bean.BaseData;
import com.dorrevan.myapplication.bean.BrandBean;
import com.dorrevan.myapplication.bean.ChineseProvinceBean;
import com.dorrevan.myapplication.bean.ClassifyOneBean;
import com.dorrevan.myapplication.bean.CollectShopBean;
import com.dorrevan.myapplication.bean.ConfigExistBean;
import com.dorrevan.myapplication.bean.ContactInfoBean;
import com.dorrevan.myapplication.bean.CouponBean;
import com.dorrevan.myapplication.bean.CustomerManagementBean;
import com.dorrevan.myapplication.bean.GoodsInfoUserBean;
import com.dorrevan.myapplication.bean.GoodsSearchBean;
import com.dorrevan.myapplication.bean.GoodsSearchBean2;
import com.dorrevan.myapplication.bean.HomeDetailBean;
import com.dorrevan.myapplication.bean.HomeUserPageBean;
import com.dorrevan.myapplication.bean.ImageBean;
import com.dorrevan.myapplication.bean.MyShopInfoBean;
import com.dorrevan.myapplication.bean.OperatingPageBean;
import com.dorrevan.myapplication.bean.PackSetBean;
import com.dorrevan.myapplication.bean.Popularity;
import com.dorrevan.myapplication.bean.ProductDataBean;
import com.dorrevan.myapplication.bean.ProductList;
import com.dorrevan.myapplication.bean.RAddressBean;
import com.dorrevan.myapplication.bean.RCouponDeleteBean;
import com.dorrevan.myapplication.bean.RGoodsBean;
import com.dorrevan.myapplication.bean.RGoodsSearchBean;
import com.dorrevan.myapplication.bean.ROperatingShelvesBean;
import com.dorrevan.myapplication.bean.RSaveOrEditBean;
import com.dorrevan.myapplication.bean.SearchRecordListBean;
import com.dorrevan.myapplication.bean.ShopCityList;
import com.dorrevan.myapplication.bean.ShopInfoBean;
import com.dorrevan.myapplication.bean.ShopListBean;
import com.dorrevan.myapplication.bean.ShopProductBean;
import com.dorrevan.myapplication.bean.ShopTopClassifyBean;
import com.dorrevan.myapplication.bean.TopClassifyBean;
import com.dorrevan.myapplication.bean.TransactionDataBean;
import com.dorrevan.myapplication.bean.UpgradeBean;
import com.dorrevan.myapplication.bean.UserInfoBean;
import com.dorrevan.myapplication.bean.WeatherBean;
import com.dorrevan.myapplication.ui.brand.bean.BrandListBean;
import com.dorrevan.myapplication.ui.classify.bean.ShopClassifyTree;
import com.dorrevan.myapplication.ui.informationService.bean.InformationBean;
import com.dorrevan.myapplication.ui.informationService.bean.InformationTabBean;
import com.dorrevan.myapplication.ui.informationService.bean.PostDetailBean;
import com.dorrevan.myapplication.ui.informationService.bean.PostParams;
import com.dorrevan.myapplication.ui.informationService.bean.ReviewBean;
import com.dorrevan.myapplication.ui.informationService.bean.ReviewSum;
import com.dorrevan.myapplication.ui.login.bean.LoginParams;
import com.dorrevan.myapplication.ui.login.bean.RegisterParams;
import com.dorrevan.myapplication.ui.login.bean.UserBean;
import com.dorrevan.myapplication.ui.myshop.bean.PickupAddressBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * No path starts with a slash, so each is appended to the base URL's path rather than resolved
 * from the host root. Retrofit checks a method's annotations the first time that method is
 * invoked, so a malformed declaration fails at that call, not when the service is created.
 */
@SuppressWarnings("unused")
public interface ApiService {

    /************************登录注册****************************************/

    /**
     * 发送验证码
     */
    @POST("thirdParty/vcc/token")
    Observable<BaseData<BaseBean>> getSms(@Body Map<String, Object> params);

    /**
     * 验证码登录
     */
    @POST("auth/mobile/login")
    Observable<BaseData<UserBean>> login(@Body LoginParams params);

    /**
     * Registration sends the RegisterParams object as the request body and answers with the same
     * UserBean payload as login, so both flows can read the result the same way.
     */
    @POST("user/auth/user/create")
    Observable<BaseData<UserBean>> register(@Body RegisterParams params);

    /**
     * 用户信息
     */
    @POST("user/info")
    Observable<BaseData<UserInfoBean>> userInfo();

    /**
     * 更新用户信息
     */
    @POST("user/update")
    Observable<BaseData<BaseBean>> userUpdate(@Body Map<String, String> params);

    /**
     * APP版本信息
     */
    @POST("admin/auth/user/systemInfo")
    Observable<BaseData<UpgradeBean>> upgrade(@Body Map<String, String> params);

    /**
     * app退出登录
     */
    @POST("auth/userlogout")
    Observable<BaseData<BaseBean>> userlogout();


    /************************个人版****************************************/

    /**
     * 获取冻品分类
     */
    @POST("product/classify/tree")
    Observable<BaseData<ShopClassifyTree>> getClassify();

    /**
     * 店铺收藏
     */
    @POST("product/shop/collectShop")
    Observable<BaseData<BaseBean>> collectShop(@Body Map<String, String> params);

    /**
     * 根据搜索的冻品名获取分类信息 店铺冻品分类
     */
    @POST("product/classifyshop/shopClassifyLvl3")
    Observable<BaseData<GoodsSearchBean2>> shopClassifyLvl3(@Body Map<String, String> params);

    /**
     * 取消收藏商铺 取消店铺收藏
     */
    @POST("product/shop/cancelCollectShop")
    Observable<BaseData<BaseBean>> cancelCollectShop(@Body Map<String, String> params);

    /**
     * 查询是否存在优惠券或拼团价格 是否有券或拼团
     */
    @POST("product/homePage/configExist")
    Observable<BaseData<ConfigExistBean>> configExist(@Body Map<String, String> params);

    /**
     * 首页商品列表
     */
    @POST("product/homePage/productList")
    Observable<BaseData<ProductList>> productList(@Body Map<String, String> params);

    /**
     * 冻品详情
     */
    @POST("product/homePage/detail")
    Observable<BaseData<HomeDetailBean>> homeDetail(@Body Map<String, String> params);

    /**
     * 查询一级分类信息 行业
     */
    @POST("product/classify/top")
    Observable<BaseData<ClassifyOneBean>> classifyOne(@Body Map<String, String> params);

    /**
     * 收藏商品
     */
    @POST("product/collect/save")
    Observable<BaseData<BaseBean>> collectSave(@Body Map<String, String> params);

    /**
     * 天气信息
     */
    @POST("thirdParty/weather/info")
    Observable<BaseData<WeatherBean>> weather(@Body Map<String, String> params);

    /**
     * 新增冻品
     */
    @POST("product/operating/save")
    Observable<BaseData<BaseBean>> goodsSave(@Body RGoodsBean goodsBean);

    /**
     * 更新冻品
     */
    @POST("product/operating/update")
    Observable<BaseData<BaseBean>> goodsUpdate(@Body RGoodsBean goodsBean);

    /**
     * 根据map搜索商铺 商铺检索
     */
    @POST("product/shop/searchShop")
    Observable<BaseData<CollectShopBean>> searchShop(@Body Map<String, String> params);

    // 搜索记录
    @POST("user/appWeb/searchRecord/list")
    Observable<BaseData<SearchRecordListBean>> searchRecordList();

    /**
     * 商品分页列表
     */
    @POST("product/operating/page")
    Observable<BaseData<OperatingPageBean>> operatingPage(@Body Map<String, String> params);

    /**
     * 查询我的收藏的商品的详情页
     */
    @POST("product/operating/detail")
    Observable<BaseData<GoodsInfoUserBean>> goodsInfoUser(@Body Map<String, String> params);

    /**
     * 搜索页面
     */
    @POST("search/page")
    Observable<BaseData<GoodsSearchBean>> searchPage(@Body RGoodsSearchBean rGoodsSearchBean);

    /**
     * 用户点击商品记录
     */
    @POST("user/appWeb/browseProduct/page")
    Observable<BaseData<HomeUserPageBean>> homeUserPage(@Body Map<String, String> params);

    /**
     * 取消收藏商品信息
     */
    @POST("product/collect/cancel")
    Observable<BaseData<BaseBean>> collectCancel(@Body Map<String, String> params);

    /**
     * 查询我的收藏的商铺的信息
     */
    @POST("product/shop/mySelfCollectShop")
    Observable<BaseData<CollectShopBean>> mySelfCollectShop(@Body Map<String, String> params);

    /**
     * 投诉保存
     */
    @POST("user/appWeb/complaint/save")
    Observable<BaseData<BaseBean>> complaintSave(@Body Map<String, String> params);

    /**
     * 售卖包装规格字典维护
     */
    @POST("admin/appWeb/dictionary/packagingSettings")
    Observable<BaseData<PackSetBean>> packagingSettings();

    /***********************************商家版************************************************************************/

    /**
     * 查询商品详情 商品详情
     */
    @POST("product/operating/info")
    Observable<BaseData<RGoodsBean>> goodsInfo(@Body Map<String, String> params);

    /**
     * 联系信息
     */
    @POST("product/shop/contactInfo")
    Observable<BaseData<ContactInfoBean>> contactInfo();

    /**
     * 新增地址
     */
    @POST("product/pickupinfo/save")
    Observable<BaseData<BaseBean>> pickupinfoSave(@Body RAddressBean params);

    /**
     * 查询地址信息列表 商品地址
     */
    @POST("product/pickupinfo/page")
    Observable<BaseData<PickupAddressBean>> pickupinfoPage(@Body Map<String, String> params);

    /**
     * 查询地址信息
     */
    @POST("product/pickupinfo/info")
    Observable<BaseData<PickupAddressBean.PickupListBean>> pickupinfoInfo(@Body Map<String, String> params);

    /**
     * 更新地址信息
     */
    @POST("product/pickupinfo/update")
    Observable<BaseData<BaseBean>> pickupinfoUpdate(@Body RAddressBean revisionDataAddressBean);

    /**
     * 店铺信息
     */
    @POST("product/shop/user/shopInfo")
    Observable<BaseData<ShopInfoBean>> shopInfo(@Body Map<String, String> params);

    /**
     * 优惠券管理查询 优惠券
     */
    @POST("product/coupon/page")
    Observable<BaseData<CouponBean>> couponPage(@Body Map<String, String> params);

    /**
     * 新增或更新优惠券
     */
    @POST("product/coupon/save")
    Observable<BaseData<BaseBean>> couponSave(@Body Map<String, String> params);

    /**
     * 删除优惠券
     */
    @POST("product/coupon/delete")
    Observable<BaseData<BaseBean>> couponDelete(@Body RCouponDeleteBean rCouponBean);

    /**
     * 查询自己的店铺信息
     */
    @POST("product/shop/mySelfShopInfo")
    Observable<BaseData<MyShopInfoBean>> mySelfShopInfo();

    /**
     * 店铺一级分类
     */
    @POST("product/classifyshop/shopTopClassify")
    Observable<BaseData<ShopTopClassifyBean>> shopTopClassify();

    /**
     * 一级分类
     */
    @POST("product/classifyshop/topClassify")
    Observable<BaseData<TopClassifyBean>> topClassify();

    /**
     * 商家分类维护
     */
    @POST("product/classifyshop/classifyTree")
    Observable<BaseData<ShopClassifyTree>> classifyTree();

    /**
     * 商家分类维护保存或编辑
     */
    @POST("product/classifyshop/saveOrEdit")
    Observable<BaseData<BaseBean>> saveOrEdit(@Body RSaveOrEditBean rSaveOrEditBean);

    /**
     * 商品上下架 商家上下架
     */
    @POST("product/operating/shelves")
    Observable<BaseData<BaseBean>> operatingShelves(@Body ROperatingShelvesBean rOperatingShelvesBean);

    /**
     * 修改用户信息或营业时间 新增和更新之后保存
     */
    @POST("product/shop/updateMySelfShop")
    Observable<BaseData<BaseBean>> updateMySelfShop(@Body Map<String, String> params);

    /**
     * 保存商家品牌
     */
    @POST("product/brand/save")
    Observable<BaseData<BaseBean>> brandSave(@Body Map<String, String> params);

    /**
     * 修改商家品牌
     */
    @POST("product/brand/update")
    Observable<BaseData<BaseBean>> brandUpdate(@Body Map<String, String> params);

    /**
     * 根据品牌名查询品牌信息（修改商品详情跳转品牌）
     */
    @POST("product/brand/info")
    Observable<BaseData<BrandBean>> brandInfo(@Body Map<String, String> params);

    /**
     * 判断是否是广告商，根据广告商获取城市列表与广告活动图片
     */
    @POST("admin/appWeb/advertising/list")
    Observable<BaseData<AdvertisingBean>> advertising(@Body Map<String, String> params);

    /**
     * 首页点击查询用户浏览及收藏操作
     */
    @POST("product/homePage/addPopularity")
    Observable<BaseData<Popularity>> popularity();

    /**
     * 冻品上下架操作统计
     */
    @POST("user/appWeb/browseProduct/productData")
    Observable<BaseData<ProductDataBean>> productData(@Body Map<String, String> params);

    /**
     * 成交数据统计
     */
    @POST("user/appWeb/browseShop/transactionData")
    Observable<BaseData<TransactionDataBean>> transactionData(@Body Map<String, String> params);

    /**
     * 添加浏览记录
     */
    @POST("user/appWeb/browseShop/save")
    Observable<BaseData<BaseBean>> browseShopSave(@Body Map<String, String> params);

    /**
     * 客户管理
     */
    @POST("user/appWeb/browseProduct/customerManagement")
    Observable<BaseData<CustomerManagementBean>> customerManagement(@Body Map<String, String> params);

    /**
     * 品牌集合
     */
    @POST("product/brand/page")
    Observable<BaseData<BrandListBean>> getBrand(@Body Map<String, Object> params);


    /**
     * 上传图片
     */
    @POST("thirdParty/fileoss/upload")
    Observable<BaseData<ImageBean>> uploadImg(@Body RequestBody requestBody);

    /**
     * 获取省市联动
     */
    @POST("admin/appWeb/country/getChineseProvince")
    Observable<BaseData<ChineseProvinceBean>> getChineseProvince(@Body Map<String, String> params);


    /**
     * 获取全部国家
     */
    @POST("admin/appWeb/country/allCountry")
    Observable<BaseData<AllCountryBean>> allCountry(@Body Map<String, String> params);

    /**
     * 获取广告商请求的店铺列表
     */
    @POST("admin/appWeb/configHome/advertisingActivityShop")
    Observable<BaseData<AdvertisingActivityShopBean>> advertisingActivityShop(@Body Map<String, String> params);

    /**
     * 获取广告商请求的商品列表
     */
    @POST("admin/appWeb/configHome/advertisingActivityGoods")
    Observable<BaseData<AdvertisingActivityShopBean>> advertisingActivityGoods(@Body Map<String, String> params);

    /**
     * 各地城市
     */
    @POST("product/shopCity/list")
    Observable<BaseData<ShopCityList>> shopCityList();


    /**
     * 获取全部城市
     */
    @POST("product/shopCity/getAll")
    Observable<BaseData<AllCityBean>> getAllCity();

    /**
     * 活动商铺列表
     */
    @POST("product/shop/activity/shopList")
    Observable<BaseData<ShopListBean>> shopList(@Body Map<String, String> params);

    /**
     * Map<String, String> bodies, as here, carry only string values, so a number must be passed in
     * its text form, for example "1" rather than 1; how the map is written out is up to the
     * converter.
     */
    @POST("product/operating/activity/productList")
    Observable<BaseData<ActivityProductListBean>> activityProductList(@Body Map<String, String> params);

    /**
     * Shop product search posts its filters the same way and parses the reply into
     * ShopProductBean; an empty map still produces a request body, just one without keys.
     */
    @POST("product/operating/shopProductSearch")
    Observable<BaseData<ShopProductBean>> shopProductSearch(@Body Map<String, String> params);

    /**
     * Map<String, Object> bodies, used here and by the later information endpoints, let each value
     * keep its own runtime type, so an Integer or a nested map reaches the serializer as such
     * rather than as text.
     */
    @POST("user/appWeb/information/allClassify")
    Observable<BaseData<InformationTabBean>> getInformationTab(@Body Map<String, Object> params);

    /**
     * The information list and getSelfList share the InformationBean response type, so one parsing
     * path handles both; only the path differs between them.
     */
    @POST("user/appWeb/information/page")
    Observable<BaseData<InformationBean>> getInformationList(@Body Map<String, Object> params);

    /**
     * Since the request runs per subscription, subscribing again to an Observable kept from this
     * method fetches the detail anew rather than replaying the previous result.
     */
    @POST("user/appWeb/information/informationInfo")
    Observable<BaseData<PostDetailBean>> getPostDetail(@Body Map<String, Object> params);

    /**
     * Retrofit does not check the map's keys, so a missing or misspelled key shows up only in the
     * server's reply.
     */
    @POST("user/appWeb/information/reviewPage")
    Observable<BaseData<ReviewBean>> getPostReview(@Body Map<String, Object> params);

    /**
     * addReview and deleteReview both answer with ReviewSum instead of BaseBean. Each subscription
     * posts again, so subscribing twice to one Observable adds the review twice.
     */
    @POST("user/appWeb/information/addReview")
    Observable<BaseData<ReviewSum>> addReview(@Body Map<String, Object> params);

    /**
     * A failed delete reaches the subscriber through onError like any other failure here, while a
     * 2xx reply is delivered through onNext, so an error reported inside the body is not turned
     * into onError by this layer.
     */
    @POST("user/appWeb/information/deleteReview")
    Observable<BaseData<ReviewSum>> deleteReview(@Body Map<String, Object> params);

    /**
     * The payload type is Object, so the reply is not mapped to any app class and subscribers get
     * only untyped data inside BaseData.
     */
    @POST("user/appWeb/information/addBrowse")
    Observable<BaseData<Object>> addBrowse(@Body Map<String, Object> params);

    /**
     * Saving a post sends the whole PostParams object as the body; the Object-typed reply carries
     * no typed fields back.
     */
    @POST("user/appWeb/information/save")
    Observable<BaseData<Object>> saveInformation(@Body PostParams rGoodsBean);

    /**
     * The token header that Api's interceptor attaches from stored preferences is sent with this
     * call too; when no token is stored, the request goes out without it.
     */
    @POST("user/appWeb/information/mySelfPage")
    Observable<BaseData<InformationBean>> getSelfList(@Body Map<String, Object> params);
}

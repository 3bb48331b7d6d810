/*
 * Builds a city-scoped home page. init wires the banner, four list adapters, two tab bars and the
 * pull-to-refresh layout, then requestData starts the user-browse, city and popularity requests.
 * The city reply picks the cityId saved in SPUtils, or the first city when none is saved, and
 * hands it to initCity. Once the config check returns, initCity starts the detail, product-body,
 * weather and advertising requests. mPage and the selected body tab decide which product page
 * requestBody fetches, and onDestroy cancels the pending hourly weather refresh.
 */
package com.dorrevan.myapplication.ui.home;

import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.dorrevan.myapplication.BaseViewFragment;
import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.bean.AllCityBean;
import com.dorrevan.myapplication.bean.HomeDetailBean;
import com.dorrevan.myapplication.bean.TabEntity;
import com.dorrevan.myapplication.net.Api;
import com.dorrevan.myapplication.net.JNet;
import com.dorrevan.myapplication.port.SimpleTabSelectListener;
import com.dorrevan.myapplication.ui.Activities.ActivityShopActivity;
import com.dorrevan.myapplication.ui.home.adpater.HomeBodyAdapter;
import com.dorrevan.myapplication.ui.home.adpater.HomeHotAdapter;
import com.dorrevan.myapplication.ui.home.adpater.HomePageAdapter;
import com.dorrevan.myapplication.ui.home.adpater.HomeShopAdapter;
import com.dorrevan.myapplication.ui.home.adpater.HomeTypeAdapter;
import com.dorrevan.myapplication.ui.search.SearchActivity;
import com.dorrevan.myapplication.ui.widget.MarketingView;
import com.dorsatia.guanjia.ui.window.Windows;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.android.material.appbar.AppBarLayout;
import com.almevo.base.EventMgsBean;
import com.almevo.utils.AnimUtils;
import com.almevo.utils.AutoUtils;
import com.almevo.utils.SPUtils;
import com.almevo.utils.ThreadUtils;
import com.almevo.widget.JFrameLayout;
import com.almevo.widget.JImageView;
import com.almevo.widget.JLinearLayout;
import com.almevo.widget.JRecyclerView;
import com.almevo.widget.JTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.transformer.ScaleInTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.dorrevan.myapplication.constant.Constant;

/**
 * Extends BaseViewFragment, which supplies mActivity and the focus, failure and event hooks
 * overridden below.
 */
public class HomeFragment extends BaseViewFragment {

    /**
     * Last popularity count from requestProduct. refresh resets it to 0, and each return to focus
     * replays it as a count-up animation.
     */
    private int mPopularValue;
    /**
     * Tab data from the latest home detail. Index i matches tab i of mHotTab, so onTabSelect reads
     * the product list by position.
     */
    private List<HomeDetailBean.TabListBean> mHotTabList;
    private HomeTypeAdapter mTypeAdapter;
    private HomeHotAdapter mHotAdapter;
    private HomeShopAdapter mShopAdapter;
    /**
     * Cities from requestAllCity, kept for the city picker in onViewClicked. It is null until that
     * reply arrives.
     */
    private List<AllCityBean.ShopCityListBean> mCityList;

    @BindView(R.id.marketing)
    MarketingView mMarketing;
    @BindView(R.id.sentiment)
    JTextView mSentiment;

    @BindView(R.id.appBar)
    AppBarLayout mAppBar;
    @BindView(R.id.slideshow_layout)
    JFrameLayout mSlideshowLayout;

    @BindView(2131230842)//mBanner
    Banner<HomeDetailBean.AdvertisingListBean, HomePageAdapter> mBanner;

    @BindView(2131231317)//mSearch
    JTextView mSearch;

    @BindView(R.id.type_tab)
    CommonTabLayout mHotTab;
    @BindView(R.id.tab_body)
    CommonTabLayout mTabBody;

    @BindView(R.id.JRecyclerView_hot)
    JRecyclerView mJRecyclerViewHot;   //火爆产品
    @BindView(R.id.JRecyclerView_type)
    JRecyclerView mJRecyclerType;
    @BindView(R.id.JRecycler_shop)
    JRecyclerView mJRecyclerShop;
    @BindView(R.id.jRecycler_body)
    JRecyclerView mJRecyclerBody;
    /**
     * Paged product list under mTabBody. requestBody replaces it on page 1 and appends to it on
     * later pages.
     */
    private HomeBodyAdapter mBodyAdapter;

    @BindView(R.id.search_layout)
    JFrameLayout mSearchLayout;

    @BindView(2131230910)//mCity
    JTextView mCity;

    @BindView(R.id.temperature)
    JTextView mTemperature;
    @BindView(R.id.icon_weather)
    JImageView mIconWeather;
    @BindView(R.id.hot_layout)
    JLinearLayout mHotLayout;
    @BindView(R.id.shop_layout)
    JLinearLayout mShopLayout;
    @BindView(R.id.more_shop)
    JTextView mMoreShop;
    @BindView(R.id.empty_layout)
    JFrameLayout mEmptyLayout;


    @Override
    public void onGetFocus(boolean isFirstIn) {
        // Counts the sentiment text up from 0 to the cached value on every focus, so it shows 0
        // until requestProduct has answered.
        AnimUtils.numberChangeAnim(0, mPopularValue, mSentiment);
        // Only the first focus triggers a full reload; later returns keep the data already shown.
        if (isFirstIn) refresh();
    }

    @Override
    public void onLoseFocus(Fragment toFragment) {
    }

    @Override
    public void onFail(String msg) {
        super.onFail(msg);
        // A failed load-more leaves the page where it was, so the next one asks for it again.
        if (mSmartRefreshLayout.isLoading()) mPage--;
        // Both spinners are closed whichever request failed, since onFail receives only the
        // message.
        mSmartRefreshLayout.finishLoadMore();
        mSmartRefreshLayout.finishRefresh();
    }

    /**
     * 1-based page number for requestBody. It is reset to 1 on refresh, on a body-tab switch and
     * on a city change, and loadMore bumps it.
     */
    private int mPage = 1;
    @BindView(2131231356)
    SmartRefreshLayout mSmartRefreshLayout;

    @Override
    protected int getRootView() {
        return R.layout.fragment_home;
    }

    @Override
    public void init() {

        // The indicator's unselected dots are white at alpha 63 of 255, about 25% opaque, and the
        // selected dot is solid white. The lifecycle observer lets the banner follow this
        // fragment's lifecycle.
        mBanner.addPageTransformer(new ScaleInTransformer());
        mBanner.setIndicator(new CircleIndicator(mActivity));
        mBanner.setIndicatorNormalColor(Color.argb(63, 255, 255, 255));
        mBanner.setIndicatorSelectedColor(Color.WHITE);
        mBanner.setIndicatorWidth(AutoUtils.auto(10), AutoUtils.auto(10));
        mBanner.setIndicatorMargins(new IndicatorConfig.Margins(7));
        mBanner.addBannerLifecycleObserver(this);

        mTypeAdapter = new HomeTypeAdapter();
        mHotAdapter = new HomeHotAdapter(mActivity);
        mShopAdapter = new HomeShopAdapter();
        mBodyAdapter = new HomeBodyAdapter();
        mJRecyclerType.setAdapter(mTypeAdapter);
        mJRecyclerViewHot.setAdapter(mHotAdapter);
        mJRecyclerShop.setAdapter(mShopAdapter);
        mJRecyclerBody.setAdapter(mBodyAdapter);

        mTypeAdapter.setRecyclerView(mJRecyclerType);

        ArrayList<CustomTabEntity> tabList = new ArrayList<>();

        // Tab order is fixed and must match the getType array in requestBody, which maps tab index
        // 0, 1 and 2 to TOP_PRODUCT, COLLECT_PRODUCT and NEW_SHELVES.
        tabList.add(new TabEntity("人气商品", 0, 0));
        tabList.add(new TabEntity("收藏产品", 0, 0));
        tabList.add(new TabEntity("新品上架", 0, 0));

        mTabBody.setTabData(tabList);
        // Hot tabs swap the shown products from mHotTabList in memory, and no request is made.
        mHotTab.setOnTabSelectListener(new SimpleTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mHotAdapter.setNewInstance(mHotTabList.get(position).getProductList(), mHotTabList.get(position).getTabType());
            }
        });
        // Switching the body tab restarts at page 1, so requestBody replaces the list instead of
        // appending to it.
        mTabBody.setOnTabSelectListener(new SimpleTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mPage = 1;
                requestBody();
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refresh();
        });
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore());
        // Starts with the slideshow hidden until requestDetail knows whether any adverts exist.
        goneSlideshow();
        requestData();
    }

    /**
     * Resets paging and the popularity counter before reloading, so the body list is replaced and
     * the sentiment count starts from 0.
     */
    private void refresh() {   //刷新
        mPage = 1;
        mPopularValue = 0;
        requestData();
    }

    /**
     * With mPage now above 1, requestBody appends the results instead of replacing the list.
     */
    private void loadMore() { //分页
        mPage++;
        requestBody();
    }

    /**
     * The three requests are independent. Body, detail, weather and advert requests start only
     * after requestAllCity resolves a city and initCity's check returns.
     */
    private void requestData() {
        requestUserPage();
        requestAllCity();
        requestProduct();
    }

    /** The hourly weather refresh: one at a time, dropped with the fragment. */
    private final Runnable weatherTask = this::requestWeather;

    @Override
    public void onDestroy() {
        // Removes the pending hourly weather post so it cannot run after the fragment is
        // destroyed.
        ThreadUtils.remove(weatherTask);
        super.onDestroy();
    }

    private void requestWeather() {
        Map<String, String> map = new HashMap<>();
        // Reads the cityId saved in SPUtils, which requestAllCity or the city picker writes before
        // initCity runs; 0 is the default when nothing is saved.
        map.put("cityId", String.valueOf(SPUtils.get("cityId", 0)));
        JNet.INSTANCE.rNet(Api.INSTANCE().weather(map), this, weatherBean -> {
            mTemperature.text(weatherBean.getTemperature());
            mIconWeather.loadImageUrl(weatherBean.getUrl());
            // Reschedules itself every 1000 * 3600 = 3,600,000 ms, which is one hour; a new city
            // replaces the pending refresh instead of starting another.
            ThreadUtils.remove(weatherTask);
            ThreadUtils.postDelay(1000L * 3600, weatherTask);
            return null;
        });
    }

    private void requestUserPage() {
        Map<String, String> map = new HashMap<>();
        // One page of up to 100 browse entries feeds the marketing view, and no further pages are
        // requested.
        map.put("pageNo", "1");
        map.put("pageSize", "100");
        JNet.INSTANCE.rNet(Api.INSTANCE().homeUserPage(map), this, homeUserPageBean -> {
            mMarketing.setNewData(homeUserPageBean.getUserProductBrowses());
            return null;
        });
    }

    private void requestAllCity() {
        JNet.INSTANCE.rNet(Api.INSTANCE().getAllCity(), this, allCityBean -> {
            mCityList = allCityBean.getShopCityList();
            // An empty or missing city list leaves nothing to load, so only the refresh spinner is
            // stopped.
            if (mCityList != null && mCityList.size() != 0) {
                int cityId = SPUtils.get("cityId", 0);
                // No saved city yet: the first city in the list becomes the default and is stored
                // before loading.
                if (cityId == 0) {
                    SPUtils.put("cityId", mCityList.get(0).getCityId());
                    initCity(mCityList.get(0));
                } else {
                    // Looks for the saved city; the first match is loaded and the callback
                    // returns. A saved id missing from the list falls through and only stops the
                    // spinner.
                    for (AllCityBean.ShopCityListBean bean : mCityList) {
                        if (cityId == bean.getCityId()) {
                            initCity(bean);
                            return null;
                        }
                    }
                    mSmartRefreshLayout.finishRefresh();
                }
            } else {
                mSmartRefreshLayout.finishRefresh();
            }
            return null;
        });
    }

    private void initCity(AllCityBean.ShopCityListBean bean) {
        Map<String, String> map = new HashMap<>();
        map.put("cityId", String.valueOf(bean.getCityId()));
        // Checks the city's configuration before loading its content. The empty layout's gone flag
        // follows isIsExist.
        JNet.INSTANCE.rNet(Api.INSTANCE().configExist(map), this, configExistBean -> {

            mEmptyLayout.gone(configExistBean.isIsExist());
            mCity.text(bean.getCityName());
            // Every request below depends on the chosen city. The body restarts at page 1 because
            // this may be a city switch.
            requestDetail(bean.getCityId());
            mPage = 1;
            requestBody();
            requestWeather();
            requestAdvertising();
            return null;
        });
    }

    private void requestAdvertising() {

        Map<String, String> map = new HashMap<>();
        map.put("cityId", String.valueOf(SPUtils.get("cityId", 0)));//城市id
        map.put("placeType", "OPEN_SCREEN");
        map.put("clientType", "1");

        JNet.INSTANCE.rNet(Api.INSTANCE().advertising(map), this, advertisingResponse -> {

            // The open-screen advert reply is saved as JSON under ADVERTISING_JSON rather than
            // shown on this page.
            SPUtils.put("ADVERTISING_JSON", GsonUtils.toJson(advertisingResponse));

            return null;
        });
    }

    private void requestProduct() {
        JNet.INSTANCE.rNet(Api.INSTANCE().popularity(), this, popularity -> {
            mPopularValue = popularity.getPopular();
            AnimUtils.numberChangeAnim(0, mPopularValue, mSentiment);
            return null;
        });
    }

    /**
     * Fetches page mPage of the product list for the selected body tab, 10 records per page.
     */
    private void requestBody() {  //底部商品
        String[] getType = new String[]{"TOP_PRODUCT", "COLLECT_PRODUCT", "NEW_SHELVES"};
        int cityId = SPUtils.get("cityId", 0);
        Map<String, String> map = new HashMap<>();
        map.put("cityId", String.valueOf(cityId));
        map.put("getType", getType[mTabBody.getCurrentTab()]);
        map.put("pageNo", String.valueOf(mPage));
        map.put("pageSize", "10");

        JNet.INSTANCE.rNet(Api.INSTANCE().productList(map), this, productListBean -> {
            mSmartRefreshLayout.finishLoadMore();
            // A page shorter than 10 marks the end. For example, 7 records on page 3 turns off
            // load-more, while exactly 10 leaves it on.
            mSmartRefreshLayout.setNoMoreData(productListBean.getRecords().size() < 10);
            if (mPage == 1) {
                mBodyAdapter.setNewInstance(productListBean.getRecords());
            } else {
                mBodyAdapter.addData(productListBean.getRecords());
            }
            return null;
        });
    }

    private void requestDetail(int cityId) {
        Map<String, String> map = new HashMap<>();
        map.put("cityId", String.valueOf(cityId));
        JNet.INSTANCE.rNet(Api.INSTANCE().homeDetail(map), this, bean -> {

            // Closes the pull-to-refresh spinner as soon as the detail arrives, without waiting
            // for the body or weather replies.
            mSmartRefreshLayout.finishRefresh();

            mBanner.setAdapter(new HomePageAdapter(bean.getAdvertisingList()));
            mTypeAdapter.setData(bean.getNavigateList());
            if (bean.getWindowList() != null && !bean.getWindowList().isEmpty()) {
                // Only the first window's shops are shown, and the shop section hides when that
                // window has none.
                mShopLayout.gone(bean.getWindowList().get(0).getShopVos().isEmpty());
                mShopAdapter.setNewInstance(bean.getWindowList().get(0).getShopVos());
            } else {
                mShopLayout.gone(true);
                mShopAdapter.setNewInstance(null);
            }
            // No adverts hides the slideshow. Adverts with at most two navigation entries show it
            // with the 14dp rounded search box, and more entries use the 3dp box. For example, 3
            // adverts and 2 entries take the middle branch.
            if (bean.getAdvertisingList().isEmpty()) {
                goneSlideshow();
            } else if (bean.getNavigateList().size() <= 2) {
                showSlideshowWithRoundSearch();
            } else {
                showSlideshow();
            }

            ArrayList<CustomTabEntity> tabList = new ArrayList<>();
            for (HomeDetailBean.TabListBean tabListBean : bean.getTabList()) {
                tabList.add(new TabEntity(tabListBean.getTabTitle(), 0, 0));
            }
            // mHotTabList is assigned before setTabData so onTabSelect can index it once tabs
            // exist. An empty list hides the hot section and skips the tab update.
            mHotTabList = bean.getTabList();
            mHotLayout.gone(mHotTabList.isEmpty());
            if (tabList.size() == 0) {
                return null;
            }
            mHotTab.setTabData(tabList);
            // Fills the hot list for the tab currently selected in mHotTab.
            mHotAdapter.setNewInstance(mHotTabList.get(mHotTab.getCurrentTab()).getProductList(), mHotTabList.get(mHotTab.getCurrentTab()).getTabType());
            return null;
        });
    }

    /**
     * Hidden slideshow: the search box's parent turns transparent and the box takes the 14dp
     * rounded shape.
     */
    private void goneSlideshow() {

        mSlideshowLayout.gone();
        ((View) mSearchLayout.getParent()).setBackgroundColor(Color.TRANSPARENT);
        mSearchLayout.setBackgroundResource(R.drawable.shape_f7f8fa_14dp);
    }

    /**
     * Visible slideshow: the search box's parent turns white and the box takes the 3dp shape.
     */
    private void showSlideshow() {

        mSlideshowLayout.visible();
        ((View) mSearchLayout.getParent()).setBackgroundColor(Color.WHITE);
        mSearchLayout.setBackgroundResource(R.drawable.shape_f7f8fa_3dp);
    }

    /**
     * Same as showSlideshow, except the search box keeps the 14dp rounded shape.
     */
    private void showSlideshowWithRoundSearch() {

        mSlideshowLayout.visible();
        ((View) mSearchLayout.getParent()).setBackgroundColor(Color.WHITE);
        mSearchLayout.setBackgroundResource(R.drawable.shape_f7f8fa_14dp);
    }

    /**
     * Handles clicks on the city label, the search box and the more-shop link, as wired in
     * HomeFragment_ViewBinding.
     */
    @OnClick({2131230910, 2131231317, R.id.more_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.more_shop:
                ActivityShopActivity.Companion.more(mActivity);
                break;
            case 2131230910://mCity
                // Choosing a city saves its id first, because requestBody, requestWeather and
                // requestAdvertising read cityId from SPUtils rather than from the bean.
                Windows.INSTANCE.showSelect(mActivity, mCityList, bean -> {
                    SPUtils.put("cityId", bean.getCityId());
                    initCity(bean);
                    return null;
                });
                break;
            case 2131231317://mSearch
                SearchActivity.Companion.launch(mActivity);
                break;
        }
    }

    @Override
    public void onReceiveEvent(EventMgsBean event) {
        // Key REFRESH reloads the whole page from page 1.
        if (event.getKey() == Constant.Event.REFRESH) {
            refresh();
        }
    }
}

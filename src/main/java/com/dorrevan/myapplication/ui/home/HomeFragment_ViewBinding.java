/*
 * Connects HomeFragment's view fields to the views in the inflated layout and sends clicks on the
 * search box, city label and more-shop link to onViewClicked. The constructor looks up each
 * required view by id, casts it to the field's type and keeps the three clickable views. unbind
 * uses those three views to detach their listeners and clears the fragment's fields. unbind may
 * run only once: a second call throws IllegalStateException.
 */
package com.dorrevan.myapplication.ui.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.ui.widget.MarketingView;
import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.almevo.widget.JFrameLayout;
import com.almevo.widget.JImageView;
import com.almevo.widget.JLinearLayout;
import com.almevo.widget.JRecyclerView;
import com.almevo.widget.JTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private HomeFragment target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View view7f0800be;

  private View view7f080255;

  private View view7f0801cd;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field if the id is absent from the layout,
    // instead of leaving the field null.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
    // mSearch is first fetched as a plain View so the same reference can be cast into the field
    // and also carry the click listener.
    view = Utils.findRequiredView(source, R.id.mSearch, "field 'mSearch' and method 'onViewClicked'");
    target.mSearch = Utils.castView(view, R.id.mSearch, "field 'mSearch'", JTextView.class);
    view7f080255 = view;
    // DebouncingOnClickListener drops further taps until the next frame, so a quick double tap
    // starts onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mJRecyclerType = Utils.findRequiredViewAsType(source, R.id.JRecyclerView_type, "field 'mJRecyclerType'", JRecyclerView.class);
    target.mHotTab = Utils.findRequiredViewAsType(source, R.id.type_tab, "field 'mHotTab'", CommonTabLayout.class);
    target.mJRecyclerViewHot = Utils.findRequiredViewAsType(source, R.id.JRecyclerView_hot, "field 'mJRecyclerViewHot'", JRecyclerView.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchLayout'", JFrameLayout.class);
    target.mSlideshowLayout = Utils.findRequiredViewAsType(source, R.id.slideshow_layout, "field 'mSlideshowLayout'", JFrameLayout.class);
    target.mJRecyclerShop = Utils.findRequiredViewAsType(source, R.id.JRecycler_shop, "field 'mJRecyclerShop'", JRecyclerView.class);
    target.mTabBody = Utils.findRequiredViewAsType(source, R.id.tab_body, "field 'mTabBody'", CommonTabLayout.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'mAppBar'", AppBarLayout.class);
    target.mJRecyclerBody = Utils.findRequiredViewAsType(source, R.id.jRecycler_body, "field 'mJRecyclerBody'", JRecyclerView.class);
    target.mSentiment = Utils.findRequiredViewAsType(source, R.id.sentiment, "field 'mSentiment'", JTextView.class);
    target.mMarketing = Utils.findRequiredViewAsType(source, R.id.marketing, "field 'mMarketing'", MarketingView.class);
    view = Utils.findRequiredView(source, R.id.mCity, "field 'mCity' and method 'onViewClicked'");
    target.mCity = Utils.castView(view, R.id.mCity, "field 'mCity'", JTextView.class);
    view7f0800be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mTemperature = Utils.findRequiredViewAsType(source, R.id.temperature, "field 'mTemperature'", JTextView.class);
    target.mIconWeather = Utils.findRequiredViewAsType(source, R.id.icon_weather, "field 'mIconWeather'", JImageView.class);
    target.mHotLayout = Utils.findRequiredViewAsType(source, R.id.hot_layout, "field 'mHotLayout'", JLinearLayout.class);
    target.mShopLayout = Utils.findRequiredViewAsType(source, R.id.shop_layout, "field 'mShopLayout'", JLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.more_shop, "field 'mMoreShop' and method 'onViewClicked'");
    target.mMoreShop = Utils.castView(view, R.id.more_shop, "field 'mMoreShop'", JTextView.class);
    view7f0801cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", JFrameLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target locally so the null check and the clearing below work on one reference.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment no longer holds views after unbinding.
    target.mBanner = null;
    target.mSearch = null;
    target.mJRecyclerType = null;
    target.mHotTab = null;
    target.mJRecyclerViewHot = null;
    target.mSearchLayout = null;
    target.mSlideshowLayout = null;
    target.mJRecyclerShop = null;
    target.mTabBody = null;
    target.mAppBar = null;
    target.mJRecyclerBody = null;
    target.mSentiment = null;
    target.mMarketing = null;
    target.mCity = null;
    target.mSmartRefreshLayout = null;
    target.mTemperature = null;
    target.mIconWeather = null;
    target.mHotLayout = null;
    target.mShopLayout = null;
    target.mMoreShop = null;
    target.mEmptyLayout = null;

    // Listeners are detached before the saved views are dropped, because each listener refers to
    // the fragment.
    view7f080255.setOnClickListener(null);
    view7f080255 = null;
    view7f0800be.setOnClickListener(null);
    view7f0800be = null;
    view7f0801cd.setOnClickListener(null);
    view7f0801cd = null;
  }
}

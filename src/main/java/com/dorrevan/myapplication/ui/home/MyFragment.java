/*
 * Builds the mine tab. init binds the nickname and each entry row to the screen it opens, then
 * calls load, which sends three requests for the user, the shop and the customer-service contact.
 * Each reply fills only its own views. The shop name and the contact's phone and wechat are also
 * stored in SPUtils under fixed keys. A REFRESH event calls load again, so the views are refilled
 * in place and the listeners set in init stay as they are.
 */
package com.dorrevan.myapplication.ui.home;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.almevo.base.EventMgsBean;
import com.almevo.utils.SPUtils;
import com.almevo.widget.JImageView;
import com.almevo.widget.JTextView;
import com.dorrevan.myapplication.BaseViewFragment;
import com.dorrevan.myapplication.R;
import com.dorrevan.myapplication.net.Api;
import com.dorrevan.myapplication.net.JNet;
import com.dorrevan.myapplication.ui.SetupActivity;
import com.dorrevan.myapplication.ui.goodsList.GoodsListActivity;
import com.dorrevan.myapplication.ui.mine.EditUserNameActivity;
import com.dorrevan.myapplication.ui.mine.MineFocusActivity;
import com.dorrevan.myapplication.ui.myshop.ShopInfoActivity;
import com.dorrevan.myapplication.ui.tool.coupons.CouponsActivity;
import com.dorrevan.myapplication.ui.tool.customer.CustomerManagerActivity;
import com.dorrevan.myapplication.ui.tool.data.DataCenterActivity;
import com.dorsatia.guanjia.ui.window.Windows;
import com.dorrevan.myapplication.constant.Constant;

/**
 * The mine tab: the user and the shop, and the way in to the shop's and the user's own screens.
 * Event key REFRESH reloads it.
 */
public class MyFragment extends BaseViewFragment {
    private JTextView nickName;

    @Override
    protected int getRootView() {
        return R.layout.fragment_my;
    }

    @Override
    public void init() {
        nickName = mRootView.findViewById(R.id.nickName);
        // Passes the nickname as currently shown: the last loaded value, or the layout's own text
        // if the user reply has not arrived yet.
        nickName.setOnClickListener(v -> EditUserNameActivity.Companion.launch(mActivity, nickName.text()));
        mRootView.findViewById(R.id.shop).setOnClickListener(v -> ShopInfoActivity.Companion.launch(mActivity));
        mRootView.findViewById(R.id.focus).setOnClickListener(v -> MineFocusActivity.Companion.launch(mActivity));
        mRootView.findViewById(R.id.goods).setOnClickListener(v -> GoodsListActivity.Companion.launch(mActivity));
        mRootView.findViewById(R.id.coupons).setOnClickListener(v -> CouponsActivity.Companion.launch(mActivity));
        mRootView.findViewById(R.id.customer).setOnClickListener(v -> CustomerManagerActivity.Companion.launch(mActivity));
        mRootView.findViewById(R.id.data).setOnClickListener(v -> DataCenterActivity.Companion.launch(mActivity));
        mRootView.findViewById(R.id.service).setOnClickListener(v -> Windows.INSTANCE.showCustomerService(mActivity));
        // Setup is the one entry opened with a plain Intent rather than a launch helper.
        mRootView.findViewById(R.id.setup).setOnClickListener(v -> startActivity(new Intent(mActivity, SetupActivity.class)));
        load();
    }

    /**
     * Nothing orders the three requests or ties them together; each callback touches only its own
     * views and keys.
     */
    private void load() {
        JNet.INSTANCE.rNet(Api.INSTANCE().userInfo(), this, user -> {
            // The avatar gets a default drawable to fall back on, while the shop icon below is
            // loaded with the URL alone.
            nickName.text(user.getNickName());
            ((JImageView) mRootView.findViewById(R.id.avatar)).loadImageUrl(user.getHeadImage(), R.drawable.icon_default_avatar_man);
            return null;
        });
        JNet.INSTANCE.rNet(Api.INSTANCE().mySelfShopInfo(), this, shop -> {
            // Written on every load, so each REFRESH overwrites the stored shop name with the
            // latest one.
            SPUtils.put("SHOP_NAME", shop.getShopName());
            ((JTextView) mRootView.findViewById(R.id.shopName)).text(shop.getShopName());
            ((JImageView) mRootView.findViewById(R.id.shopIcon)).loadImageUrl(shop.getShopImage());
            return null;
        });
        JNet.INSTANCE.rNet(Api.INSTANCE().contactInfo(), this, contact -> {
            // The contact is only stored here and shown nowhere in this tab.
            SPUtils.put("CUSTOMER_SERVICE_PHONE", contact.getPhone());
            SPUtils.put("CUSTOMER_SERVICE_WECHAT", contact.getWechat());
            return null;
        });
    }

    /**
     * Switching tabs reloads nothing; only a REFRESH event runs load again.
     */
    @Override
    public void onGetFocus(boolean hasFocus) {
    }

    @Override
    public void onLoseFocus(Fragment toFragment) {
    }

    @Override
    public void onReceiveEvent(EventMgsBean eventMgsBean) {
        // Any other event key is ignored.
        if (eventMgsBean.getKey() == Constant.Event.REFRESH) load();
    }
}

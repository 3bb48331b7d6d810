/*
 * Screen for choosing where goods are sold. It only inflates its layout under the shared header
 * and sets the title.
 */
package com.dorrevan.myapplication.ui.tool.addGoods

import android.os.Bundle
import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.ui.header.CommonHeaderActivity

class SelectGoodsSellCityActivity: CommonHeaderActivity() {

    override fun onCreateView(savedInstanceState: Bundle?) {
        addContentView(R.layout.act_select_goods_sell_city)
    }

    override fun initLayout() {
        setTitle("选择商品出售城市")
    }
}

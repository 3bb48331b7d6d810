package com.dorrevan.myapplication.ui.goodsList

import com.almevo.base.LayoutRes
import com.dorrevan.myapplication.R

/**
 * 待上架: goods not yet on the shelves ("0"), put on them as on the 已下架 page.
 */
@LayoutRes(res = R.layout.fragment_goods_shelves)
class GoodsListStayOnFragment : GoodsListShelvesFragment() {
    override val shelvesStatus = "0"
}

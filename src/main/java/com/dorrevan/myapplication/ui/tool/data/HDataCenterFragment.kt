/*
 * Builds the same three-list table as GoodsDataFragment, but each adapter is filled from
 * ListUtils.getStrList and binds nothing in convert, so rows show their layouts as inflated. Only
 * the content list scrolls the row-header column.
 */
package com.dorrevan.myapplication.ui.tool.data

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorrevan.myapplication.R
import com.almevo.base.BaseSupportFragment
import com.almevo.base.LayoutRes
import com.almevo.utils.JRAdapter
import com.almevo.utils.ListUtils
import com.almevo.widget.JRecyclerView
import com.almevo.widget.JView

@LayoutRes(res = R.layout.fragment_h_data_center)
open class HDataCenterFragment: BaseSupportFragment() {

    override fun initLayout(view: View) {
        // Items are never read because convert is empty. Only how many there are decides how many
        // rows appear.
        val recyclerViewAdapter = object: JRAdapter<String>(R.layout.adapter_goods_data_content, ListUtils.getStrList(0,10)){
            override fun convert(holder: ViewHolder, item: String) {
            }
        }
        val recyclerViewAdapterV = object: JRAdapter<String>(R.layout.adapter_goods_data_v, ListUtils.getStrList(0,10)){
            override fun convert(holder: ViewHolder, item: String) {
            }
        }
        val recyclerViewAdapterH = object: JRAdapter<String>(R.layout.adapter_goods_data_h, ListUtils.getStrList(0,1)){
            override fun convert(holder: ViewHolder, item: String) {
            }
        }
        // Both vertical lists get a header row on top, so their rows stay level when they scroll
        // by the same dy.
        recyclerViewAdapterV.addHeaderView(JView.inflate(mActivity,R.layout.adapter_goods_data_header, false))
        recyclerViewAdapter.addHeaderView(JView.inflate(mActivity,R.layout.adapter_goods_data_h, false))
        view.findViewById<JRecyclerView>(R.id.recyclerContext).adapter = recyclerViewAdapter
        view.findViewById<JRecyclerView>(R.id.recyclerH).adapter = recyclerViewAdapterH
        view.findViewById<JRecyclerView>(R.id.recyclerV).adapter = recyclerViewAdapterV
        view.findViewById<JRecyclerView>(R.id.recyclerV).setDisableTouchEvent(true)
        view.findViewById<JRecyclerView>(R.id.recyclerH).setDisableTouchEvent(true)
        // keep the row header list scrolled in step with the content list
        view.findViewById<JRecyclerView>(R.id.recyclerContext).setOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only dy is passed on, so sideways scrolling of the content list moves neither
                // header list.
                view.findViewById<JRecyclerView>(R.id.recyclerV).scrollBy(0,dy)
            }
        })
    }
}

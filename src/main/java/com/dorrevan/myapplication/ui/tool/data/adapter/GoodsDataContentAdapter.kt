/*
 * Lists product records, each with an image, a name and three counts, below a header that holds
 * three sort toggles. The constructor inflates and adds the header and keeps its SortViews in
 * fields, so callers can read the chosen column and order. Clicking a toggle's layout changes that
 * toggle, sets the other two to DEFAULT and then fires the listener.
 */
package com.dorrevan.myapplication.ui.tool.data.adapter

import android.content.Context
import android.view.View

import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.bean.ProductDataBean
import com.dorrevan.myapplication.ui.widget.SortView
import com.almevo.utils.JRAdapter
import com.almevo.widget.JFrameLayout
import com.almevo.widget.JView

class GoodsDataContentAdapter(context:Context):JRAdapter<ProductDataBean.RecordsBean>(R.layout.adapter_goods_data_content, null) {

    lateinit var sort1: SortView
    lateinit var sort2: SortView
    lateinit var sort3: SortView

    /**
     * Invoked after the three SortViews have been updated, so a listener can read their new state
     * through sort().
     */
    var onSortTypeChangeLisener:(()->Unit)?=null

    init {
        val header: View = JView.inflate(context,R.layout.adapter_goods_data_h,false)
        addHeaderView(header)
        sort1 = header.findViewById(R.id.sort1)
        sort2 = header.findViewById(R.id.sort2)
        sort3 = header.findViewById(R.id.sort3)
        val sortLayout1:JFrameLayout = header.findViewById(R.id.sort_layout1)
        val sortLayout2:JFrameLayout = header.findViewById(R.id.sort_layout2)
        val sortLayout3:JFrameLayout = header.findViewById(R.id.sort_layout3)
        // For example, repeated clicks here move sort1 from DEFAULT to ASE, then DESE, then ASE
        // again, while sort2 and sort3 stay on DEFAULT.
        sortLayout1.setOnClickListener {
            sort1.nextSortNotDefault()
            sort2.sort(SortView.SortType.DEFAULT)
            sort3.sort(SortView.SortType.DEFAULT)
            onSortTypeChangeLisener?.invoke()
        }
        sortLayout2.setOnClickListener {
            sort1.sort(SortView.SortType.DEFAULT)
            sort2.nextSortNotDefault()
            sort3.sort(SortView.SortType.DEFAULT)
            onSortTypeChangeLisener?.invoke()
        }
        sortLayout3.setOnClickListener {
            sort1.sort(SortView.SortType.DEFAULT)
            sort2.sort(SortView.SortType.DEFAULT)
            sort3.nextSortNotDefault()
            onSortTypeChangeLisener?.invoke()
        }
    }

    /**
     * Binds the record's image, name and three counters to the row; the icon and name ids come
     * from a different R class than the counter ids.
     */
    override fun convert(holder: ViewHolder, item: ProductDataBean.RecordsBean) {
        holder.setImageUrl(com.utils.R.id.icon,item.productImg)
        holder.setText(com.utils.R.id.name,item.productName)
        holder.setText(R.id.client_count,item.visitProductSum)
        holder.setText(R.id.goods_count,item.browseTheStoreSum)
        holder.setText(R.id.buyer_count,item.followTheShopSum)
    }
}

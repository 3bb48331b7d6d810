/*
 * Shows product statistics as a paged, sortable table made of three lists: a content grid, a
 * row-header column (adapterV) and a header row (adapterH). The daily/monthly toggles, date
 * picker, pull-to-refresh and sort changes all lead to refresh(), and load-more leads to
 * loadMore(). Both set the shared page field and then call requestData(). requestData() reads the
 * mode and date from the views rather than from fields, so those views hold the query state.
 * onFail() closes both loading indicators and rolls back a page that failed to load.
 */
package com.dorrevan.myapplication.ui.tool.data

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorrevan.myapplication.KotlinFragment
import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.bean.ProductDataBean
import com.dorrevan.myapplication.net.Api
import com.dorrevan.myapplication.net.JNet
import com.dorrevan.myapplication.ui.tool.data.adapter.GoodsDataContentAdapter
import com.dorrevan.myapplication.ui.tool.data.adapter.GoodsDataHAdapter
import com.dorrevan.myapplication.ui.tool.data.adapter.GoodsDataVAdapter
import com.dorsatia.guanjia.ui.window.Windows
import com.almevo.base.EventMgsBean
import com.almevo.base.LayoutRes
import com.almevo.utils.TimeUtils
import com.almevo.widget.JRecyclerView
import com.almevo.widget.JTextView
import kotlinx.android.synthetic.main.fragment_goods_data.*

@LayoutRes(res = R.layout.fragment_goods_data)
open class GoodsDataFragment: KotlinFragment() {

    // Holds sort1 to sort3, whose types go into every request, and a sort-change callback that
    // reloads from page 1.
    val adapterContent by lazy { GoodsDataContentAdapter(mActivity) }
    val adapterV by lazy { GoodsDataVAdapter(mActivity) }
    val adapterH by lazy { GoodsDataHAdapter() }

    override fun initLayout(view: View) {
        view.findViewById<JRecyclerView>(R.id.recyclerContext).adapter = adapterContent
        view.findViewById<JRecyclerView>(R.id.recyclerH).adapter = adapterH
        view.findViewById<JRecyclerView>(R.id.recyclerV).adapter = adapterV
        view.findViewById<JRecyclerView>(R.id.recyclerV).setDisableTouchEvent(true)
        view.findViewById<JRecyclerView>(R.id.recyclerH).setDisableTouchEvent(true)
        // keep the row header list scrolled in step with the content list
        view.findViewById<JRecyclerView>(R.id.recyclerContext).setOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only the vertical distance is forwarded, so the row-header column follows the
                // content list up and down but not sideways.
                view.findViewById<JRecyclerView>(R.id.recyclerV).scrollBy(0,dy)
            }
        })
        view.findViewById<JTextView>(R.id.daily).setOnClickListener {
            // Selects daily, then resets the date to today in day format and reloads from page 1.
            daily.isSelected = true
            monthly.isSelected = false
            if (!daily.isSelected) return@setOnClickListener
            // The pattern used here sets what requestData sends: the day pattern yields a
            // yyyy-MM-dd param, and the month pattern yields yyyy-MM.
            date.text(TimeUtils.getDate("yyyy年MM月dd日"))
            refresh()
        }
        view.findViewById<JTextView>(R.id.monthly).setOnClickListener {
            monthly.isSelected = true
            daily.isSelected = false
            if (!monthly.isSelected) return@setOnClickListener
            date.text(TimeUtils.getDate("yyyy年MM月"))
            refresh()
        }
        // Pull-to-refresh always restarts at page 1, and load-more asks for the next page.
        smartRefreshLayout.setOnRefreshListener{
            refresh()
        }
        smartRefreshLayout.setOnLoadMoreListener {
            loadMore()
        }
        adapterContent.apply {
            onSortTypeChangeLisener = {
                refresh()
            }
        }

        view.findViewById<JTextView>(R.id.date).setOnClickListener {
            if(daily.isSelected) {
                // The picked time is formatted with the same pattern as this mode's default date,
                // so the conversion in requestData still gives a valid param.
                Windows.selectTime(mActivity, "请选择日期", booleanArrayOf(true, true, true, false, false, false)) {
                    date.text(TimeUtils.getDate("yyyy年MM月dd日", it))
                    refresh()
                }
            } else {
                Windows.selectTime(mActivity, "请选择月份", booleanArrayOf(true, true, false, false, false, false)) {
                    date.text(TimeUtils.getDate("yyyy年MM月", it))
                    refresh()
                }
            }
        }
        // Starts in daily mode without running the click listener, so the day-format date and the
        // first load are set up here by hand.
        view.findViewById<JTextView>(R.id.daily).isSelected = true
        view.findViewById<JTextView>(R.id.date).text(TimeUtils.getDate("yyyy年MM月dd日"))
        refresh()
    }

    override fun onFail(message: String?) {
        super.onFail(message)
        // A failed load-more leaves the page where it was, so the next one asks for it again.
        if (smartRefreshLayout.isLoading) page--
        smartRefreshLayout.finishLoadMore()
        // Both indicators are closed whatever was running, because either may be the one that
        // failed.
        smartRefreshLayout.finishRefresh()
    }

    // Pages start at 1. loadMore() increments the page before the request goes out, which is why
    // onFail() must undo it.
    var page = 1
    fun refresh(){
        page = 1
        requestData()
    }
    fun loadMore(){
        page ++
        requestData()
    }

    fun requestData(){
        // "0" means daily and "1" means monthly, decided only by which toggle view is selected.
        val statisticalType = if (requireView().findViewById<JTextView>(R.id.daily).isSelected) "0" else "1"
        // turn the displayed date into "yyyy-MM-dd" / "yyyy-MM"
        val date = requireView().findViewById<JTextView>(R.id.date).text().replace("年","-").replace("月","-")
            .replace("日", "-")
            .run {
                // Each unit marker becomes a dash and the trailing dash is then cut off:
                // "yyyy年MM月" becomes "yyyy-MM-" and then "yyyy-MM".
                this.substring(0,this.length-1)
            }
        val map = mutableMapOf<String, String>()
            map["statisticalType"] = statisticalType
            map["param"] = date
            map["pageNo"] = "$page"
            // The page size must match the size-10 check below that decides whether more data can
            // exist.
            map["pageSize"] = "10"
            map["visitorsSort"] = adapterContent.sort1.sort().type
            map["pageviewsSort"] = adapterContent.sort2.sort().type
            map["attentionSort"] = adapterContent.sort3.sort().type
        JNet.rNet(Api.INSTANCE().productData(map),this){
            smartRefreshLayout.finishLoadMore()
            smartRefreshLayout.finishRefresh()
            // Fewer than 10 records ends paging. A full page of exactly 10 keeps load-more on,
            // even if the next page comes back empty.
            smartRefreshLayout.setNoMoreData(it.records.size<10)
            // Page 1 replaces both lists and later pages append. Content and row-header adapters
            // always get the same records, each in its own list, so their rows stay aligned.
            if(page == 1){
                adapterContent.setNewInstance(it.records as MutableList<ProductDataBean.RecordsBean>?)
                // The row-header adapter gets its own ArrayList copy, so the two adapters never
                // share one mutable list.
                adapterV.setNewInstance(ArrayList(it.records))
            }else {
                adapterContent.addData(it.records)
                adapterV.addData(it.records)
            }
        }
    }


    override fun onReceiveEvent(event: EventMgsBean) {
        super.onReceiveEvent(event)
    }
}

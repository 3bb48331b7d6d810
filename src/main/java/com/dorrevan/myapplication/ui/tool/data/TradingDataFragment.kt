/*
 * Shows a store's transaction statistics for one day or one month, and lets the user switch period
 * and pick a date. Each tab click or date pick rewrites the date label and then calls requestData.
 * requestData reads the selected tab and the label text back to build its request, so the label's
 * format is the state both sides share. Results fill three counters.
 */
package com.dorrevan.myapplication.ui.tool.data

import android.view.View

import com.dorrevan.myapplication.KotlinFragment
import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.bean.TransactionDataBean
import com.dorrevan.myapplication.net.Api
import com.dorrevan.myapplication.net.JNet
import com.dorsatia.guanjia.ui.window.Windows
import com.almevo.base.EventMgsBean
import com.almevo.base.LayoutRes
import com.almevo.utils.TimeUtils
import com.almevo.widget.JImageView
import com.almevo.widget.JTextView

@LayoutRes(res = R.layout.fragment_trading_data)
class TradingDataFragment : KotlinFragment() {//交易数据

    /**
     * Registers every click listener before setting the initial daily state, then loads once.
     * Views are looked up through requireView on each use rather than cached.
     */
    override fun initLayout(view: View) {

        // Selecting a tab clears the other tab's selection, because requestData and the date
        // picker decide daily versus monthly by reading only the daily tab's selected state.
        requireView().findViewById<JTextView>(R.id.daily).setOnClickListener {
            val daily = requireView().findViewById<JTextView>(R.id.daily)
            daily.isSelected = true
            requireView().findViewById<JTextView>(R.id.monthly).isSelected = false
            if (daily.isSelected) {
                // The label is reset to the day format here because requestData derives its
                // request parameter by parsing this text.
                requireView().findViewById<JTextView>(R.id.date).text(TimeUtils.getDate("yyyy年MM月dd日"))
                requestData()
            }
        }

        requireView().findViewById<JTextView>(R.id.monthly).setOnClickListener {
            val monthly = requireView().findViewById<JTextView>(R.id.monthly)
            monthly.isSelected = true
            requireView().findViewById<JTextView>(R.id.daily).isSelected = false
            if (monthly.isSelected) {
               // Switching to monthly resets the label to the current month, so requestData sends
               // a year-month value.
               requireView().findViewById<JTextView>(R.id.date).text(TimeUtils.getDate("yyyy年MM月"))
                requestData()
            }
        }

        requireView().findViewById<JImageView>(R.id.accessCount).setOnClickListener {
            // The three info icons only open an explanatory popup; they change no state and
            // trigger no request.
            Windows.showTitlePopWin(mActivity, "商品访客数", "本店铺在统计当天所有商品详情页被访问的人数")
        }

        requireView().findViewById<JImageView>(R.id.browseCount).setOnClickListener {
            Windows.showTitlePopWin(mActivity, "店铺浏览量", "统计周期内，该店铺内的商品详情页、店铺页等 所有属于店铺的页面被访问累加人次，一个人在 统计范围内访问多次计算多次")
        }

        requireView().findViewById<JImageView>(R.id.phoneCount).setOnClickListener {
            Windows.showTitlePopWin(mActivity, "电话拨打量", "统计周期內，点击拨打电话按钮，一个人在统计 范围内拨打多次计算多次")
        }

        requireView().findViewById<JTextView>(R.id.date).setOnClickListener {
            // The picker's mode follows the daily tab. Daily passes three true flags and writes a
            // day-format label, while monthly passes two and writes a month-format label, so
            // requestData can still parse the label.
            if (requireView().findViewById<JTextView>(R.id.daily).isSelected) {
                Windows.selectTime(mActivity, "请选择日期", booleanArrayOf(true, true, true, false, false, false)) { time ->
                    requireView().findViewById<JTextView>(R.id.date).text(TimeUtils.getDate("yyyy年MM月dd日", time))
                    requestData()
                }
            } else {
                Windows.selectTime(mActivity, "请选择月份", booleanArrayOf(true, true, false, false, false, false)) { time ->
                    requireView().findViewById<JTextView>(R.id.date).text(TimeUtils.getDate("yyyy年MM月", time))
                    requestData()
                }
            }
        }

        // Starts on the daily tab, showing today in the daily format before the first load.
        requireView().findViewById<JTextView>(R.id.daily).isSelected = true
        requireView().findViewById<JTextView>(R.id.date).text(TimeUtils.getDate("yyyy年MM月dd日"))

        requestData()
    }

    /**
     * On every received event, after the superclass handling, tells the host activity to
     * closeAutoRotate.
     */
    override fun onReceiveEvent(event: EventMgsBean) {
        super.onReceiveEvent(event)
        mActivity.closeAutoRotate()
    }

    fun requestData(){
        // The daily tab maps to statisticalType "0", and otherwise it is "1". A monthly label
        // "yyyy年MM月" becomes "yyyy-MM-" and then "yyyy-MM" once the last character is cut. The cut
        // uses the label's own length, which still matches because each replacement swaps one
        // character for one.
        val statisticalType = if (requireView().findViewById<JTextView>(R.id.daily).isSelected) "0" else "1"
        // "yyyy年MM月dd日" -> "yyyy-MM-dd", dropping the trailing "-"
        val param = requireView().findViewById<JTextView>(R.id.date).text()
            .replace("年", "-")
            .replace("月", "-")
            .replace("日", "-")
            .substring(0, requireView().findViewById<JTextView>(R.id.date).text().length - 1).toString()

        // Passes this fragment to rNet with the request. The callback copies visitors, pageviews
        // and phoneCalls from the TransactionDataBean into the three counters.
        JNet.rNet(Api.INSTANCE().transactionData(mapOf("statisticalType" to statisticalType, "param" to param)), this){ data: TransactionDataBean ->
            requireView().findViewById<JTextView>(R.id.visitors).text(data.visitors)
            requireView().findViewById<JTextView>(R.id.pageviews).text(data.pageviews)
            requireView().findViewById<JTextView>(R.id.phoneCalls).text(data.phoneCalls)
        }
    }
}

/*
 * A form screen for creating a coupon: its name, type, face amount, usage threshold, and a start
 * and end day. The day pickers store epoch-millisecond values in two fields and show the chosen
 * day in their labels. On confirm, checks run in order and the first failure shows a warning toast
 * and stops. When every check passes, add() builds the request from the visible texts rather than
 * the stored milliseconds. On success it tells CouponsActivity to refresh and closes.
 */
package com.dorrevan.myapplication.ui.tool.coupons

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.ktext.toIntOr0
import com.dorrevan.myapplication.ktext.toastS
import com.dorrevan.myapplication.net.Api
import com.dorrevan.myapplication.net.JNet
import com.dorrevan.myapplication.ui.global.GlobalEvent
import com.dorrevan.myapplication.ui.header.CommonHeaderActivity
import com.dorsatia.guanjia.ui.window.Windows
import com.almevo.utils.ToastUtils
import com.almevo.utils.TimeUtils
import com.almevo.widget.JEditText
import com.almevo.widget.JTextView
import com.dorrevan.myapplication.constant.Constant

class AddCouponsActivity : CommonHeaderActivity() {
    companion object {
        /**
         * Starts the screen with a plain intent that carries no extras.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, AddCouponsActivity::class.java))
        }
    }

    /**
     * Picked times in epoch milliseconds; 0 means no day has been picked yet, which the confirm
     * checks treat as missing.
     */
    var startTimeMs = 0L
    var endTimeMs = 0L

    override fun onCreateView(savedInstanceState: Bundle?) {
        addContentView(R.layout.act_add_coupons)
    }

    override fun initLayout() {
        setTitle("添加优惠券")
        findViewById<JTextView>(R.id.startTime).setOnClickListener {
            // The callback gets the picked time in milliseconds, so the label and startTimeMs
            // always update together.
            Windows.selectTime(mActivity){
                findViewById<JTextView>(R.id.startTime).text(TimeUtils.getDate("yyyy年MM月dd日", it))
                startTimeMs = it
            }
        }
        findViewById<JTextView>(R.id.endTime).setOnClickListener {
            Windows.selectTime(mActivity){
                findViewById<JTextView>(R.id.endTime).text(TimeUtils.getDate("yyyy年MM月dd日", it))
                endTimeMs = it
            }
        }
        findViewById<JTextView>(R.id.confirm).setOnClickListener {
            if(findViewById<JEditText>(R.id.name).isEmpty()){
                ToastUtils.w(mActivity,"名称不能为空")
                return@setOnClickListener
            }
            // The amount must be non-empty and within 1 to 1000 inclusive, or the else branch
            // shows the range warning.
            if(!findViewById<JEditText>(R.id.amount).isEmpty() && findViewById<JEditText>(R.id.amount).text().toInt() in 1..1000){
                // An empty threshold counts as 0, so it is always rejected, since the amount is at
                // least 1; for example, amount 50 with threshold 30 is rejected, but 50 with 50
                // passes.
                if(toIntOr0(findViewById<JEditText>(R.id.condition).text()) < findViewById<JEditText>(R.id.amount).text().toInt()){
                    ToastUtils.w(mActivity,"使用条件不能小于券的面额")
                    return@setOnClickListener
                }
                // The start may be at most 30 days (2,592,000,000 ms) after now; an unset start of
                // 0 passes here and is caught by the next check.
                if(startTimeMs > (System.currentTimeMillis() + 1000L * 60 * 60 * 24 * 30)){
                    ToastUtils.w(mActivity,"开始时间不可超过当前时间30天")
                    return@setOnClickListener
                }
                // Both dates must be picked, the end no earlier than the start.
                if(startTimeMs == 0L || endTimeMs < startTimeMs){
                    ToastUtils.w(mActivity,"请选择开始和结束时间，结束时间不可早于开始时间")
                    return@setOnClickListener
                }
                // A span of exactly 30 days is allowed; one millisecond more is rejected.
                if(endTimeMs - startTimeMs > 1000L * 60 * 60 * 24 * 30){
                    ToastUtils.w(mActivity,"结束时间不可超过开始时间30天")
                    return@setOnClickListener
                }
                add()
            }else{
                ToastUtils.w(mActivity,"券的面额为1-1000")
            }
        }
    }

    fun add(){
        // Dates are shown as yyyy年MM月dd日 and sent as yyyy-MM-dd
        val query = mapOf(
            "ticketType" to findViewById<JTextView>(R.id.type).text(),
            "ticketName" to findViewById<JEditText>(R.id.name).text(),
            "ticketDenomination" to findViewById<JEditText>(R.id.amount).text(),
            "ticketUseCondition" to findViewById<JEditText>(R.id.condition).text(),
            "startTime" to findViewById<JTextView>(R.id.startTime).text().replace("年","-").replace("月","-").replace("日",""),
            "endTime" to findViewById<JTextView>(R.id.endTime).text().replace("年","-").replace("月","-").replace("日",""),
        )
        // The success block runs only when the save request succeeds.
        JNet.rNet(Api.INSTANCE().couponSave(query),this){
            toastS("添加成功")
            GlobalEvent.sendEvent(CouponsActivity::class.java,Constant.Event.REFRESH)
            finishActivity()
        }
    }
}

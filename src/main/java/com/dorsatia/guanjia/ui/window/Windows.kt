/*
 * A set of helpers that build and show pickers and popups over an Activity. They offer a date/time
 * wheel, confirm and notice popups, a text-input popup, a single-choice wheel, a three-level area
 * picker, a customer-service card, an upgrade prompt and a checkbox chooser. Most functions
 * inflate a layout and wire its buttons to a PopWinUtils or picker that the click closures
 * capture, then set an animation and show it at the centre or bottom. Results reach the caller
 * only through the block callback, which runs when the user confirms. The object keeps no fields,
 * and the showSelect overloads all pass their input to one implementation through IMsg.
 */
package com.dorsatia.guanjia.ui.window

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView

import cn.carbswang.android.numberpickerview.library.NumberPickerView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.dorrevan.myapplication.bean.AreaJson
import com.dorrevan.myapplication.bean.AreaPort
import com.dorrevan.myapplication.ktext.downloadApk
import com.dorrevan.myapplication.ktext.toastW
import com.github.johnpersano.supertoasts.library.SuperActivityToast
import com.almevo.utils.JRAdapter
import com.almevo.utils.PopWinUtils
import com.almevo.utils.SPUtils
import com.almevo.utils.ToastUtils
import com.almevo.widget.JEditText
import com.almevo.widget.JTextView
import com.almevo.widget.JView
import com.utils.R
import com.dorrevan.myapplication.R as MyR
import com.kongzue.baseframework.R as BaseR

import java.util.Calendar

object Windows {

    /**
     *  通用时间选择器
     */
    fun selectTime(activity: Activity, block: (Long) -> Unit) =
            selectTime(activity, "", booleanArrayOf(true, true, true, false, false, false), block)


    /**
     *  通用时间选择器
     */
    fun selectTime(activity: Activity, title: String, type: BooleanArray, block: (Long) -> Unit) {
        // Calendar months are zero-based, so this range runs from 1 January 2010 to 30 December
        // 2099. Only the year, month and day are set; the time of day stays that of the moment of
        // the call.
        val selectedDate = Calendar.getInstance() // 默认选中时间
        val startDate = Calendar.getInstance().apply { set(2010, 0, 1) } // 起始时间
        val endDate = Calendar.getInstance().apply { set(2099, 11, 30) } // 结束时间
        // Declared before it is built because the layout listener's click handlers refer to it;
        // those handlers run only after the assignment below, so they see the built picker.
        var pvTime: TimePickerView? = null
        // The callback gets the chosen date as epoch milliseconds.
        val timeSelectListener = OnTimeSelectListener { date, _ -> block(date.time) }
        // Runs on the custom layout, which must contain the views title, btnCancel and btnSubmit.
        val customListener = CustomListener { v ->
            v.findViewById<TextView>(R.id.title).text = title
            v.findViewById<View>(R.id.btnCancel).setOnClickListener { pvTime?.dismiss() }
            // returnData fires the time-select listener, so block runs before the picker is
            // dismissed.
            v.findViewById<View>(R.id.btnSubmit).setOnClickListener { pvTime?.returnData(); pvTime?.dismiss() }
        }
        // The six booleans in type switch the year, month, day, hour, minute and second wheels on
        // or off. The short overload passes true, true, true, false, false, false and an empty
        // title, which gives a date-only picker.
        pvTime = TimePickerBuilder(
                /* 上下文 */ activity,
                /* 确定监听 */ timeSelectListener)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate) /* 起始&结束时间 */
                .setLayoutRes(R.layout.pickerview_custom_date_options2, customListener) /* 自定义布局 */
                .setType(type) /* 显示类型, 年月日时分秒 */
                .setLabel("年", "月", "日", "时", "分", "秒") /* 时间标签 */
                .setItemVisibleCount(5) /* 显示几项 */
                .setTextXOffset(0, 0, 0, 0, 0, 0) /* 标签偏移(控制前面距离) */
                .isCenterLabel(false) /*是否只显示中间选中项的label文字，false则每项item全部都带有label。*/
                .setDecorView(activity.window.decorView.findViewById(android.R.id.content) as ViewGroup) /* 设置背景显示位置 */
                .isDialog(false) /* 是否需要显示对话框样式效果(使用DecorView) */
                .isAlphaGradient(false) /* 是否透明 */
                .setContentTextSize(16) /* 文字size */
                .setLineSpacingMultiplier(2.4f) /* 行间距 */
                .setDividerColor(Color.parseColor("#E6E6E6")) /* 分割线颜色 */
                .build()
        // Set on the line above, so it is not null here.
        pvTime!!.show()
    }

    /**
     * Two-button popup with no title. Confirm dismisses first and then runs block; cancel only
     * dismisses.
     */
    fun showNotTitlePopWin(activity: Activity, msg: String, block: () -> Unit) {
        val view = JView.inflate(activity, MyR.layout.popwin_not_title)
        val pop = PopWinUtils(view, activity, true, false)
        view.findViewById<JTextView>(R.id.content).text(msg)
        view.findViewById<JTextView>(R.id.confirm).apply {
            setOnClickListener { pop.dismiss(); block() }
        }
        view.findViewById<JTextView>(MyR.id.cancel)
                .setOnClickListener { pop.dismiss() }

        pop.run {
            setAnimationStyle(BaseR.style.popwin_common_anim_style)
            show(Gravity.CENTER)
        }
    }

    /**
     * Same as the overload above, but the confirm button shows confirmText.
     */
    fun showNotTitlePopWin(activity: Activity, msg: String, confirmText: String, block: () -> Unit) {
        val view = JView.inflate(activity, MyR.layout.popwin_not_title)
        val pop = PopWinUtils(view, activity, true, false)
        view.findViewById<JTextView>(R.id.content).text(msg)
        view.findViewById<JTextView>(R.id.confirm).apply {
            text(confirmText)
            setOnClickListener { pop.dismiss(); block() }
        }
        view.findViewById<JTextView>(MyR.id.cancel)
                .setOnClickListener { pop.dismiss() }

        pop.run {
            setAnimationStyle(BaseR.style.popwin_common_anim_style)
            show(Gravity.CENTER)
        }
    }

    /**
     * Titled two-button popup; it uses the same confirm and cancel flow as the untitled one.
     */
    fun showTitlePopWin(activity: Activity, title: String, msg: String, block: () -> Unit) {
        val view = JView.inflate(activity, MyR.layout.popwin_title)
        val pop = PopWinUtils(view, activity, true, false)
        view.findViewById<JTextView>(R.id.content).text(msg)
        view.findViewById<JTextView>(R.id.confirm).setOnClickListener { pop.dismiss(); block() }
        view.findViewById<JTextView>(MyR.id.cancel).setOnClickListener { pop.dismiss() }
        view.findViewById<JTextView>(R.id.title).text(title)

        pop.run {
            setAnimationStyle(BaseR.style.popwin_common_anim_style)
            show(Gravity.CENTER)
        }
    }

    /**
     * 审核不通过pop
     */
    fun showNotPass(activity: Activity, block: String.() -> Unit) {
        // Unlike the confirm popups, block runs before dismiss here, receiving the typed text as
        // its receiver; an empty field passes an empty string.
        val view = JView.inflate(activity, MyR.layout.view_not_pass)
        val popWinUtils = PopWinUtils(view, activity, true, false)
        val editText = view.findViewById<JEditText>(R.id.content)
        view.findViewById<JTextView>(R.id.confirm).setOnClickListener { block(editText.text.toString()); popWinUtils.dismiss() }
        view.findViewById<JTextView>(MyR.id.cancel).setOnClickListener { popWinUtils.dismiss() }
        popWinUtils.run {
            setAnimationStyle(BaseR.style.popwin_common_anim_style)
            show(Gravity.CENTER)
        }
    }

    /**
     * Single-button notice. Inside apply, dismiss refers to this PopWinUtils.
     */
    fun showNotTitlePopWin(activity: Activity, msg: String) {
        val view = JView.inflate(activity, MyR.layout.popwin_not_title_single_key)
        PopWinUtils(view, activity, true, false).apply {
            view.findViewById<JTextView>(R.id.content).text(msg)
            view.findViewById<JTextView>(R.id.confirm).setOnClickListener { dismiss() }
            setAnimationStyle(BaseR.style.popwin_common_anim_style)
            show(Gravity.CENTER)
        }
    }

    /**
     * Titled single-button notice; its only button just closes it.
     */
    fun showTitlePopWin(activity: Activity, title: String, msg: String) {
        val view = JView.inflate(activity, MyR.layout.popwin_title_single_key)
        val pop = PopWinUtils(view, activity, true, false)
        view.findViewById<JTextView>(R.id.content).text(msg)
        view.findViewById<JTextView>(R.id.confirm).setOnClickListener { pop.dismiss() }
        view.findViewById<JTextView>(R.id.title).text(title)
        pop.run {
            setAnimationStyle(BaseR.style.popwin_common_anim_style)
            show(Gravity.CENTER)
        }
    }

    /**
     *  编辑
     */
    fun showEditPopWin(activity: Activity, hint: String?, block: (String) -> Unit) {
        val view = JView.inflate(activity, MyR.layout.popwin_edit)
        // The hint is assigned as given, including null.
        val editText = view.findViewById<JEditText>(MyR.id.edit).apply {
            this.hint = hint
        }
        val popWinUtils = PopWinUtils(view, activity, true, false)
        view.findViewById<JTextView>(R.id.confirm).setOnClickListener {
            block(editText.text.toString())
            popWinUtils.dismiss()
        }
        view.findViewById<JTextView>(MyR.id.cancel).setOnClickListener { popWinUtils.dismiss() }

        popWinUtils.run {
            setAnimationStyle(BaseR.style.popwin_common_anim_style)
            show(Gravity.CENTER)
        }
    }

    fun showSelect(activity: Activity, str: Array<String>, block: (IMsg) -> Unit) {
        // Each wrapper's getter reads str[i] on every access, so it reflects the array's current
        // element.
        val list = ArrayList<IMsg>().apply {
            for (i in str.indices) {
                this.add(object : IMsg {
                    override val msg: String
                        get() = str[i]
                })
            }
        }
        // With no preselected label, the wheel starts at the first entry.
        showSelect(activity, null, list, block)
    }

    fun <T : IMsg> showSelect(activity: Activity, list: List<T>?, block: (T) -> Unit) {
        showSelect(activity, null, list, block)
    }

    fun <T : IMsg> showSelect(activity: Activity, reset: String?, list: List<T>?, block: (T) -> Unit) {
        // A null or empty list shows a toast and returns without showing anything, so block is
        // never called.
        if (list == null || list.isEmpty()) {
            ToastUtils.d("当前无数据")
            return
        }
        val view = JView.inflate(activity, MyR.layout.popwin_select_epository_type)
        val pop = PopWinUtils(view, activity, true, false)
        val numberPickerView = view.findViewById<NumberPickerView>(MyR.id.numberPickerView_1)
        val str = Array(list.size) { "" }
        list.forEachIndexed { index: Int, item ->
            str[index] = item.msg
        }
        // Preselects the first label equal to reset, falling back to 0. For labels A, B, C, reset
        // "B" gives 1, while "Z" or null gives 0.
        var index = str.indexOfFirst { it == reset }
        index = if (index == -1) 0 else index
        numberPickerView.displayedValues = str
        numberPickerView.minValue = 0
        // The wheel's values run from 0 to size-1, so the selected value is also the index into
        // list.
        numberPickerView.maxValue = str.size - 1
        numberPickerView.value = index
        // Stops scrolling past the last entry back to the first.
        numberPickerView.setWrapSelectorWheel(false)
        view.run {
            findViewById<View>(R.id.tv_cancel).setOnClickListener { pop.dismiss() }
            findViewById<View>(R.id.tv_confirm).setOnClickListener {
                // Passes the original list element, not its label.
                block(list[numberPickerView.value])
                pop.dismiss()
            }
        }
        pop.run {
            // Slides in from the bottom edge.
            setAnimationStyle(R.style.popwin_b_to_t_tran_anim_style)
            show(Gravity.BOTTOM)
        }
    }

    /**
     * Delegates to PopWinUtils' own check.
     */
    fun isShow(): Boolean = PopWinUtils.isShow()

    /**
     * SuperToast
     */
    fun showSuperActivityToast(activity: Activity, content: String, color: Int) {
        SuperActivityToast.create(activity).apply {
            setText(content)
            // Duration in milliseconds.
            setDuration(1500)
            setFrame(2)
            setGravity(Gravity.CENTER)
            setColor(color)
            setAnimations(3)
            show()
        }
    }

    /**
     * 选择区域
     */
    fun selectArea(activity: Activity, cityData: AreaJson, block: (AreaPort, AreaPort, AreaPort) -> Unit) {
        //条件选择器和时间选择器都只需要实现OnOptionsSelectListener此监听，最终将选中的时间回调出来
        //下面的方法可以选择三级的CSJ数据
        val pvOptions = OptionsPickerBuilder(activity,
                /*选择回调*/     OnOptionsSelectListener { options1, options2, options3, _ ->
                    val firstItem = cityData.options1Items[options1]
                    // options2Items is indexed by the first choice and options3Items by the first
                    // and second. The lists must be nested in that shape, the same shape that is
                    // given to setPicker below.
                    val secondItem = cityData.options2Items[options1][options2]
                    val thirdItem = cityData.options3Items[options1][options2][options3]
                    block(firstItem, secondItem, thirdItem)
                })/*监听*/
                .setCancelText("取消")/*取消文字*/
                .setSubmitText("确定")/*提交想文字*/
                .setTitleText("选择区域")
                .setDividerColor(Color.BLACK)/*设置分割线的颜色*/
                .setTextColorCenter(Color.parseColor("#40AE36"))/*设置选中项文字颜色*/
                .setContentTextSize(20)
                .setDecorView(activity.window.decorView.findViewById(android.R.id.content) as ViewGroup) /* 设置背景显示位置 */
                .build<AreaPort>()
        //三级 CSJ数据
        pvOptions.setPicker(cityData.options1Items, cityData.options2Items, cityData.options3Items)
        pvOptions.show()
    }


    fun showCustomerService(activity: Activity) {
        // Both values come from stored preferences with an empty default. If either is null or
        // empty, only a toast is shown.
        val mobile = SPUtils.get("CUSTOMER_SERVICE_PHONE", "")
        val wechat = SPUtils.get("CUSTOMER_SERVICE_WECHAT", "")
        if (mobile.isNullOrEmpty() || wechat.isNullOrEmpty()) {
            toastW("还未获取到数据, 请稍后再试")
        } else {
            val view = JView.inflate(activity, MyR.layout.popwin_customer_service)
            val pop = PopWinUtils(view, activity, false, false)
            JRAdapter.ViewHolder(view).apply {
                setText(R.id.phone, "联系电话：$mobile")
                setText(MyR.id.weChat, "欢迎加微信：$wechat")
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                setOnClickListener(MyR.id.call) { it.context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$mobile"))) }
                // Puts the WeChat id on the clipboard; no confirmation is shown.
                setOnClickListener(MyR.id.copy) {
                    (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                            .setPrimaryClip(ClipData.newPlainText("wechat", wechat))
                }
                setOnClickListener(MyR.id.delete) { pop.dismiss() }
            }
            pop.run {
                setAnimationStyle(BaseR.style.popwin_common_anim_style)
                show(Gravity.CENTER)
            }
        }
    }

    fun upgrade(activity: Activity, downloadUrl: String) {
        val view = JView.inflate(activity, MyR.layout.popwin_upgrade)
        PopWinUtils(view, activity, true, false).apply {
            val progressBar = view.findViewById<ProgressBar>(MyR.id.progressBar)
            view.findViewById<JTextView>(R.id.content).text("检测到版本过低, 请升级, 否则将不能使用")
            val confirm = view.findViewById<JTextView>(R.id.confirm)
            confirm.setOnClickListener {
                // onPending turns bytes into a percentage using Long arithmetic. For example, 512
                // of 2048 gives 51200 / 2048 = 25 on a bar whose max is 100. onFail only shows a
                // toast.
                activity.downloadApk(
                        downloadUrl,
                        onPending = { current: Long, total: Long -> progressBar.run { max = 100; progress = (current * 100 / total).toInt() } },
                        onFail = { ToastUtils.d("更新失败,请联系相关人员") }
                )
                // The label changes as soon as the download starts. Turning off clickability means
                // further taps cannot start another download.
                confirm.text("后台更新中")
                confirm.isClickable = false
            }
            // Cancel only closes the popup; a download already started is not touched here.
            view.findViewById<JTextView>(MyR.id.cancel).setOnClickListener { dismiss() }
            setAnimationStyle(BaseR.style.popwin_common_anim_style)
            setOutsideTouchable(false)
            show(Gravity.CENTER)
        }
    }


    /**
     * 选择业务类型
     */
    fun showBusinessType(activity: Activity, block: String.() -> Unit) {
        val view = JView.inflate(activity, MyR.layout.popwin_business_type)
        val pop = PopWinUtils(view, activity, true, false)
        view.findViewById<JTextView>(R.id.confirm)
                .setOnClickListener {
                    // Collects the text of the ticked boxes in the order ck, then cailiao, joined
                    // by commas. Both ticked gives "text1,text2", and none ticked gives an empty
                    // string.
                    val checked = listOf(MyR.id.ck, MyR.id.cailiao)
                            .map { view.findViewById<CheckBox>(it) }
                            .filter { it.isChecked }
                            .joinToString(",") { it.text }
                    // The joined string is the receiver of block; the popup closes afterwards.
                    block(checked)
                    pop.dismiss()
                }
        pop.run {
            setAnimationStyle(R.style.popwin_b_to_t_tran_anim_style)
            show(Gravity.BOTTOM)
        }
    }

    /**
     * Anything that can supply a label for the selection wheel; showSelect shows msg and returns
     * the element itself.
     */
    interface IMsg {
        val msg: String
    }
}

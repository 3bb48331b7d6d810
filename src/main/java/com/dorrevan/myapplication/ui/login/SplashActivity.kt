/*
 * Splash screen that decides which screen follows. On first start it shows an agreement popup that
 * cannot be dismissed by back or outside touch. Otherwise it counts down three seconds on the skip
 * button, checks for a forced upgrade and shows a cached ad. The countdown's end, a skip tap, an
 * ad tap and a forced upgrade all share job and cancel it, so only one of them moves on. startAc
 * picks Home, Login or Guide from the stored token and guide flag, then closes the splash.
 */
package com.dorrevan.myapplication.ui.login

import android.text.TextUtils

import com.blankj.utilcode.util.GsonUtils
import com.dorrevan.myapplication.BaseWorkActivity
import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.WebActivity
import com.dorrevan.myapplication.bean.AdvertisingBean
import com.dorrevan.myapplication.net.Api
import com.dorrevan.myapplication.net.JNet
import com.dorrevan.myapplication.ui.home.HomeActivity
import com.dorrevan.myapplication.ui.pop.PopAgreementView
import com.dorrevan.myapplication.ui.tool.addGoods.GoodsDetailActivity
import com.dorsatia.guanjia.ui.window.Windows
import com.almevo.utils.SPUtils
import com.almevo.widget.JImageView
import com.almevo.widget.JTextView
import com.kongzue.baseframework.interfaces.Layout
import com.kongzue.baseframework.util.JumpParameter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.SimpleCallback
import com.lxj.xpopup.interfaces.XPopupCallback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 闪屏页
 */
@Layout(R.layout.activity_splash)
class SplashActivity : BaseWorkActivity() {
    override fun initDatas(parameter: JumpParameter) {
    }

    override fun initViews() {
        iniImage()
    }

    override fun setEvents() {
    }

    /**
     * 首次启动显示协议，否则倒计时跳转，并检查升级、显示广告图
     */
    private fun iniImage() {
        // is_first_start defaults to false, so the agreement shows until showPop stores true after
        // it is accepted.
        if (!SPUtils["is_first_start", false]) {
            showPop()
            return
        } else {
            // Runs on the main dispatcher so it can update the skip label; delay suspends between
            // ticks without blocking the screen.
            val job = CoroutineScope(Dispatchers.Main).launch {
                // Starting at 3 shows the counts 3, 2 and 1 for a second each, then 0, and
                // navigates after about three seconds.
                var num = 3
                while (num > 0) {
                    findViewById<JTextView>(R.id.next).text = "跳过$num"
                    delay(1000)
                    num--
                }
                findViewById<JTextView>(R.id.next).text = "跳过" + num
                startAc()
            }

            // 强制升级检查
            JNet.rNet(Api.INSTANCE().upgrade(mapOf("name" to "android")),this) {
                if (it.isForce ) {
                    // Versions are compared part by part as numbers, so 1.10.0 is newer than 1.9.0. The
                    // upgrade window appears only when the upgrade is forced and the installed one is older.
                    val installed = com.blankj.utilcode.util.AppUtils.getAppVersionName().split(".").map { p -> p.toIntOrNull() ?: 0 }
                    val latest = it.version.split(".").map { p -> p.toIntOrNull() ?: 0 }
                    // Missing parts count as 0 and non-numeric parts also become 0; installed 2.0
                    // against latest 2.0.1 compares [2,0,0] with [2,0,1], the first difference is
                    // -1, so the window opens.
                    if ((0 until maxOf(installed.size, latest.size)).map { i -> installed.getOrElse(i) { 0 }.compareTo(latest.getOrElse(i) { 0 }) }.firstOrNull { c -> c != 0 } ?: 0 < 0) {
                        Windows.upgrade(this, it.downloadLink)
                        // Cancelling the countdown keeps the splash from moving on to another
                        // screen under the upgrade window.
                        job.cancel()
                        return@rNet
                    }
                }
            }
            findViewById<JTextView>(R.id.next).setOnClickListener {
                job.cancel()
                startAc()
            }
            // The ad is only shown when cached ad JSON exists and a login token is stored.
            val adJson: String = SPUtils["ADVERTISING_JSON", ""]
            if (adJson.isNotEmpty() && SPUtils["token", ""].toString().isNotEmpty()) {
                val mAdvertisingBean: AdvertisingBean =
                    GsonUtils.fromJson<AdvertisingBean>(adJson, AdvertisingBean::class.java)
                // Only the first ad in the list is used.
                if (mAdvertisingBean.getAdvertisingList() != null && !mAdvertisingBean.getAdvertisingList().isEmpty()) {
                    val bean: AdvertisingBean.AdvertisingListBean =
                        mAdvertisingBean.getAdvertisingList()[0]
                    findViewById<JImageView>(R.id.iv).loadImageUrl(bean.getImage())
                    findViewById<JImageView>(R.id.iv).setOnClickListener {
                        // LINK_ADDRESS links open as a web page; any other link type is passed to
                        // the goods detail screen.
                        if (bean.getLinkType() == "LINK_ADDRESS") {
                            WebActivity.launch(
                                me, bean.getLink(),
                                true
                            )
                        } else {
                            GoodsDetailActivity.launch(me, bean.getLink())
                        }
                        // The countdown is cancelled and the splash closed so it does not also
                        // navigate after the ad screen opens.
                        job.cancel()
                        finish()
                    }
                }
            }
        }
    }

    /**
     * 显示 协议
     */
    private fun showPop() {
        val popAgreementView = PopAgreementView(me)
        XPopup.Builder(me)
            .dismissOnBackPressed(false)
            .moveUpToKeyboard(false)
            .autoFocusEditText(false)
            .dismissOnTouchOutside(false)
            .setPopupCallback(object : SimpleCallback(), XPopupCallback {
                override fun onDismiss() {
                    // isIvDismiss false means the popup closed by accepting the agreement, which
                    // is recorded before continuing; true closes the splash.
                    if (!popAgreementView.isIvDismiss) {
                        SPUtils.put("is_first_start", true)
                        startAc()
                    } else finish()
                }
            })
            .asCustom(popAgreementView)
            .show()
    }

    private fun startAc() {
        // A stored token goes straight to Home; without one, Login opens if IS_GUIDE is set and
        // the guide opens otherwise.
        if (!TextUtils.isEmpty(SPUtils["token", ""])) {
            jump(HomeActivity::class.java)
        } else {
            if (SPUtils["IS_GUIDE", false]) {
                jump(LoginActivity::class.java)
            } else {
                GuideActivity.launch(me)
            }
        }
        // Closing the splash keeps it out of the back stack behind the next screen.
        finish()
    }

    /**
     * Leaving the splash with back ends the whole process, not just this screen.
     */
    override fun onBackPressed() {
        super.onBackPressed();
        android.os.Process.killProcess(android.os.Process.myPid());   //获取PID
        System.exit(0);   //常规java、c#的标准退出法，返回值为0代表正常退出
    }
}

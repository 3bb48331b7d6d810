/*
 * Lets the user edit the shop description. launch passes the current text under the extra "NAME",
 * and initLayout fills the field and counts its length against 100. The header's save action calls
 * save, which rejects an empty description and then sends the text with updateType "2". On success
 * it shows a toast, sends REFRESH to ShopInfoActivity and closes.
 */
package com.dorrevan.myapplication.ui.myshop

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.ktext.toastS
import com.dorrevan.myapplication.ktext.toastW
import com.dorrevan.myapplication.net.Api
import com.dorrevan.myapplication.net.JNet
import com.dorrevan.myapplication.ui.global.GlobalEvent
import com.dorrevan.myapplication.ui.header.CommonHeaderActivity
import kotlinx.android.synthetic.main.activity_edit_shop_describe.*
import com.dorrevan.myapplication.constant.Constant

/**
 * 设置店铺描述
 */
class EditShopDescribeActivity : CommonHeaderActivity() {

    companion object {
        fun launch(context: Context, describe: String) {
            val intent = Intent(context, EditShopDescribeActivity::class.java)
            intent.putExtra("NAME", describe)
            context.startActivity(intent)
        }
    }

    override fun onCreateView(savedInstanceState: Bundle?) {
        addContentView(R.layout.activity_edit_shop_describe)
    }

    override fun initLayout() {
        setTitle("设置店铺描述")
        setRight("保存") {
            save()
        }
        name.setOnChangedAfterTextListener {
            // The counter only displays the length against 100. For example, 42 characters show
            // 42/100.
            count.text("${it.length}/100")
        }
        name.text(intent.getStringExtra("NAME"))
        // Placing the cursor after the preset description lets the user append to it.
        name.setSelection(name.length())
    }


    fun save() {
        if(name.isEmpty()) {
            "描述不能为空".toastW()
            return
        }
        // updateType "2" selects the description field. The lambda runs only when the request
        // succeeds.
        JNet.rNet(Api.INSTANCE().updateMySelfShop(mapOf("updateType" to "2","value" to name.text())), this) {
            "保存成功".toastS()
            GlobalEvent.sendEvent(ShopInfoActivity::class.java,Constant.Event.REFRESH)
            finishActivity()
        }
    }
}

/*
 * Lets the user edit the shop's contact name. launch passes the current value under the extra
 * "NAME". initLayout fills the field, keeps a length counter up to date and sets the header's save
 * action. save rejects an empty field, then sends the text with updateType "3". Only when that
 * request succeeds does it show a toast, send REFRESH to ShopInfoActivity and close the screen.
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
import kotlinx.android.synthetic.main.activity_edit_shop_contact.*
import com.dorrevan.myapplication.constant.Constant

/**
 * 设置联系人姓名
 */
class EditShopContactsActivity : CommonHeaderActivity() {

    companion object {
        fun launch(context: Context, contactName: String) {
            val intent = Intent(context, EditShopContactsActivity::class.java)
            intent.putExtra("NAME", contactName)
            context.startActivity(intent)
        }
    }

    override fun onCreateView(savedInstanceState: Bundle?) {
        addContentView(R.layout.activity_edit_shop_contact)
    }

    override fun initLayout() {
        setTitle("设置联系人姓名")
        setRight("保存") {
            save()
        }
        name.setOnChangedAfterTextListener {
            // The counter only displays the current length against 10. For example, typing "Alice"
            // shows 5/10.
            count.text("${it.length}/10")
        }
        name.text(intent.getStringExtra("NAME"))
        // Placing the cursor after the preset text lets typing continue from the existing value.
        name.setSelection(name.length())
    }


    fun save() {
        if(name.isEmpty()) {
            "联系人姓名不能为空".toastW()
            return
        }
        // updateType "3" selects the contact-name field. The lambda runs only on success, so a
        // failed request leaves the screen open with the user's text.
        JNet.rNet(Api.INSTANCE().updateMySelfShop(mapOf("updateType" to "3","value" to name.text())), this) {
            "保存成功".toastS()
            GlobalEvent.sendEvent(ShopInfoActivity::class.java,Constant.Event.REFRESH)
            finishActivity()
        }
    }
}

/*
 * Lets the user edit the shop's contact phone number. launch passes the current number in the same
 * "NAME" extra that the other shop editors use, and initLayout reads it into the field. save runs
 * two checks in order: first that the field is not empty, then that it looks like a mobile number.
 * Only after both pass does it send the update.
 */
package com.dorrevan.myapplication.ui.myshop

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.blankj.utilcode.util.RegexUtils
import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.ktext.toastS
import com.dorrevan.myapplication.ktext.toastW
import com.dorrevan.myapplication.net.Api
import com.dorrevan.myapplication.net.JNet
import com.dorrevan.myapplication.ui.global.GlobalEvent
import com.dorrevan.myapplication.ui.header.CommonHeaderActivity
import kotlinx.android.synthetic.main.activity_edit_shop_phone.*
import com.dorrevan.myapplication.constant.Constant

/**
 * 设置联系人手机号
 */
class EditShopContactsPhoneActivity : CommonHeaderActivity() {

    companion object {
        fun launch(context: Context, phone: String) {
            val intent = Intent(context, EditShopContactsPhoneActivity::class.java)
            // The parameter is a phone number, but it is stored under "NAME" because initLayout
            // reads that key.
            intent.putExtra("NAME", phone)
            context.startActivity(intent)
        }
    }

    override fun onCreateView(savedInstanceState: Bundle?) {
        addContentView(R.layout.activity_edit_shop_phone)
    }

    override fun initLayout() {
        setTitle("设置联系人手机号码")
        setRight("保存") {
            save()
        }
        // Unlike the name and description editors, this screen has no length counter.
        name.text(intent.getStringExtra("NAME"))
        name.setSelection(name.length())
    }

    fun save() {
        if(name.isEmpty()) {
            "联系人手机号不能为空".toastW()
            return
        }
        // This check runs after the empty check, so a blank field gets its own message.
        // RegexUtils.isMobileSimple only checks the number's basic format.
        if(!RegexUtils.isMobileSimple(name.text())){
            "请输入正确的手机号".toastW()
            return
        }
        // updateType "4" picks the contact-phone field. The toast, the event with key REFRESH to
        // ShopInfoActivity and the close all run only on success.
        JNet.rNet(Api.INSTANCE().updateMySelfShop(mapOf("updateType" to "4","value" to name.text())), this) {
            "保存成功".toastS()
            GlobalEvent.sendEvent(ShopInfoActivity::class.java,Constant.Event.REFRESH)
            finishActivity()
        }
    }
}

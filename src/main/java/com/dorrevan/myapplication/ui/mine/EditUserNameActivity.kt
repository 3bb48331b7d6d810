/*
 * Edits a name: the screen opens with the current name from the NAME extra, shows a live length
 * count, and saves through the header's right action. Saving refuses an empty field and sends the
 * text to userUpdate with updateType "0". After that it shows a toast, sends REFRESH to MyFragment
 * in HomeActivity and closes.
 */
package com.dorrevan.myapplication.ui.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.ktext.toastS
import com.dorrevan.myapplication.ktext.toastW
import com.dorrevan.myapplication.net.Api
import com.dorrevan.myapplication.net.JNet
import com.dorrevan.myapplication.ui.global.GlobalEvent
import com.dorrevan.myapplication.ui.header.CommonHeaderActivity
import com.dorrevan.myapplication.ui.home.HomeActivity
import com.dorrevan.myapplication.ui.home.MyFragment
import com.almevo.widget.JEditText
import com.almevo.widget.JTextView
import com.dorrevan.myapplication.constant.Constant

class EditUserNameActivity : CommonHeaderActivity() {

    companion object {
        /**
         * The name passed here is read back in initLayout as the field's starting text.
         */
        fun launch(context: Context, userName: String) {
            val starter = Intent(context, EditUserNameActivity::class.java)
                .putExtra("NAME", userName)
            context.startActivity(starter)

        }
    }

    override fun onCreateView(savedInstanceState: Bundle?) {
        addContentView(R.layout.activity_edit_shop_info)
    }

    override fun initLayout() {
        setTitle("修改昵称")
        setRight("保存", View.OnClickListener {
            save()

        })
        findViewById<JEditText>(R.id.name).setOnChangedAfterTextListener(object :JEditText.OnChangedAfterTextListener{
            override fun onChanged(s: String) {
                // Shows the current length over 20, so a 3-character name reads 3/20.
                findViewById<JTextView>(R.id.count).text(s.length.toString()+"/20")
            }
        })

        findViewById<JEditText>(R.id.name).text(intent.getStringExtra("NAME"))
        // Puts the cursor after the prefilled name so typing continues from its end.
        findViewById<JEditText>(R.id.name).setSelection(findViewById<JEditText>(R.id.name).length())


    }

    fun save() {
        val tv = findViewById<JEditText>(R.id.name)
        if(tv.isEmpty){
            toastW("昵称不能为空")
            return
        }

        // The field's text is sent as it stands, with no trimming in this code.
        val map = mapOf("updateType" to "0", "value" to findViewById<JEditText>(R.id.name).text())
        JNet.rNet(Api.INSTANCE().userUpdate(map), this) {
            toastS("保存成功")
            // Key REFRESH is the same key MineFocusActivity answers with a full refresh.
            GlobalEvent.sendEvent(HomeActivity::class.java, MyFragment::class.java, Constant.Event.REFRESH)
            finishActivity()
        }
    }

}

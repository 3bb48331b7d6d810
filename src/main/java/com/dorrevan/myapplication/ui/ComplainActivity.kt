/*
 * Lets the user file a complaint about an item whose kind and id arrive as intent extras. The user
 * picks a reason from a fixed list, writes text and attaches photos. On submit, the photos are
 * uploaded first, and only in that callback is the complaint saved; the screen closes after the
 * save succeeds. Photo-picker results come back through onActivityResult and are handed to the
 * photo view.
 */
package com.dorrevan.myapplication.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.constant.ComplaintType
import com.dorrevan.myapplication.ktext.toastS
import com.dorrevan.myapplication.ktext.toastW
import com.dorrevan.myapplication.net.Api
import com.dorrevan.myapplication.net.JNet
import com.dorrevan.myapplication.ui.global.GlobalNet
import com.dorrevan.myapplication.ui.header.CommonHeaderActivity
import com.dorrevan.myapplication.ui.widget.AddPhotoView
import com.dorsatia.guanjia.ui.window.Windows
import com.almevo.utils.SPUtils
import com.almevo.widget.JEditText
import com.almevo.widget.JTextView

/**
 * 投诉
 */
class ComplainActivity : CommonHeaderActivity() {
    companion object {
        fun launch(context: Context, type: ComplaintType, id: String) =
                context.startActivity(Intent(context, ComplainActivity::class.java).apply {
                    // ComplaintType is sent as a serializable extra and cast back in submit, where
                    // its type string becomes complaintType.
                    putExtra("TYPE", type)
                    putExtra("ID", id)
                })
    }

    override fun onCreateView(savedInstanceState: Bundle?) {
        addContentView(R.layout.activity_complain)
    }

    override fun initLayout() {
        setTitle("投诉举报")
        findViewById<JTextView>(R.id.type).setOnClickListener {
            // This label array must match the list in submit word for word, because the chosen
            // label is turned back into its position there.
            Windows.showSelect(mActivity, arrayOf("交易类问题", "价格虚高", "货品信息不符", "骚扰", "其他")) {
                findViewById<JTextView>(R.id.type).text(it.msg)
            }
        }
        findViewById<JEditText>(R.id.content).setOnChangedAfterTextListener {
            // Shows the current length out of 50, for example "12/50"; this listener does not cut
            // off longer text.
            findViewById<JTextView>(R.id.count).text("${it.length}/50")
        }
        findViewById<JTextView>(R.id.save).setOnClickListener {
            submit()
        }
    }

    private fun submit() {
        // The type is the only field checked here, so empty content or no photos still go through.
        if (findViewById<JTextView>(R.id.type).isEmpty()) {
            toastW("请选择投诉类型")
            return
        }
        // The save request is sent only inside the upload callback, so the images are uploaded
        // before the complaint is saved.
        GlobalNet.updateImage(findViewById<AddPhotoView>(R.id.addPhotoView).pathList, this@ComplainActivity) {
            JNet.rNet(Api.INSTANCE().complaintSave(HashMap<String, String>().apply {
                put("cityId", SPUtils.get("cityId", 0).toString())
                put("complaintType", (intent.getSerializableExtra("TYPE") as ComplaintType).type)
                put("relatedId", intent.getStringExtra("ID")!!)
                put("content", findViewById<JEditText>(R.id.content).text())
                // contentType is the index of the chosen label, so "价格虚高" gives "1"; text matching
                // no label would give "-1".
                put("contentType", listOf("交易类问题", "价格虚高", "货品信息不符", "骚扰", "其他").indexOf(findViewById<JTextView>(R.id.type).text()).toString())
            }), this@ComplainActivity) {
                toastS("投诉已提交")
                finishActivity()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes picker results on so the photo view can take in the images the user chose.
        findViewById<AddPhotoView>(R.id.addPhotoView).onActivityResult(requestCode, resultCode, data)
    }

}

/*
 * Creates a brand from a form. Tapping save runs verify, which checks the name, the sort value and
 * the picked photo in that order and stops at the first missing one with a warning toast. Only
 * then are the photo paths uploaded through GlobalNet.updateImage. Its callback passes the first
 * returned entry to add, which posts the brand with brandSave. On success the screen tells
 * SelectBrandActivity to refresh and closes.
 */
package com.dorrevan.myapplication.ui.brand

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.ktext.toastS
import com.dorrevan.myapplication.ktext.toastW
import com.dorrevan.myapplication.net.Api
import com.dorrevan.myapplication.net.JNet
import com.dorrevan.myapplication.ui.global.GlobalEvent
import com.dorrevan.myapplication.ui.global.GlobalNet
import com.dorrevan.myapplication.ui.header.CommonHeaderActivity
import com.dorrevan.myapplication.ui.widget.AddPhotoView
import com.almevo.widget.JEditText
import com.almevo.widget.JTextView
import com.dorrevan.myapplication.constant.Constant

class AddBrandActivity : CommonHeaderActivity(){

    companion object{
        fun launch(context: Context){
            context.startActivity(Intent(context,AddBrandActivity::class.java))
        }
    }

    override fun onCreateView(savedInstanceState: Bundle?) {
        addContentView(R.layout.activity_add_brand)
    }

    override fun initLayout() {
        setTitle("新增品牌")

        findViewById<JTextView>(R.id.save).setOnClickListener{
            verify()
        }
    }

    private fun verify(){
        val title = findViewById<JEditText>(R.id.name)
        if(title.isEmpty()){
            toastW("请输入品牌")
            return
        }
        // Only emptiness is checked here, and the sort text is later sent exactly as typed,
        // without any numeric check.
        val num = findViewById<JEditText>(R.id.num)
        if(num.isEmpty()){
            toastW("请输入排序值")
            return
        }

        if(findViewById<AddPhotoView>(R.id.addPhotoView).getPathList().isEmpty()){
            toastW("请上传图片")
            return
        }

        // If the callback list has several entries, only it[0] is used as brandImage.
        GlobalNet.updateImage(findViewById<AddPhotoView>(R.id.addPhotoView).getPathList(),this){
            add(it[0])
        }

    }

    fun add(path : String){
        val data = mapOf(
            "brandName" to findViewById<JEditText>(R.id.name).text(),
            "sort" to findViewById<JEditText>(R.id.num).text(),
            "brandImage" to path
        )
        JNet.rNet(Api.INSTANCE().brandSave(data), this){
            toastS("新增成功")
            // Sends event REFRESH to SelectBrandActivity only after a successful save, before this
            // screen closes.
            GlobalEvent.sendEvent(SelectBrandActivity::class.java,Constant.Event.REFRESH)
            finishActivity()
        }
    }


    /**
     * Passes every result on to the photo view after the default handling, because verify later
     * reads its paths from that same view.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        findViewById<AddPhotoView>(R.id.addPhotoView).onActivityResult(requestCode,resultCode,data)
    }

}

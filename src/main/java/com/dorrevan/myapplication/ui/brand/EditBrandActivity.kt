/*
 * Edits an existing brand identified by the brandId extra. initLayout first loads the brand
 * through brandInfo and fills the name, sort and photo fields, then wires save to verify. Saving
 * runs the same checks and upload as brand creation but posts brandUpdate with the id included. It
 * then asks SelectBrandActivity to refresh and closes.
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

class EditBrandActivity : CommonHeaderActivity(){

    companion object{
        fun launch(context: Context, brandId: Int){
            val intent = Intent(context, EditBrandActivity::class.java)
            intent.putExtra("brandId", brandId)
            context.startActivity(intent)
        }
    }

    /**
     * Read once on first use; a missing extra yields 0, which requestData then sends as "0".
     */
    val brandId: Int by lazy {
        intent.getIntExtra("brandId",0)
    }

    override fun onCreateView(savedInstanceState: Bundle?) {
        addContentView(R.layout.activity_edit_brand)
    }

    override fun initLayout() {
        setTitle("修改品牌")
        requestData()
        findViewById<JTextView>(R.id.save).setOnClickListener{
            verify()
        }
    }

    /**
     * The brand is looked up under the key "brandId", while add sends the same value under "id".
     * For example, brandId 42 becomes {"brandId" to "42"} here and {"id" to "42", ...} on save.
     */
    fun requestData(){
        val data = mapOf(
            "brandId" to brandId.toString()
        )
        JNet.rNet(Api.INSTANCE().brandInfo(data), this){
            findViewById<JEditText>(R.id.name).text(it.brandName)
            findViewById<JEditText>(R.id.num).text(it.sort)
            findViewById<AddPhotoView>(R.id.addPhotoView).addData(it.brandImage)
        }
    }

    private fun verify(){
        val title = findViewById<JEditText>(R.id.name)
        if(title.isEmpty()){
            toastW("请输入品牌")
            return
        }
        val num = findViewById<JEditText>(R.id.num)
        if(num.isEmpty()){
            toastW("请输入排序值")
            return
        }

        if(findViewById<AddPhotoView>(R.id.addPhotoView).getPathList().isEmpty()){
            toastW("请上传图片")
            return
        }

        // Whatever the photo view holds is uploaded first, and only the first callback entry,
        // it[0], is passed to add as brandImage.
        GlobalNet.updateImage(findViewById<AddPhotoView>(R.id.addPhotoView).getPathList(), this){
            add(it[0])
        }

    }

    fun add(path : String){
        val data = mapOf(
            "id" to brandId.toString(),
            "brandName" to findViewById<JEditText>(R.id.name).text(),
            "sort" to findViewById<JEditText>(R.id.num).text(),
            "brandImage" to path
        )
        JNet.rNet(Api.INSTANCE().brandUpdate(data), this){
            toastS("修改成功")
            GlobalEvent.sendEvent(SelectBrandActivity::class.java,Constant.Event.REFRESH)
            finishActivity()
        }
    }


    /**
     * Forwards every result to the photo view after the default handling, because verify and the
     * upload read their paths from that view.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        findViewById<AddPhotoView>(R.id.addPhotoView).onActivityResult(requestCode,resultCode,data)
    }

}

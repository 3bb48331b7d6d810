/*
 * Shows the current user's shop details, loaded from the server, and lets the user edit them.
 * Tapping the name, description, contact or phone opens an editor with the text currently shown,
 * and tapping the image opens a photo picker. A picked photo comes back through onActivityResult,
 * where it is compressed and shown at once. It is then uploaded and saved as the shop image. A
 * REFRESH event reloads every field and is passed on to MyFragment in HomeActivity.
 */
package com.dorrevan.myapplication.ui.myshop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.ktext.toastS
import com.dorrevan.myapplication.net.Api
import com.dorrevan.myapplication.net.JNet
import com.dorrevan.myapplication.ui.global.GlobalEvent
import com.dorrevan.myapplication.ui.global.GlobalNet
import com.dorrevan.myapplication.ui.header.CommonHeaderActivity
import com.dorrevan.myapplication.ui.home.HomeActivity
import com.dorrevan.myapplication.ui.home.MyFragment
import com.dorsatia.guanjia.utils.PhotoController
import com.almevo.base.EventBean
import com.almevo.base.EventMgsBean
import com.almevo.widget.JImageView
import com.almevo.widget.JTextView
import com.dorrevan.myapplication.constant.Constant

class ShopInfoActivity : CommonHeaderActivity() {

    override fun onCreateView(savedInstanceState: Bundle?) {
        addContentView(R.layout.activity_shop_info)
    }

    /**
     * Listeners read the view's text when tapped, so each editor gets the latest loaded value
     * rather than the value present at setup.
     */
    override fun initLayout() {
        setTitle("店铺信息")
        findViewById<JImageView>(R.id.iconShop).setOnClickListener {
            // The chosen photo is delivered to onActivityResult below.
            PhotoController.openPhoto(this, 1, true, 0)
        }
        findViewById<JTextView>(R.id.shopName).setOnClickListener {
            EditShopNameActivity.launch(mActivity, findViewById<JTextView>(R.id.shopName).text())
        }
        findViewById<JTextView>(R.id.shopDesc).setOnClickListener {
            EditShopDescribeActivity.launch(mActivity, findViewById<JTextView>(R.id.shopDesc).text())
        }
        findViewById<JTextView>(R.id.name).setOnClickListener {
            EditShopContactsActivity.launch(mActivity, findViewById<JTextView>(R.id.name).text())
        }
        findViewById<JTextView>(R.id.phone).setOnClickListener {
            EditShopContactsPhoneActivity.launch(mActivity, findViewById<JTextView>(R.id.phone).text())
        }
        requestData()
    }

    /**
     * Fills six views from one response; the address view has no click listener here, so it is
     * display only. Runs once from initLayout and again on each REFRESH event.
     */
    private fun requestData() {
        JNet.rNet(Api.INSTANCE().mySelfShopInfo(), this) {
            findViewById<JImageView>(R.id.iconShop).loadImageUrl(it.shopImage)
            findViewById<JTextView>(R.id.shopName).text(it.shopName)
            findViewById<JTextView>(R.id.shopDesc).text(it.shopDescribe)
            findViewById<JTextView>(R.id.name).text(it.contactName)
            findViewById<JTextView>(R.id.phone).text(it.contactPhone)
            findViewById<JTextView>(R.id.address).text(it.shopAddress)
        }
    }

    private fun updateAvatar(filePath: String) {
        // The two requests run in order: the shop update is sent only from the upload callback,
        // using the first entry of the returned list as the new image value.
        GlobalNet.updateImage(filePath, this) { list ->
            JNet.rNet(Api.INSTANCE()
                    .updateMySelfShop(mapOf("updateType" to "0", "value" to list[0])),
                    this) {
                toastS("更换成功")
                // Uses key REFRESH, the same key that makes this screen reload, so MyFragment can
                // refresh the shop image.
                GlobalEvent.sendEvent(HomeActivity::class.java, MyFragment::class.java, EventBean(Constant.Event.REFRESH))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked, so any result that is RESULT_OK and carries data is
        // treated as a picked photo; cancelled picks are ignored.
        if (Activity.RESULT_OK == resultCode && data != null) {
            PhotoController.compress(mActivity, PhotoController.obtainPathResult(data)) {
                // The compressed file is shown before the upload finishes, so the new image
                // appears even while the server update is still pending.
                findViewById<JImageView>(R.id.iconShop).setImageBitmap(BitmapFactory.decodeFile(it.absolutePath))
                updateAvatar(it.absolutePath)
            }
        }
    }

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, ShopInfoActivity::class.java))
        }
    }

    override fun onReceiveEvent(event: EventMgsBean) {
        // Key REFRESH: reload the shop info and pass the event on to MyFragment
        if (event.key == Constant.Event.REFRESH) {
            requestData()
            GlobalEvent.sendEvent(HomeActivity::class.java, MyFragment::class.java, EventBean(Constant.Event.REFRESH))
        }
    }
}

/*
 * Binds five guide background drawables into the adapter_guide layout, one per page, and gives
 * each page's start view a click handler that stores IS_GUIDE as true, opens the login screen and
 * finishes the host activity.
 */
package com.dorrevan.myapplication.ui.login.adapter

import android.view.View
import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.ui.login.LoginActivity
import com.almevo.utils.JPAdapter
import com.almevo.utils.SPUtils

class GuideAdapter : JPAdapter<Int>(
    listOf(R.drawable.back_one, R.drawable.back_two, R.drawable.back_three, R.drawable.back_four, R.drawable.back_five),
    R.layout.adapter_guide
) {


    override fun convert(helper: ViewHelper, item: Int, position: Int) {
        helper.setImageResource(R.id.back, item)
        // position is captured when the page is bound and compared with data.lastIndex at click
        // time, so with five images only position 4 reacts.
        helper.getView<View>(R.id.start).setOnClickListener(
            View.OnClickListener {
                // Only the last guide page leads on to the login screen
                if(position==data.lastIndex){
                    SPUtils.put("IS_GUIDE",true)
                    LoginActivity.launch(mActivity)
                    mActivity.finishActivity()
                }

            }

        )

    }


}

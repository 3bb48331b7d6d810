/*
 * Shows a list of category beans passed in through the fragment arguments, each row rendered by
 * ClassifyRightAdapter2 with its own nested child grid. initLayout reads the "classify" list and
 * the "NAME" string, attaches the adapter and spacing, then hands the name and the list to the
 * adapter.
 */
package com.dorrevan.myapplication.ui.classify

import android.view.View

import com.dorrevan.myapplication.KotlinFragment
import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.ui.classify.adapter.ClassifyRightAdapter2
import com.dorrevan.myapplication.ui.classify.bean.ClassifyBean
import com.almevo.base.LayoutRes
import com.almevo.widget.JRecyclerView
import com.lx.xiaolongbao.widget.SpacesItemDecoration

@LayoutRes(res = R.layout.fragment_classify_right2)
class ClassifyRightFragment2 : KotlinFragment() {
    val adapter by lazy { ClassifyRightAdapter2() }

    override fun initLayout(view: View) {
        // The "classify" argument must be present; a missing list throws here.
        val beanList = arguments?.getParcelableArrayList<ClassifyBean>("classify")!!
        val name = arguments?.getString("NAME")
        getView()!!.findViewById<JRecyclerView>(R.id.jRecyclerView).adapter = adapter
        // The decoration is added only when none exists, so running initLayout again does not
        // stack extra spacing.
        if (getView()!!.findViewById<JRecyclerView>(R.id.jRecyclerView).itemDecorationCount == 0)
            getView()!!.findViewById<JRecyclerView>(R.id.jRecyclerView).addItemDecoration(SpacesItemDecoration(20, 20))

        // This name becomes the first segment of the joined name returned on a child click; a null
        // argument falls back to empty.
        adapter.mClassifyName = name ?: ""
        adapter.setNewInstance(beanList)
    }
}

/*
 * Each row is a category with a title and a nested RecyclerView of its children. convert passes
 * the row to setAdapter, which builds a new child adapter on every bind and wires child clicks to
 * close the host activity with a result. mClassifyName is set by the fragment and read only when a
 * child is clicked.
 */
package com.dorrevan.myapplication.ui.classify.adapter

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.ui.classify.bean.ClassifyBean
import com.almevo.utils.JRAdapter
import com.lx.xiaolongbao.widget.SpacesItemDecoration

class ClassifyRightAdapter2 : JRAdapter<ClassifyBean>(R.layout.item_class_right2, null) {
    var mClassifyName = ""

    override fun convert(holder: ViewHolder, item: ClassifyBean) {
        val rv = holder.getView<RecyclerView>(R.id.rv)
        holder.setText(R.id.tv_name, item.classifyName)
        val classifyId = item.classifyId
        val children = item.children

        setAdapter(rv, item, classifyId, children)
    }

    private fun setAdapter(rv: RecyclerView, item: ClassifyBean, secondId: String, list: List<ClassifyBean>) {
        val classifyRightChildAdapter = ClassifyRightChildAdapter2(R.layout.item_class_right_child2, list, mActivity)
        // Row views are recycled, so the guard keeps one spacing decoration per nested list.
        if (rv.itemDecorationCount == 0)
            rv.addItemDecoration(SpacesItemDecoration(20, 20))
        rv.adapter = classifyRightChildAdapter
        // With mClassifyName "Food", row "Fruit" and child "Apple", the result carries NAME
        // "Food-Fruit-Apple" and the child's classifyId as ID.
        classifyRightChildAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            val fullName = "${mClassifyName}-${item.classifyName}-${classifyRightChildAdapter.data[position].classifyName}"
            mActivity.setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("NAME", fullName)
                putExtra("ID", classifyRightChildAdapter.data[position].classifyId)
            })
            // Finishing right after setResult returns the choice to whatever activity started this
            // screen.
            mActivity.finish()
        }
    }
}

/*
 * Shows one of three sort icons and remembers the matching SortType. sort(type) sets both the icon
 * and the stored type. nextSort cycles through all three types, while nextSortNotDefault
 * alternates between ASE and DESE only.
 */
package com.dorrevan.myapplication.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.dorrevan.myapplication.R
import com.almevo.widget.JFrameLayout
import com.almevo.widget.JImageView

class SortView(context: Context,attributeSet: AttributeSet?):JFrameLayout(context,attributeSet){

    private var currentType = SortType.DEFAULT

    init {
        View.inflate(context,R.layout.view_sort,this)
    }

    fun sort(type:SortType){

        // Every call looks up the three icons and toggles each one by whether it matches type.
        findViewById<JImageView>(R.id.defaul).visible(type == SortType.DEFAULT)
        findViewById<JImageView>(R.id.asc).visible(type == SortType.ASE)
        findViewById<JImageView>(R.id.dese).visible(type == SortType.DESE)

        currentType = type
    }

    fun sort():SortType{
        return currentType
    }

    fun nextSort(){
        val nextType = SortType.values().run {
            val indexOf = indexOf(currentType)
            SortType.values()[(indexOf + 1) % size]
        }
        currentType = nextType
        sort(nextType)
    }

    /**
     * 切换到下一种排序，跳过默认排序
     */
    fun nextSortNotDefault(){
        val nextType = SortType.values().run {
            val indexOf = indexOf(currentType)
            var nextIndex = (indexOf + 1) % size
            // From DESE, (2 + 1) % 3 is 0, which is DEFAULT, so the index is bumped to 1 and the
            // result is ASE; from DEFAULT the result is also ASE.
            if(SortType.values()[nextIndex] == SortType.DEFAULT) nextIndex++
            SortType.values()[nextIndex % size]
        }
        currentType = nextType
        sort(nextType)
    }

    /**
     * The declaration order drives both next methods, so reordering the constants changes the
     * cycle.
     */
    enum class SortType(val type:String){
        DEFAULT(""), ASE("ASC"), DESE("DESC")
    }
}

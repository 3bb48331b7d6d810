/*
 * Binds each classify entry's image, name and a delete marker whose visibility follows isFlag, and
 * supplies an ItemTouchHelper that reorders the adapter's own data by long-press drag. Dragging
 * runs in four directions under a GridLayoutManager and only up and down under a
 * LinearLayoutManager, and swiping is never enabled. While a row is held it grows to 1.1 times its
 * size and the device vibrates. On release it shrinks back and every row is rebound in the new
 * order.
 */
package com.dorrevan.myapplication.ui.goodsList.adapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Service
import android.os.Vibrator

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.bean.TopClassifyBean
import com.almevo.utils.JRAdapter

import java.util.Collections

class AddClassifyAdapter : JRAdapter<TopClassifyBean.ClassifyBean>(R.layout.item_add_classify, null){
    override fun convert(holder: ViewHolder, item: TopClassifyBean.ClassifyBean) {
        holder.setImageUrl(com.utils.R.id.icon, item.classifyImage)
        holder.setText(R.id.tab, item.classifyName)
        holder.setGone(R.id.delete, item.isFlag.not())
    }

    /**
     * The callback swaps entries in the adapter's data list itself, so the new order lives in the
     * list the adapter holds. It takes effect only once the caller attaches it to a RecyclerView.
     */
    var helper = ItemTouchHelper(object : ItemTouchHelper.Callback() {

        //返回true表示执行拖动
        override fun isLongPressDragEnabled() = true
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, i: Int) {

        }

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // Grid is tested first because GridLayoutManager is a subclass of LinearLayoutManager.
            // In the reverse order, grids would match the linear branch and get vertical-only
            // dragging.
            val dragFlags = when (recyclerView.layoutManager) {
                is GridLayoutManager -> {
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                }
                is LinearLayoutManager -> {
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN
                }
                else -> 0
            }
            // Swipe flags are 0, so no swipe gesture starts and onSwiped is not reached.
            return makeMovementFlags(dragFlags, 0)
        }

        override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            val fromPosition = source.adapterPosition
            val toPosition = target.adapterPosition
            // Adjacent swaps shift the item step by step. Moving 1 to 4 swaps (1,2), (2,3), (3,4),
            // so the item lands at 4 and rows 2 to 4 move up one. Moving 4 to 1 swaps (4,3),
            // (3,2), (2,1).
            if (fromPosition < toPosition) {
                for (i in fromPosition until toPosition) {
                    Collections.swap(data, i, i + 1)
                }
            } else {
                for (i in fromPosition downTo toPosition + 1) {
                    Collections.swap(data, i, i - 1)
                }
            }
            // Only the moved row is reported during the drag. The full rebind waits until
            // clearView.
            notifyItemMoved(fromPosition, toPosition)
            return true
        }

        /**
         * 开始拖动时放大1.1倍
         * @param viewHolder
         * @param actionState
         */
        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            // In the idle state the helper may pass a null holder. Testing for it first means the
            // !! is reached only in drag states, where a holder is given.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                val scaleXAnimator = ObjectAnimator.ofFloat(viewHolder!!.itemView, "scaleX", 1f, 1.1f).setDuration(100)
                val scaleYAnimator = ObjectAnimator.ofFloat(viewHolder.itemView, "scaleY", 1f, 1.1f).setDuration(100)
                val animatorSet = AnimatorSet()
                animatorSet.playTogether(scaleXAnimator, scaleYAnimator)
                animatorSet.start()
                //震动一下
                val vibrator = mActivity.getSystemService(Service.VIBRATOR_SERVICE) as Vibrator
                vibrator.vibrate(70)
            }
            super.onSelectedChanged(viewHolder, actionState)
        }

        /**
         * 拖动结束时缩小到普通大小
         * @param recyclerView
         * @param viewHolder
         */
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            val scaleXAnimator = ObjectAnimator.ofFloat(viewHolder.itemView, "scaleX", 1.1f, 1f).setDuration(100)
            val scaleYAnimator = ObjectAnimator.ofFloat(viewHolder.itemView, "scaleY", 1.1f, 1f).setDuration(100)
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(scaleXAnimator, scaleYAnimator)
            animatorSet.start()
            // Rebinds every row once the drop ends, so all positions reflect the final order of
            // data.
            notifyDataSetChanged()
        }
    })
}

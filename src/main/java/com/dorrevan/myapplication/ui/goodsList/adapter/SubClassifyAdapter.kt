/*
 * Shows sub-classification entries (image and name) and lets the user reorder them by long-press
 * dragging. The ItemTouchHelper callback in helper swaps neighbouring entries of the adapter's
 * data list while an item is dragged and reports each move to the adapter. It scales the picked
 * item up and vibrates when a drag starts, then scales it back when it is released. Dragging only
 * works once helper has been attached to a RecyclerView with attachToRecyclerView.
 */
package com.dorrevan.myapplication.ui.goodsList.adapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Vibrator

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorrevan.myapplication.R
import com.dorrevan.myapplication.bean.TopClassifyBean
import com.almevo.utils.JRAdapter

import java.util.Collections

class SubClassifyAdapter :JRAdapter<TopClassifyBean.ClassifyBean>(R.layout.item_sub_classify,null){
    /**
     * Holds the drag rules for this adapter: drag only, no swipe, started by long press.
     */
    var helper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            val fromPosition = viewHolder.adapterPosition
            val toPosition = target.adapterPosition
            // Swapping neighbours one step at a time shifts the items in between instead of
            // exchanging the two ends; moving from 1 to 4 swaps (1,2), (2,3), (3,4), so the item
            // ends at 4 and the old items 2 to 4 move up one place, which is what notifyItemMoved
            // describes.
            if (fromPosition < toPosition) {
                for (i in fromPosition until toPosition) {
                    Collections.swap(
                        data,
                        i,
                        i + 1
                    )
                }
            } else {
                // Moving up works the same way in reverse: from 4 to 1 swaps (4,3), (3,2), (2,1).
                for (i in fromPosition downTo toPosition + 1) {
                    Collections.swap(
                        data,
                        i,
                        i - 1
                    )
                }
            }
            // Returning true accepts the move, so the helper keeps calling onMove with the new
            // positions as the drag goes on.
            notifyItemMoved(fromPosition, toPosition)
            return true
        }

        // Swipe is never reached because getMovementFlags passes 0 as the swipe flags.
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
        override fun isLongPressDragEnabled(): Boolean {
            return true
        }

        override fun onSelectedChanged(
            viewHolder: RecyclerView.ViewHolder?,
            actionState: Int
        ) {
            // Only dragging is enabled, so any non-idle state is a drag that has just started, and
            // viewHolder is then the picked item.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                val animatorX: ObjectAnimator = ObjectAnimator.ofFloat(
                    viewHolder!!.itemView, "scaleX",
                    1f, 1.1f
                ).setDuration(100)

                val animatorY: ObjectAnimator = ObjectAnimator.ofFloat(
                    viewHolder.itemView, "scaleY",
                    1f, 1.1f
                ).setDuration(100)

                val animatorSet = AnimatorSet()
                animatorSet.playTogether(animatorX, animatorY)
                animatorSet.start()
                // Gives a 70 ms vibration as feedback that the item was picked up.
                val vibrator = mActivity!!.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                vibrator.vibrate(70)
            }
            super.onSelectedChanged(viewHolder, actionState)
        }

        override fun clearView(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ) {
            // Runs when the drag ends and undoes the 1.1 scale set when the item was picked up.
            super.clearView(recyclerView, viewHolder)
            val animatorX: ObjectAnimator = ObjectAnimator.ofFloat(
                viewHolder.itemView, "scaleX",
                1.1f, 1f
            ).setDuration(100)

            val animatorY: ObjectAnimator = ObjectAnimator.ofFloat(
                viewHolder.itemView, "scaleY",
                1.1f, 1f
            ).setDuration(100)

            val animatorSet = AnimatorSet()
            animatorSet.playTogether(animatorX, animatorY)
            animatorSet.start()
        }

        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            val dragFlags: Int
            val manager: RecyclerView.LayoutManager? = recyclerView.layoutManager
            // GridLayoutManager is itself a LinearLayoutManager, so it must be checked first;
            // grids drag in four directions, plain lists only vertically, and any other manager
            // gets 0, which disables dragging.
            dragFlags = if (manager is GridLayoutManager) {
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            } else if (manager is LinearLayoutManager) {
                ItemTouchHelper.UP or ItemTouchHelper.DOWN
            } else {
                0
            }
            return makeMovementFlags(dragFlags, 0)
        }
    })

    /**
     * Binds each row's image from classifyImage and label from classifyName.
     */
    override fun convert(holder: ViewHolder, item: TopClassifyBean.ClassifyBean) {
        holder.setImageUrl(R.id.iv,item.classifyImage)
        holder.setText(R.id.tv_classify,item.classifyName)
    }


}

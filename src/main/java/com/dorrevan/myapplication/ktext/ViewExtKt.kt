package com.dorrevan.myapplication.ktext

import android.view.View
import android.view.ViewGroup

/**
 * An id not found under this view is ignored, and null clears the listener. The listener is handed
 * this view, the receiver.
 */
fun <T : View> T.setOnClickListener(id: Int, listener: ((T) -> Unit)?) {
    if (listener == null) {
        findViewById<View>(id)?.setOnClickListener(null)
    } else {
        findViewById<View>(id)?.setOnClickListener {
            listener.invoke(this)
        }
    }
}

fun View.gone(gone: Boolean) {
    visibility = if (gone) {
        View.GONE
    } else {
        View.VISIBLE
    }
}

/**
 * Returns a new list in index order that does not follow later child changes.
 */
fun ViewGroup.childView(): List<View> {
    return mutableListOf<View>().apply {
        for (i in 0 until childCount) add(getChildAt(i))
    }
}

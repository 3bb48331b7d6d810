/*
 * Base fragment that inflates its root view from the class's @LayoutRes annotation, applies
 * AutoUtils.auto, can wrap it for swipe-back, then passes it to initLayout for subclass setup.
 * onAttach must run first, since inflation uses mActivity as context. onSendEvent may be called
 * from any thread and delivers to onReceiveEvent on the UI thread.
 */
package com.almevo.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.almevo.utils.AutoUtils
import me.yokeyword.fragmentation.SupportFragment
import me.yokeyword.fragmentation_swipeback.SwipeBackFragment

abstract class BaseSupportFragment : SwipeBackFragment() {
    val mMap = HashMap<String, Any?>()
    lateinit var mActivity: BaseToolsActivity
        protected set
    var mLoaderId: Int = 0
    protected lateinit var mRootView: View

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity is not a BaseToolsActivity.
        this.mActivity = context as BaseToolsActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layoutId getter returns 0, so the layout comes from @LayoutRes, and the !! throws if
        // a subclass lacks the annotation.
        var layoutId = layoutId
        if (layoutId == 0) {
            // Fall back to the layout declared by the @LayoutRes annotation
            val layoutRes = javaClass.getAnnotation(LayoutRes::class.java)!!
            layoutId = layoutRes.res
        }
        mRootView = View.inflate(mActivity, layoutId, null)
        AutoUtils.auto(mRootView)
        // Subclasses turn on swipe-back by overriding attachToSwipeBack to return true; mRootView
        // still holds the unwrapped layout.
        return if (attachToSwipeBack()) attachToSwipeBack(mRootView) else mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initLayout(view)
    }

    val supportFragment: SupportFragment
        get() = parentFragment as SupportFragment

    protected open fun attachToSwipeBack(): Boolean {
        return false
    }

    protected val layoutId: Int
        get() = 0

    fun <T : View> findView(id: Int): T {
        return mRootView.findViewById<View>(id) as T
    }

    fun onSendEvent(event: EventMgsBean) {
        mActivity.runOnUiThread { onReceiveEvent(event) }
    }

    open fun onReceiveEvent(event: EventMgsBean) {

    }

    abstract fun initLayout(root: View)
}

/*
 * Delivers event objects to screens located by class instead of by held reference. The Int-key
 * overloads wrap the key in an EventBean with a null payload and forward to the bean overloads.
 * BaseToolsActivity targets go through the almevo AppManager, and BaseWorkActivity targets through
 * the kongzue baseframework AppManager. dispatchEvent fans one event out to every page of a
 * FragmentPagerAdapter.
 */
package com.dorrevan.myapplication.ui.global

import androidx.fragment.app.FragmentPagerAdapter

import com.dorrevan.myapplication.BaseViewFragment
import com.dorrevan.myapplication.BaseWorkActivity
import com.dorrevan.myapplication.BaseWorkFragment
import com.dorrevan.myapplication.KotlinFragment
import com.almevo.base.AppManager
import com.almevo.base.BaseFragment
import com.almevo.base.BaseToolsActivity
import com.almevo.base.EventBean
import com.almevo.base.EventMgsBean

object GlobalEvent {
    fun <A : BaseToolsActivity> sendEvent(clazz: Class<A>, key: Int) {
        sendEvent(clazz, EventBean(key, null))
    }

    fun <A : BaseToolsActivity, F : BaseFragment> sendEvent(
        activityClazz: Class<A>,
        fragmentClazz: Class<F>,
        key: Int
    ) {
        sendEvent(activityClazz, fragmentClazz, EventBean(key, null))
    }

    /**
     * The safe call makes this a no-op when no instance of the activity is found.
     */
    fun <A : BaseToolsActivity, T : EventMgsBean> sendEvent(clazz: Class<A>, bean: T) {
        //跨组件
        AppManager.getInstance().getActivity(clazz)?.onSendEvent(bean)
    }

    /**
     * Locating the fragment inside the activity is left to AppManager.sendEvent.
     */
    fun <A : BaseToolsActivity, F : BaseFragment, T : EventMgsBean> sendEvent(
        activityClazz: Class<A>,
        fragmentClazz: Class<F>,
        bean: T
    ) {
        //跨组件
        AppManager.getInstance().sendEvent(activityClazz, fragmentClazz, bean)
    }

    fun <B : BaseWorkActivity> sendEventMsg(clazz: Class<B>, key: Int) {
        sendEventMsg(clazz, EventBean(key, null))
    }

    /**
     * This lookup uses a different AppManager singleton from the BaseToolsActivity overloads, so
     * an activity is only reachable through the manager of its own base type.
     */
    fun <B : BaseWorkActivity, T : EventMgsBean> sendEventMsg(clazz: Class<B>, bean: T) {
        //跨组件
        com.kongzue.baseframework.util.AppManager.getInstance().getActivityInstance(clazz)?.onSendEvent(bean)
    }

    fun dispatchEvent(pageAdapter: FragmentPagerAdapter, event: EventMgsBean) {
        for (i in 0 until pageAdapter.count) {
            //分发给不同的fragment的ViewPager的每个fragment
            val item = pageAdapter.getItem(i)
            // The first matching type receives the event; a page matching none of the three gets
            // nothing.
            if (item is BaseWorkFragment) {
                item.onSendEvent(event)
            } else if (item is BaseViewFragment) {
                item.onSendEvent(event)
            } else if (item is KotlinFragment) {
                item.onSendEvent(event)
            }
        }
    }
}

/*
 * Tracks live activities and services in two static stacks behind a lazily created singleton, and
 * uses them to look up, finish or stop components by class and to route events. Components appear
 * only after they register through addActivity or addService. Lookups compare exact runtime
 * classes, so a subclass does not match its parent. Events go app-wide as a broadcast limited to
 * this package, or straight to one registered activity, or to one of its fragments found through
 * the activity's fragment manager. AppExit finishes everything, stops services and kills the
 * process.
 */
package com.almevo.base;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Process;

import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.Stack;

/**
 * 应用程序Activity管理类：用于App全局Activity/Fragment堆栈管理
 */

public class AppManager {

    private AppManager() {
    }

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches SingleApp, and JVM class
     * initialisation makes that happen once.
     */
    public static class SingleApp {
        private static AppManager INSTANCE = new AppManager();
    }

    public static AppManager getInstance() {
        return SingleApp.INSTANCE;
    }

    /**
     * Returns true for the first registered activity of exactly this class; returns false while
     * nothing has registered yet.
     */
    public boolean isAlive(Class<?> Class) {
        if (activityStack != null)
            for (Activity activity : activityStack) {
                if (activity.getClass().equals(Class))
                    return true;
            }
        return false;
    }

    /**
     * Static and created by the first addActivity, so it is null until then; insertion order keeps
     * the newest activity last.
     */
    private static Stack<Activity> activityStack;

    public void addActivity(Activity activity) {
        if (activityStack == null)
            activityStack = new Stack<>();
        // Adding an activity that is already present stores it a second time, and remove then
        // drops only the first occurrence.
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Returns the oldest registered instance of exactly that class, or null; the cast is
     * unchecked.
     */
    public <T extends BaseToolsActivity> T getActivity(Class<T> Activity) {
        if (activityStack != null)
            for (Activity activity : activityStack) {
                if (activity.getClass().equals(Activity))
                    return (T) activity;
            }
        return null;
    }

    /**
     * Newest registered activity; on an empty stack lastElement throws NoSuchElementException.
     */
    public Activity getLastActivity() {
        return activityStack.lastElement();
    }

    public Stack<Activity> getAllActivity() {
        return activityStack;
    }

    /**
     * finish() is skipped for null or already-finishing activities, and the stack entry stays
     * until removeActivity is called.
     */
    public void finishActivity(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public void finishActivity(Class Activity) {
        // The break means only the oldest instance of that class is finished.
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(Activity)) {
                finishActivity(activity);
                break;
            }
        }
    }

    /**
     * Finishes every activity whose class differs, whether or not it is already finishing, and
     * leaves the stack unchanged.
     */
    public void finishOthersActivity(Class Activity) {
        if (activityStack != null)
            for (Activity activity : activityStack) {
                if (!activity.getClass().equals(Activity)) {
                    activity.finish();
                }
            }
    }

    /**
     * Clearing right after finish() empties the stack, so later lookups find nothing even before
     * those activities are destroyed.
     */
    public void finishAllActivity() {
        if (activityStack != null) {
            for (Activity activity : activityStack) {
                activity.finish();
            }
            activityStack.clear();
        }
    }

    /**
     * Same lazy, static, oldest-first layout as activityStack.
     */
    private static Stack<Service> serivceStack;

    public void addService(Service service) {
        if (serivceStack == null)
            serivceStack = new Stack<>();
        serivceStack.add(service);
    }

    public void removeService(Service service) {
        serivceStack.remove(service);
    }

    /**
     * The return type is inferred at the call site, so a mismatched target type fails with
     * ClassCastException where the result is used.
     */
    public <T> T getSerivce(Class<?> Serivce) {
        if (serivceStack != null)
            for (Service service : serivceStack) {
                if (service.getClass().equals(Serivce))
                    return (T) service;
            }
        return null;
    }

    public Service getLastService() {
        return serivceStack.lastElement();
    }

    public void stopService(Service service) {
        if (service != null)
            service.stopSelf();
    }

    public void stopService(Class Service) {
        // Stops only the oldest instance of that class and leaves it in the stack.
        for (Service service : serivceStack) {
            if (service.getClass().equals(Service)) {
                service.stopSelf();
                break;
            }
        }
    }

    public void stopAllService() {
        if (serivceStack != null) {
            for (Service service : serivceStack) {
                service.stopSelf();
            }
            serivceStack.clear();
        }
    }

    public Stack<Service> getAllActivitySerivce() {
        return serivceStack;
    }

    /**
     * A null activity class throws NoSuchFieldError. It returns null if that activity is not
     * registered, has no fragments, or has no fragment of exactly the requested class.
     */
    public <T extends BaseFragment, V extends BaseToolsActivity> T getFragment(Class<V> Activity, Class<T> fragment) {
        if (Activity == null)
            throw new NoSuchFieldError("Activity Class不能为空");
        BaseToolsActivity baseActivity = getInstance().getActivity(Activity);
        if (baseActivity == null)
            return null;
        // Only fragments of the activity's own support fragment manager are searched, not child
        // fragments nested inside them.
        List<Fragment> fragmentList = baseActivity.getSupportFragmentManager().getFragments();
        if (fragmentList == null || fragmentList.size() == 0)
            return null;
        for (Fragment baseFragment : fragmentList) {
            if (baseFragment.getClass() == fragment)
                return (T) baseFragment;
        }
        return null;
    }

    /**
     * 全局事件发送
     */
    public <T extends BaseToolsActivity> void sendGlobalEvent(int eventBean) {
        // Broadcast with action "almevo", the action BaseToolsActivity listens for, and the int
        // under extra "key". Limited to this app's package, so the unexported receivers get it.
        Intent intent = new Intent("almevo").setPackage(BaseApplication.getInstance().getPackageName());
        intent.putExtra("key", eventBean);
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    /**
     * 界面事件发送
     */
    public <T extends BaseToolsActivity> void sendEvent(Class<T> activity, int eventBean) {
        // Wraps the int key in an EventMgsBean whose value is always null.
        sendEvent(activity, new EventMgsBean() {
            @Override
            public int getKey() {
                return eventBean;
            }

            @Override
            public Object getValue() {
                return null;
            }
        });
    }

    /**
     * Delivered only if an activity of exactly that class is registered; otherwise the event is
     * dropped silently.
     */
    public <T extends BaseToolsActivity> void sendEvent(Class<T> activity, EventMgsBean eventMgsBean) {
        BaseToolsActivity baseActivity = getInstance().getActivity(activity);
        if (baseActivity != null)
            baseActivity.onSendEvent(eventMgsBean);
    }

    public <T extends BaseToolsActivity, V extends BaseFragment>
    void sendEvent(Class<T> activity, Class<V> fragment, int eventBean) {
        sendEvent(activity, fragment, eventBean, null);
    }

    /**
     * The lambda captures value; BaseFragment.onSendEvent then runs the fragment's handling on the
     * UI thread.
     */
    public <T extends BaseToolsActivity, V extends BaseFragment>
    void sendEvent(Class<T> activity, Class<V> fragment, int eventBean, Object value) {
        BaseFragment baseFragment = getInstance().getFragment(activity, fragment);
        if (baseFragment != null)
            baseFragment.onSendEvent(new EventMgsBean() {
                @Override
                public int getKey() {
                    return eventBean;
                }

                @Override
                public Object getValue() {
                    return value;
                }
            });
    }

    public <T extends BaseToolsActivity, V extends BaseFragment>
    void sendEvent(Class<T> activity, Class<V> fragment, EventMgsBean messageEvent) {
        BaseFragment baseFragment = getInstance().getFragment(activity, fragment);
        if (baseFragment != null)
            baseFragment.onSendEvent(messageEvent);
    }

    /**
     * 应用程序退出
     */
    public void AppExit() {
        // Activities are finished and services stopped before the process is killed; any exception
        // along the way is swallowed.
        try {
            finishAllActivity();
            stopAllService();
            Process.killProcess(Process.myPid());
            System.exit(0);
        } catch (Exception ignored) {
        }
    }

}

// Stand-in for kongzue BaseFramework (not served by any registry): the registry of live
// BaseActivity instances.
package com.kongzue.baseframework.util;

import com.kongzue.baseframework.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final List<BaseActivity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void pushActivity(BaseActivity activity) {
        activities.add(activity);
    }

    public void deleteActivity(BaseActivity activity) {
        activities.remove(activity);
    }

    /** The newest live instance of exactly this class, or null. */
    @SuppressWarnings("unchecked")
    public <T extends BaseActivity> T getActivityInstance(Class<T> clazz) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass() == clazz) return (T) activities.get(i);
        }
        return null;
    }

    /** Finishes every live instance of exactly this class. */
    public void killActivity(Class<?> clazz) {
        for (BaseActivity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == clazz) activity.finish();
        }
    }

    public void killAllActivity() {
        for (BaseActivity activity : new ArrayList<>(activities)) activity.finish();
        activities.clear();
    }
}

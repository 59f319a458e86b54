package com.velsatra.smartvillage.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the live screens (added in onCreate, removed in onDestroy) so that exit can finish them all.
 */
public class ActivityManager {

    private static ActivityManager instance;
    private List<Activity> activities = new ArrayList<>();

    private ActivityManager() {
    }

    public static synchronized ActivityManager getInstance() {
        if (instance == null)
            instance = new ActivityManager();
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every live screen. Works on a copy, as onDestroy removes screens from the list.
     */
    public void exit() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing())
                activity.finish();
        }
        activities.clear();
    }
}

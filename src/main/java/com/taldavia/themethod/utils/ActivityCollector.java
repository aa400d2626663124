/*
 * Keeps a process-wide registry of activities in a static map keyed by strings, in insertion
 * order. addActivity and removeActivity maintain it, removeAllActivity finishes every entry and
 * empties it, and getMainActivity uses isActivityExist to return the running MainActivity or send
 * the app back to login.
 */
package com.taldavia.themethod.utils;

import android.app.Activity;

import com.taldavia.themethod.MainActivity;
import com.taldavia.themethod.module.user.LoginActivity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ActivityCollector {
    private static HashMap<String, Activity> activities = new LinkedHashMap<>();

    public static void addActivity(Activity activity, String key) {
        activities.put(key, activity);
    }

    public static void removeActivity(Activity activity) {
        if (activities.containsValue(activity)) {
            // The entry is removed by the activity's class name, so it leaves the map only if it
            // was added under that key.
            activities.remove(activity.getClass().getName());
        }
    }

    public static void removeAllActivity() {
        if (activities != null && activities.size() > 0) {
            for (Map.Entry<String, Activity> entry : activities.entrySet()) {
                if (!entry.getValue().isFinishing()) {
                    entry.getValue().finish();
                }
            }
            activities.clear();
        }
    }

    public static void finishAll() {
        removeAllActivity();
    }

    public static Activity getActivity(String key) {
        return activities.get(key);
    }

    public static MainActivity getMainActivity() {
        String key = MainActivity.class.getName();
        MainActivity mainActivity = null;
        if (ActivityCollector.isActivityExist(MainActivity.class.getName())) {
            mainActivity = (MainActivity) ActivityCollector.getActivity(key);
        } else {
            // With no live MainActivity registered, every activity is finished, LoginActivity is
            // started and null is returned, so callers must handle null.
            ActivityCollector.finishAll();
            LoginActivity.actionStart(Global.getApplicationContext());
        }
        return mainActivity;
    }

    public static boolean isActivityExist(String activityName) {
        Activity activity = getActivity(activityName);
        if (activity == null) {
            return false;
        }
        boolean exists = true;
        // An activity still in the map but finishing or already destroyed counts as absent.
        if (activity.isFinishing() || activity.isDestroyed()) {
            exists = false;
        }
        return exists;
    }
}

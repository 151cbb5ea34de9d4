/*
 * Keeps one process-wide stack of activities that the closing methods walk; pushActivity fills it
 * and popActivity empties it. Each activity must push itself on creation and pop itself when
 * destroyed. Otherwise a finished activity stays referenced and currentActivity may return it.
 */
package com.elvatro.supplier.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Keeps the open activities in start order, so that the app can close all of them (exit) or all
 * but one screen (back to login).
 */
public class ActivityStackManager {
    /**
     * Built eagerly once when the class loads; the private constructor keeps it the only instance.
     */
    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    /**
     * Stack extends Vector, so each single add or remove is synchronized, but the loops below as a
     * whole are not.
     */
    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public void pushActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Takes the activity off the stack (called from onDestroy).
     */
    public void popActivity(Activity activity) {
        // Removes by equals, and only the first match; an activity that was never pushed is
        // ignored.
        activityStack.remove(activity);
    }

    /**
     * The activity on top, or null when none is open.
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * Finishes every open activity whose class is not {@code cls}.
     */
    public void popAllActivityExceptOne(Class<?> cls) {
        // A copy, because a finishing activity may pop itself while the loop runs.
        List<Activity> activities = new ArrayList<>(activityStack);
        for (Activity activity : activities) {
            if (!activity.getClass().equals(cls)) {
                activity.finish();
                activityStack.remove(activity);
            }
        }
    }

    /**
     * Finishes every open activity.
     */
    public void exitActivity() {
        List<Activity> activities = new ArrayList<>(activityStack);
        for (Activity activity : activities) {
            activity.finish();
        }
        activityStack.clear();
    }
}

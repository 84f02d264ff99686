package net.fenrito.user.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens, so that one screen can close others.
 */
public class UAActivityManager {
    private static final List<Activity> activities = new ArrayList<>();

    public static void push(Activity activity) {
        activities.add(activity);
    }

    /**
     * Removes the screen and finishes it if it is still open (BaseFragmentActivity also calls this
     * from onDestroy).
     */
    public static void pop(Activity activity) {
        activities.remove(activity);
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.finish();
        }
    }

    /**
     * Finishes every open screen of the class.
     */
    public static void pop(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                pop(activity);
            }
        }
    }

    public static void popClass(Class<?> cls) {
        pop(cls);
    }
}

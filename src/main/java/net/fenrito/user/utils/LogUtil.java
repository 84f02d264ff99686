package net.fenrito.user.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "fenrito";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}

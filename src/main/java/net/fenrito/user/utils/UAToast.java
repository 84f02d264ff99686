package net.fenrito.user.utils;

import android.content.Context;
import android.widget.Toast;

public class UAToast {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the number itself (an error code), not a string resource.
     */
    public static void showToast(Context context, int code) {
        showToast(context, String.valueOf(code));
    }
}

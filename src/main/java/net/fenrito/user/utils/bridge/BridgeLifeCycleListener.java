package net.fenrito.user.utils.bridge;

import android.content.Context;

/**
 * A bridge that needs the application's start and end.
 */
public interface BridgeLifeCycleListener {

    void initOnApplicationCreate(Context context);

    void clearOnApplicationQuit();
}

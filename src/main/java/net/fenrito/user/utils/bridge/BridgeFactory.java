/*
 * Keeps one static map of helpers by key. init empties both that map and the lifecycle keeper,
 * then registers a new SharedPrefManager under SHARED_PREFERENCE and as a lifecycle listener.
 */
package net.fenrito.user.utils.bridge;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import net.fenrito.user.utils.sharePref.SharedPrefManager;

/**
 * Named application-wide helpers ("bridges"). init registers them and their life cycles.
 */
public class BridgeFactory {
    public static final String SHARED_PREFERENCE = "net.fenrito.app.SHARED_PREFERENCE";

    private static final Map<String, Object> bridges = new HashMap<>();

    public static void init(Context context) {
        // Clearing first makes a second init replace the manager rather than keep the old one's
        // listener beside the new one.
        destroy();
        SharedPrefManager sharedPrefManager = new SharedPrefManager();
        bridges.put(SHARED_PREFERENCE, sharedPrefManager);
        BridgeLifeCycleSetKeeper.getInstance().trustBridgeLifeCycle(sharedPrefManager);
    }

    public static void destroy() {
        bridges.clear();
        BridgeLifeCycleSetKeeper.getInstance().clear();
    }

    /**
     * Returns null for an unknown key or after destroy, and callers cast the Object themselves.
     */
    public static Object getBridge(String key) {
        return bridges.get(key);
    }
}

/*
 * Holds one shared set of lifecycle listeners, which BridgeFactory fills, and forwards the
 * application's start and end to each listener in registration order. The LinkedHashSet ignores a
 * second registration of the same listener, and clear is package-private so only the bridge
 * package can empty it.
 */
package net.fenrito.user.utils.bridge;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Hands the application's start and end on to every bridge that BridgeFactory registered.
 */
public class BridgeLifeCycleSetKeeper {
    private static final BridgeLifeCycleSetKeeper instance = new BridgeLifeCycleSetKeeper();
    private final Set<BridgeLifeCycleListener> listeners = new LinkedHashSet<>();

    public static BridgeLifeCycleSetKeeper getInstance() {
        return instance;
    }

    public void trustBridgeLifeCycle(BridgeLifeCycleListener listener) {
        listeners.add(listener);
    }

    public void initOnApplicationCreate(Context context) {
        for (BridgeLifeCycleListener listener : listeners) {
            listener.initOnApplicationCreate(context);
        }
    }

    public void clearOnApplicationQuit() {
        for (BridgeLifeCycleListener listener : listeners) {
            listener.clearOnApplicationQuit();
        }
    }

    void clear() {
        listeners.clear();
    }
}

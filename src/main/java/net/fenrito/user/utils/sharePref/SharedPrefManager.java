/*
 * Hands out the app's SharedPrefUser store through static accessors. Each accessor first looks up
 * the manager registered in BridgeFactory and returns null when none is registered. The manager
 * keeps the context given to initOnApplicationCreate and lazily builds one SharedPrefUser held in
 * a static field, so every accessor returns that same object. Whichever getter runs first decides
 * the preference-file name it opens. On application quit it saves null for the user and location
 * entries.
 */
package net.fenrito.user.utils.sharePref;

import android.content.Context;

import net.fenrito.user.utils.bridge.BridgeFactory;
import net.fenrito.user.utils.bridge.BridgeLifeCycleListener;

/**
 * 缓存管理器
 */

public class SharedPrefManager implements BridgeLifeCycleListener{
    private static final String PREF_NAME_USERINFO = "userinfo";

    /**
     * Set only by initOnApplicationCreate; a getter that runs before that passes a null context to
     * the SharedPrefUser constructor.
     */
    private Context mApplicationContext;

    private static final String USER_LOCATION = "location_info";

    private static final String ISFRIST = "app_frist";

    private static final String CITYINFO = "city_info";

    /**
     * Static, so one instance is shared by all four getters and outlives any manager instance; for
     * example, if getLocUser runs first the object is backed by "location_info", and a later
     * getPreUser returns that same object.
     */
    private static SharedPrefUser mSharedPrefUser;



    @Override
    public void initOnApplicationCreate(Context applicationContext) {
        mApplicationContext = applicationContext;
    }

    @Override
    public void clearOnApplicationQuit() {
        //清除用户与位置缓存
        getPreUser().saveUserInfo(null);
        getLocUser().saveLocationInfo(null);

    }


    private SharedPrefUser getPreferenceUserInfo() {
        if (mSharedPrefUser == null) {
            mSharedPrefUser = new SharedPrefUser(mApplicationContext, PREF_NAME_USERINFO);
        }

        return mSharedPrefUser;
    }

    private SharedPrefUser getLocationUserInfo() {
        if (mSharedPrefUser == null) {
            mSharedPrefUser = new SharedPrefUser(mApplicationContext, USER_LOCATION);
        }

        return mSharedPrefUser;
    }

    private SharedPrefUser getSplash() {
        if (mSharedPrefUser == null) {
            mSharedPrefUser = new SharedPrefUser(mApplicationContext, ISFRIST);
        }

        return mSharedPrefUser;
    }

    private SharedPrefUser getCity() {
        if (mSharedPrefUser == null) {
            mSharedPrefUser = new SharedPrefUser(mApplicationContext, CITYINFO);
        }

        return mSharedPrefUser;
    }


    public static SharedPrefUser getPreUser() {
        // The bridge key must match the one the manager was registered under; each static accessor
        // below repeats the same lookup.
        SharedPrefManager sharedPrefManager = (SharedPrefManager) BridgeFactory.getBridge("net.fenrito.app.SHARED_PREFERENCE");
        if (sharedPrefManager == null) {
            return null;
        } else {
            return sharedPrefManager.getPreferenceUserInfo();
        }
    }


    public static SharedPrefUser getLocUser() {
        SharedPrefManager sharedPrefManager = (SharedPrefManager) BridgeFactory.getBridge("net.fenrito.app.SHARED_PREFERENCE");
        if (sharedPrefManager == null) {
            return null;
        } else {
            return sharedPrefManager.getLocationUserInfo();
        }
    }


    public static SharedPrefUser getUserFrist() {
        SharedPrefManager sharedPrefManager = (SharedPrefManager) BridgeFactory.getBridge("net.fenrito.app.SHARED_PREFERENCE");
        if (sharedPrefManager == null) {
            return null;
        } else {
            return sharedPrefManager.getSplash();
        }
    }

    public static SharedPrefUser getCityInfo() {
        SharedPrefManager sharedPrefManager = (SharedPrefManager) BridgeFactory.getBridge("net.fenrito.app.SHARED_PREFERENCE");
        if (sharedPrefManager == null) {
            return null;
        } else {
            return sharedPrefManager.getCity();
        }
    }
}

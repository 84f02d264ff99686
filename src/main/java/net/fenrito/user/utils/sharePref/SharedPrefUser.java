/*
 * Typed getters and setters over BaseSharedPreference's getPOJO and putPOJO, one fixed key per
 * value: the logged-in user, the located place, the city and a first-launch string. The keys live
 * inside whichever preference file the instance was constructed with.
 */
package net.fenrito.user.utils.sharePref;

import android.content.Context;

import net.fenrito.user.model.CityBean;
import net.fenrito.user.model.LocationBean;
import net.fenrito.user.model.LoginUser;
import net.fenrito.user.utils.cache.BaseSharedPreference;

public class SharedPrefUser extends BaseSharedPreference {
    public static final String USER_KEY = "user_info";

    public static final String USER_LOCATION = "location_info";

    private static final String ISFRIST = "app_frist";

    private static final String CITYINFO = "city_info";

    public SharedPrefUser(Context applicationContext, String name) {
        super(applicationContext, name);
    }



    /**
     * The value is a plain string kept under "app_frist"; this class imposes no format on it.
     */
    public <T> String getFrist() {
        return getPOJO(ISFRIST);
    }


    public <T> void saveFrist(String frist) {
        putPOJO(ISFRIST, frist);
    }



    public <T> CityBean getCity() {
        return getPOJO(CITYINFO);
    }


    public <T> void saveCity(CityBean cityInfo) {
        putPOJO(CITYINFO, cityInfo);
    }

    public <T> LocationBean.DataBean getLocationInfo() {
        return getPOJO(USER_LOCATION);
    }

    public <T> void saveLocationInfo(LocationBean.DataBean userInfo) {
        putPOJO(USER_LOCATION, userInfo);
    }



    public <T> LoginUser getUserInfo() {
        return getPOJO(USER_KEY);
    }


    public <T> void saveUserInfo(LoginUser userInfo) {
        putPOJO(USER_KEY, userInfo);
    }



    /**
     * Login state is not stored on its own: it is true whenever getUserInfo returns a non-null
     * LoginUser.
     */
    public boolean isLogin(){
        LoginUser user = getUserInfo();
        if(user != null){
            return true;
        }else {
            return false;
        }
    }
}

/*
 * The IM SDK calls into this object once IMClientManager has registered it. A login result reaches
 * the observer only if one was set beforehand; otherwise it is just logged. A kick-out reaches
 * doLogout only once setMainGUI has supplied the screen.
 */
package net.fenrito.user.event;

import android.util.Log;

import net.fenrito.user.MainActivity;
import net.openmob.mobileimsdk.android.event.ChatBaseEvent;

import java.util.Observer;

/**
 * 登录结果交给 setLoginOkForLaunchObserver 设置的观察者（只通知一次）；被踢下线时由主界面注销并提示。
 */
public class ChatBaseEventImpl implements ChatBaseEvent {
    private static final String TAG = ChatBaseEventImpl.class.getSimpleName();

    /**
     * Null until setMainGUI is called; a kick-out in that state is only logged.
     */
    private MainActivity mainGUI;
    private Observer loginOkForLaunchObserver;

    public void setMainGUI(MainActivity mainGUI) {
        this.mainGUI = mainGUI;
    }

    public void setLoginOkForLaunchObserver(Observer loginOkForLaunchObserver) {
        this.loginOkForLaunchObserver = loginOkForLaunchObserver;
    }

    @Override
    public void onLoginMessage(int code) {
        Log.d(TAG, "IM 登录结果：" + code);
        // The observer may log in again and set a new one, so it is cleared first.
        Observer observer = loginOkForLaunchObserver;
        loginOkForLaunchObserver = null;
        if (observer != null) {
            // The Observable argument is passed as null and the code travels as the second
            // argument, so an observer must read only that second argument.
            observer.update(null, code);
        }
    }

    @Override
    public void onKickout() {
        Log.d(TAG, "账号在另一端登陆");
        if (mainGUI != null) {
            mainGUI.doLogout();
        }
    }
}

// Stand-in for MobileIMSDK's ChatBaseEvent: login result and kick-off notices.
package net.openmob.mobileimsdk.android.event;

public interface ChatBaseEvent {
    /** code 0 = the server accepted the login. */
    void onLoginMessage(int code);

    /** The same user logged in from another address. */
    void onKickout();
}

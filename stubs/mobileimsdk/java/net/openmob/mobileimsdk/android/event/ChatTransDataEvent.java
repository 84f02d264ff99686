// Stand-in for MobileIMSDK's ChatTransDataEvent: messages that arrive from the server.
package net.openmob.mobileimsdk.android.event;

public interface ChatTransDataEvent {
    void onTransBuffer(String fingerPrint, String fromUserId, String dataContent, int typeu);
}

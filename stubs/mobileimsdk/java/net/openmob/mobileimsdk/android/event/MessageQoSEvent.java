// Stand-in for MobileIMSDK's MessageQoSEvent: the server's acknowledgement of a sent message.
package net.openmob.mobileimsdk.android.event;

public interface MessageQoSEvent {
    void messagesBeReceived(String fingerPrint);
}

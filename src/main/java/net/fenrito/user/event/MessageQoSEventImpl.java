/*
 * Handles the SDK's QoS callback by logging the fingerprint of each message the server
 * acknowledged. setMainGUI accepts a screen but stores nothing.
 */
package net.fenrito.user.event;

import android.util.Log;

import net.fenrito.user.MainActivity;
import net.openmob.mobileimsdk.android.event.MessageQoSEvent;

/**
 * 服务器对已发消息的应答，只记日志。
 */
public class MessageQoSEventImpl implements MessageQoSEvent {
    private static final String TAG = MessageQoSEventImpl.class.getSimpleName();

    public void setMainGUI(MainActivity mainGUI) {
        // Acknowledgements are only logged; the screen is not needed.
    }

    @Override
    public void messagesBeReceived(String fingerPrint) {
        Log.d(TAG, "服务器已收到消息 fp=" + fingerPrint);
    }
}

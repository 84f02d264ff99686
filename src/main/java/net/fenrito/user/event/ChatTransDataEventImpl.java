/*
 * Forwards IM payloads from the SDK as broadcasts inside the app instead of calling any screen. A
 * receiver has to register for the same action string, and it reads the state and content extras.
 */
package net.fenrito.user.event;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import net.fenrito.user.MainActivity;
import net.openmob.mobileimsdk.android.event.ChatTransDataEvent;

/**
 * 收到的每条 IM 消息都以广播 "net.utcdc.action"（int state = typeu，String content）交给 MsgService。
 */
public class ChatTransDataEventImpl implements ChatTransDataEvent {
    private static final String TAG = ChatTransDataEventImpl.class.getSimpleName();

    /**
     * IMClientManager passes the application context, so this listener holds no Activity.
     */
    private final Context context;

    public ChatTransDataEventImpl(Context context) {
        this.context = context;
    }

    public void setMainGUI(MainActivity mainGUI) {
        // Messages go to MsgService by broadcast; the screen is not needed.
    }

    @Override
    public void onTransBuffer(String fingerPrint, String fromUserId, String dataContent, int typeu) {
        Log.d(TAG, "收到 " + fromUserId + " 的消息：typeu=" + typeu + "，" + dataContent);
        Intent intent = new Intent("net.utcdc.action");
        intent.putExtra("state", typeu);
        intent.putExtra("content", dataContent);
        // setPackage restricts delivery to receivers in this app's own package, so other apps
        // registered for the same action do not get the content.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}

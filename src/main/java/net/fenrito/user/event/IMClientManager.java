/*
 * Holds a single set of the three SDK listeners and configures the SDK server once. getInstance
 * hands out the shared object. initMobileIMSDK sets up the SDK and attaches the listeners only
 * while init is false. resetInitFlag makes the next initMobileIMSDK call repeat that setup with
 * the same listener objects.
 */
package net.fenrito.user.event;

import android.content.Context;

import net.openmob.mobileimsdk.android.ClientCoreSDK;

/**
 * IM 客户端管理：设置服务器地址（系统属性 fenrito.im.host / fenrito.im.port）并挂上三个事件监听器。
 * One instance per application.
 */
public class IMClientManager {
    private static IMClientManager instance;

    private final Context context;
    private boolean init = false;
    private final ChatBaseEventImpl baseEventListener = new ChatBaseEventImpl();
    private final ChatTransDataEventImpl transDataListener;
    private final MessageQoSEventImpl messageQoSListener = new MessageQoSEventImpl();

    public static synchronized IMClientManager getInstance(Context context) {
        // A new instance, with new listeners, is made when none exists or when the given context's
        // application context is a different object from the one stored.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new IMClientManager(context.getApplicationContext());
        }
        return instance;
    }

    private IMClientManager(Context context) {
        this.context = context;
        transDataListener = new ChatTransDataEventImpl(context);
    }

    public void initMobileIMSDK() {
        if (!init) {
            ClientCoreSDK core = ClientCoreSDK.getInstance();
            // A missing property falls back to its default. A non-numeric port makes parseInt
            // throw here, before init is set, so a later call tries again.
            core.init(System.getProperty("fenrito.im.host", "127.0.0.1"),
                    Integer.parseInt(System.getProperty("fenrito.im.port", "7901")));
            core.setChatBaseEvent(baseEventListener);
            core.setChatTransDataEvent(transDataListener);
            core.setMessageQoSEvent(messageQoSListener);
            // The flag is set only after every step has succeeded.
            init = true;
        }
    }

    public void resetInitFlag() {
        init = false;
    }

    public ChatBaseEventImpl getBaseEventListener() {
        return baseEventListener;
    }

    public ChatTransDataEventImpl getTransDataListener() {
        return transDataListener;
    }

    public MessageQoSEventImpl getMessageQoSListener() {
        return messageQoSListener;
    }
}

// Stand-in for MobileIMSDK's ClientCoreSDK: the IM client's state (server address, login, event listeners).
package net.openmob.mobileimsdk.android;

import net.openmob.mobileimsdk.android.event.ChatBaseEvent;
import net.openmob.mobileimsdk.android.event.ChatTransDataEvent;
import net.openmob.mobileimsdk.android.event.MessageQoSEvent;

public class ClientCoreSDK {
    private static final ClientCoreSDK instance = new ClientCoreSDK();

    private String serverIP;
    private int serverPort;
    private volatile String currentLoginUserId;
    private volatile boolean loginHasInit = false;
    private ChatBaseEvent chatBaseEvent;
    private ChatTransDataEvent chatTransDataEvent;
    private MessageQoSEvent messageQoSEvent;

    public static ClientCoreSDK getInstance() {
        return instance;
    }

    /** Sets the UDP server to talk to; a new start is not logged in. */
    public void init(String serverIP, int serverPort) {
        // In this stub init takes the server address and port directly, whereas MobileIMSDK's own
        // ClientCoreSDK.init takes a Context and the address and port are set in its ConfigEntity
        // settings.
        this.serverIP = serverIP;
        this.serverPort = serverPort;
        loginHasInit = false;
    }

    public String getServerIP() {
        return serverIP;
    }

    public int getServerPort() {
        return serverPort;
    }

    public String getCurrentLoginUserId() {
        return currentLoginUserId;
    }

    public void setCurrentLoginUserId(String currentLoginUserId) {
        this.currentLoginUserId = currentLoginUserId;
    }

    /** True once the server has accepted the login, until logout or kick. */
    public boolean isLoginHasInit() {
        return loginHasInit;
    }

    public void setLoginHasInit(boolean loginHasInit) {
        this.loginHasInit = loginHasInit;
    }

    public ChatBaseEvent getChatBaseEvent() {
        return chatBaseEvent;
    }

    public void setChatBaseEvent(ChatBaseEvent chatBaseEvent) {
        this.chatBaseEvent = chatBaseEvent;
    }

    public ChatTransDataEvent getChatTransDataEvent() {
        return chatTransDataEvent;
    }

    public void setChatTransDataEvent(ChatTransDataEvent chatTransDataEvent) {
        this.chatTransDataEvent = chatTransDataEvent;
    }

    public MessageQoSEvent getMessageQoSEvent() {
        return messageQoSEvent;
    }

    public void setMessageQoSEvent(MessageQoSEvent messageQoSEvent) {
        this.messageQoSEvent = messageQoSEvent;
    }
}

// Stand-in for MobileIMSDK's LocalUDPDataSender: sends login, logout and data as JSON datagrams to the IM server.
package net.openmob.mobileimsdk.android.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import net.openmob.mobileimsdk.android.ClientCoreSDK;

import org.json.JSONObject;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.util.UUID;

public class LocalUDPDataSender {
    private static final String TAG = LocalUDPDataSender.class.getSimpleName();
    private static final LocalUDPDataSender instance = new LocalUDPDataSender();

    public static LocalUDPDataSender getInstance(Context context) {
        return instance;
    }

    /** Sends {key: value, ...}; returns 0 when the datagram went out, -1 otherwise. */
    int send(Object... keyValues) {
        try {
            JSONObject m = new JSONObject();
            for (int i = 0; i < keyValues.length; i += 2) {
                m.put((String) keyValues[i], keyValues[i + 1]);
            }
            byte[] bytes = m.toString().getBytes("UTF-8");
            ClientCoreSDK core = ClientCoreSDK.getInstance();
            LocalUDPSocketProvider.getInstance().getLocalUDPSocket().send(new DatagramPacket(bytes, bytes.length,
                    InetAddress.getByName(core.getServerIP()), core.getServerPort()));
            return 0;
        } catch (Exception e) {
            Log.w(TAG, "send failed", e);
            return -1;
        }
    }

    /** Blocking: call off the main thread. */
    public int sendLoginout() {
        ClientCoreSDK core = ClientCoreSDK.getInstance();
        int code = send("t", "logout", "user", core.getCurrentLoginUserId());
        if (code == 0) {
            core.setLoginHasInit(false);
        }
        return code;
    }

    /** Sends on a worker thread, then reports the code on the main thread. */
    abstract static class Async {
        abstract int send();

        abstract void done(int code);

        public void execute() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final int code = send();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            done(code);
                        }
                    });
                }
            }).start();
        }
    }

    public abstract static class SendLoginDataAsync extends Async {
        private final String loginUserId;
        private final String loginToken;

        public SendLoginDataAsync(Context context, String loginUserId, String loginToken) {
            this.loginUserId = loginUserId;
            this.loginToken = loginToken;
        }

        @Override
        int send() {
            ClientCoreSDK.getInstance().setCurrentLoginUserId(loginUserId);
            return instance.send("t", "login", "user", loginUserId, "token", loginToken);
        }

        @Override
        void done(int code) {
            fireAfterSendLogin(code);
        }

        /** code 0 = the login went out; the server's answer comes to ChatBaseEvent.onLoginMessage. */
        protected abstract void fireAfterSendLogin(int code);
    }

    public abstract static class SendCommonDataAsync extends Async {
        private final String dataContent;
        private final String toUserId;
        private final int typeu;

        public SendCommonDataAsync(Context context, String dataContent, String toUserId, int typeu) {
            this.dataContent = dataContent;
            this.toUserId = toUserId;
            this.typeu = typeu;
        }

        @Override
        int send() {
            // Sent once, and nothing here sends it again if the server never acknowledges it,
            // unlike MobileIMSDK's QoS, which resends unacknowledged messages.
            return instance.send("t", "data", "from", ClientCoreSDK.getInstance().getCurrentLoginUserId(), "to", toUserId,
                    "typeu", typeu, "content", dataContent, "fp", UUID.randomUUID().toString());
        }

        @Override
        void done(int code) {
            onPostExecute(code);
        }

        protected abstract void onPostExecute(Integer code);
    }
}

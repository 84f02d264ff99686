// Stand-in for MobileIMSDK's LocalUDPSocketProvider: the client's UDP socket, its receiver thread and keep-alive pings.
package net.openmob.mobileimsdk.android.core;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import net.openmob.mobileimsdk.android.ClientCoreSDK;

import org.json.JSONObject;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.net.SocketTimeoutException;

public class LocalUDPSocketProvider {
    private static final String TAG = LocalUDPSocketProvider.class.getSimpleName();
    private static final int PING_INTERVAL = 3000;
    private static final LocalUDPSocketProvider instance = new LocalUDPSocketProvider();

    private DatagramSocket localUDPSocket;

    public static LocalUDPSocketProvider getInstance() {
        return instance;
    }

    /** The open socket; a new one starts its receiver thread. */
    public synchronized DatagramSocket getLocalUDPSocket() throws SocketException {
        if (localUDPSocket == null || localUDPSocket.isClosed()) {
            final DatagramSocket socket = new DatagramSocket();
            socket.setSoTimeout(PING_INTERVAL);
            localUDPSocket = socket;
            // This stub starts its own receiver thread here, and that thread also sends the pings;
            // in MobileIMSDK this provider only creates and hands out the socket, while a separate
            // receiver class reads datagrams and a keep-alive daemon sends the pings.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    receive(socket);
                }
            }, "im-receiver").start();
        }
        return localUDPSocket;
    }

    public synchronized void closeLocalUDPSocket() {
        if (localUDPSocket != null) {
            localUDPSocket.close();
            localUDPSocket = null;
        }
    }

    private void receive(DatagramSocket socket) {
        ClientCoreSDK core = ClientCoreSDK.getInstance();
        byte[] buf = new byte[65507];
        long lastPing = System.currentTimeMillis();
        while (!socket.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                socket.receive(packet);
                final JSONObject m = new JSONObject(new String(packet.getData(), 0, packet.getLength(), "UTF-8"));
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        dispatch(m);
                    }
                });
            } catch (SocketTimeoutException e) {
                // nothing arrived: time to ping?
            } catch (IOException e) {
                break;
            } catch (Exception e) {
                Log.w(TAG, "bad datagram", e);
            }
            if (core.isLoginHasInit() && System.currentTimeMillis() - lastPing >= PING_INTERVAL) {
                lastPing = System.currentTimeMillis();
                LocalUDPDataSender.getInstance(null).send("t", "ping", "user", core.getCurrentLoginUserId());
            }
        }
    }

    private void dispatch(JSONObject m) {
        ClientCoreSDK core = ClientCoreSDK.getInstance();
        switch (m.optString("t")) {
            case "login_ack":
                int code = m.optInt("code", -1);
                core.setLoginHasInit(code == 0);
                if (core.getChatBaseEvent() != null) {
                    core.getChatBaseEvent().onLoginMessage(code);
                }
                break;
            case "data":
                if (core.getChatTransDataEvent() != null) {
                    core.getChatTransDataEvent().onTransBuffer(m.optString("fp"), m.optString("from"),
                            m.optString("content"), m.optInt("typeu"));
                }
                break;
            case "ack":
                if (core.getMessageQoSEvent() != null) {
                    core.getMessageQoSEvent().messagesBeReceived(m.optString("fp"));
                }
                break;
            case "kicked":
                core.setLoginHasInit(false);
                if (core.getChatBaseEvent() != null) {
                    core.getChatBaseEvent().onKickout();
                }
                break;
            default:
                break; // pong
        }
    }
}

/*
 * Keeps this process running as a foreground service and turns "net.utcdc.action" broadcasts into
 * work for the app's screens and for the server. onCreate only builds the status-bar notification.
 * onStartCommand promotes the service to the foreground on Android O and later, and registers
 * AutoMsgReceiver once. The receiver packs each broadcast's int "state" and string "content" into
 * a Message for handlerStop. handlerStop either sends the content through a
 * LocalUDPDataSender.SendCommonDataAsync task, or re-broadcasts it on other actions, mostly
 * "net.utcdc.orderAction", under a "type" extra. onDestroy drops the foreground state and
 * unregisters the receiver.
 */
package net.fenrito.user.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;

import net.openmob.mobileimsdk.android.core.LocalUDPDataSender;
import net.fenrito.user.MainActivity;
import net.fenrito.user.R;
import net.fenrito.user.gen.GreenDaoManager;
import net.fenrito.user.model.InfoBean;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgService extends Service {
    /**
     * State codes that handleMessage matches against the "state" extra. Some cases use the
     * literals -3, 666 and 4, which equal SCANORDER, CHATMESSAGE and DELETSTATEORDER. Case labels
     * must stay distinct compile-time constants, so giving two of these the same value stops the
     * switch from compiling.
     */
    public static final int APPRAISE = 10004;
    public static final int BLOCKRESULT = -1;
    public static final int CHATMESSAGE = 666;
    public static final int CONFIRMFEE = 10003;
    public static final int DELETEORDER = 1002;
    public static final int DELETSTATEORDER = 4;
    public static final int DRIVERCANCEL = 9999;
    public static final int GETCAR = 10001;
    public static final int GETOVER = 10002;
    public static final int NOWLOCATION = 9997;
    public static final int SCANORDER = -3;
    public static final int SNATCHORDER = 9996;
    public static final int STARTORDER = 1000;
    public static final int STARTPOINT = 10000;
    public static final int SUCCESORDER = 2;
    public static final int SYNCHORDER = 1001;
    public static final int USERCANCEL = 9998;

    //启动前台服务
    private final String CHANNEL_ID = "1";
    /**
     * The channel id and name are only used on Android O and later. The same CHANNEL_ID must be
     * passed to both createNotificationChannel and the Notification.Builder, or the notification
     * has no channel to post to.
     */
    private final String CHANNEL_NAME = "渠道一";
    private final String contentTitle = "同城打车";
    private final String contentText = "正在运行中";
    /**
     * builder is only assigned in the O-and-later branch, while notification is assigned in both
     * branches.
     */
    Notification.Builder builder;
    Notification notification;

    private static final String TAG = MsgService.class.getSimpleName();
    /**
     * The app's own broadcast receivers are registered with this signature permission wherever
     * the not-exported flag is not passed, so only this app can send to them.
     */
    public static final String BROADCAST_PERMISSION = "net.fenrito.user.permission.BROADCAST";
    /**
     * 接收“net.utcdc.action”广播并转交给handlerStop处理的接收器
     */
    private AutoMsgReceiver autoExcepMstReceiver;

    @Override
    public void onCreate() {
        super.onCreate();

        // 前台显示在通知栏（即：使当前后台服务进程尽量较少被OS回收）
        // ** 注意：采用前台服务，将有常驻的通知栏图标！ **
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created on every onCreate. This is harmless because the same id is
            // reused, so the app keeps a single channel rather than gaining new ones.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);//开启指示灯
            channel.setLightColor(Color.RED);//指示灯颜色
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC); //锁屏时显示通知内容
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
            builder = new Notification.Builder(this, CHANNEL_ID);
            notification = builder.setSmallIcon(R.mipmap.logo)
                    .setContentText(contentText)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                    .setContentTitle(contentTitle)
                    .build();

        } else {
            // Branch for systems older than O. The PendingIntent wraps an empty Intent with
            // request code 1 and no flags, and the builder is not kept in the field.
            Intent nfIntent = new Intent();
            PendingIntent pIntent = PendingIntent.getActivity(this, 1, nfIntent, 0);
            notification = new Notification.Builder(getApplicationContext())//创建Notification.Builder对象
                    //设置通知的标题
                    .setContentTitle(contentTitle)
                    //设置通知的内容
                    .setContentText(contentText)
                    //设置通知接收的时间
                    .setWhen(System.currentTimeMillis())
                    //设置通知的图标
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                    //点击通知跳转
                    .setContentIntent(pIntent)
                    //创建一个Notification对象并且返回
                    .build();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand()");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification id 1 ties the notification to this service, and stopForeground(true) in
            // onDestroy removes it again. Below O, startForeground is not called here.
            startForeground(1, notification);
        }
        //创建并注册消息广播接收器（只注册一次）
        if (autoExcepMstReceiver == null) {
            // onStartCommand runs on every startService call, so the null check keeps the receiver
            // from being registered twice.
            autoExcepMstReceiver = new AutoMsgReceiver();
            IntentFilter intentFilter = new IntentFilter();

            intentFilter.addAction("net.utcdc.action");
            // On API 33 and later the receiver is flagged not-exported. On earlier versions any
            // sender must hold BROADCAST_PERMISSION.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(autoExcepMstReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(autoExcepMstReceiver, intentFilter, BROADCAST_PERMISSION, null);
            }
        }
        // The restart behaviour after the process is killed comes from the value the base Service
        // implementation returns.
        return super.onStartCommand(intent, Service.START_FLAG_REDELIVERY, startId);
    }

    /**
     * 本类似后台服务，所以不允许绑定.
     */
    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind()");
        // The service is reached only through startService and broadcasts; a bind request throws
        // instead of returning a binder.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * 接收“net.utcdc.action”广播，把其中的“state”和“content”封装成Message交给handlerStop处理.
     */
    private class AutoMsgReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // A broadcast without "state" gets the default 0, which matches no case, so it is
                // only passed to super.handleMessage. A missing "content" leaves obj null, and the
                // later `msg.obj + ""` turns that into the text "null".
                Message message = new Message();
                message.what = intent.getIntExtra("state", 0);
                message.obj = intent.getStringExtra("content");
                // A receiver registered without a Handler runs on the main thread, and so does
                // handlerStop. The Message is therefore handled only after onReceive has returned.
                handlerStop.sendMessage(message);
            }
        }
    }

    /**
     * The no-argument Handler constructor binds to the looper of the constructing thread, which is
     * the main thread that creates the Service.
     */
    @SuppressLint("HandlerLeak")
    final Handler handlerStop = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Each case either starts an async send, whose onPostExecute only logs the result, or
            // forwards the content as a broadcast; none of them returns a value.
            switch (msg.what) {
                // SCANORDER: the content goes as the second argument, the first is empty, and
                // SCANORDER itself is passed as the type.
                case -3:
                    new LocalUDPDataSender.SendCommonDataAsync(getApplicationContext(), "", "" + msg.obj, SCANORDER) {
                        @Override
                        protected void onPostExecute(Integer code) {
                            // Unboxes the Integer result; 0 is logged as success and any other
                            // code is logged as an error code.
                            if (code == 0)
                                Log.d(MainActivity.class.getSimpleName(), "取消订单已成功发出！");
                            else
                                Log.d(MainActivity.class.getSimpleName(), "取消订单发送失败。错误码是：" + code + "！");
                        }
                    }.execute();
                    break;
                // BLOCKRESULT content is logged and then forwarded with type -1, limited to this
                // app's package by setPackage.
                case BLOCKRESULT:
                    String content10 = msg.obj + "";
                    Log.d("content10", content10);
                    Intent orderIntent5 = new Intent("net.utcdc.orderAction");
                    orderIntent5.setPackage(getPackageName());
                    orderIntent5.putExtra("type",-1);
                    orderIntent5.putExtra("content", content10);
                    sendBroadcast(orderIntent5);
                    break;
                // CHATMESSAGE: content must be JSON for InfoBean. Steps in order: mark unread as
                // "0", broadcast the bean on "net.tcdc.message", insert it into the database, tell
                // three other listeners to refresh, then play the default notification sound.
                case 666:
                    String content2 = msg.obj + "";
                    //保存到数据库
                    InfoBean infoBean = new Gson().fromJson(content2, InfoBean.class);
                    infoBean.setIsRead("0");
                    Intent intent = new Intent("net.tcdc.message");
                    intent.setPackage(getPackageName());
                    intent.putExtra("typeu", infoBean.getType());
                    // putExtra accepts an InfoBean only because it is Serializable or Parcelable.
                    // Receivers get a copy of the bean, not the object that is stored next.
                    intent.putExtra("content",infoBean );
                    sendBroadcast(intent);
                    GreenDaoManager.getInstance().insertChildrenData(infoBean);
                    // The next three broadcasts carry no message data: an empty "net.fenrito.msg",
                    // type 4 on "net.utcdc.mainAction" and type 555 on "net.utcdc.orderAction".
                    Intent actionIntent = new Intent("net.fenrito.msg");
                    sendBroadcast(actionIntent);
                    Intent orderIntent = new Intent("net.utcdc.mainAction");
                    orderIntent.putExtra("type", 4);
                    sendBroadcast(orderIntent);
                    Intent orderIntent2 = new Intent("net.utcdc.orderAction");
                    orderIntent2.putExtra("type", 555);
                    sendBroadcast(orderIntent2);
                    //播放通知提示音
                    Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
                    r.play();
                    break;
                // STARTPOINT, GETCAR, GETOVER, CONFIRMFEE, APPRAISE, SNATCHORDER and NOWLOCATION
                // all forward the content unchanged. Each uses a "type" equal to its own state
                // code (STARTPOINT gives 10000), so orderAction listeners can switch on the same
                // numbers.
                case STARTPOINT:
                    Intent orderIntent1 = new Intent("net.utcdc.orderAction");
                    orderIntent1.setPackage(getPackageName());
                    orderIntent1.putExtra("type", 10000);
                    orderIntent1.putExtra("content", msg.obj + "");
                    sendBroadcast(orderIntent1);
                    break;
                case STARTORDER:
                    String content = msg.obj + "";
                    // STARTORDER: content goes as the first argument, "0" as the second, and 0 as
                    // the type. SYNCHORDER and DELETEORDER below use the same pattern with types 1
                    // and 3.
                    new LocalUDPDataSender.SendCommonDataAsync(getApplicationContext(), content, "0", 0) {
                        @Override
                        protected void onPostExecute(Integer code) {
                            if (code == 0)
                                Log.d(MainActivity.class.getSimpleName(), "预约订单已成功发出！");
                            else
                                Log.d(MainActivity.class.getSimpleName(), "数据发送失败。错误码是：" + code + "！");
                        }
                    }.execute();
                    break;
                case SYNCHORDER:
                    String content1 = msg.obj + "";
                    //锁块
                    new LocalUDPDataSender.SendCommonDataAsync(getApplicationContext(), content1, "0", 1) {
                        @Override
                        protected void onPostExecute(Integer code) {
                            if (code == 0)
                                Log.d(MainActivity.class.getSimpleName(), "锁块已成功发出！");
                            else
                                Log.d(MainActivity.class.getSimpleName(), "数据发送失败。错误码是：" + code + "！");
                        }
                    }.execute();
                    break;
                case DELETEORDER:
                    String content3 = msg.obj + "";
                    //删块
                    new LocalUDPDataSender.SendCommonDataAsync(getApplicationContext(), content3, "0", 3) {
                        @Override
                        protected void onPostExecute(Integer code) {
                            if (code == 0)
                                Log.d(MainActivity.class.getSimpleName(), "删块已成功发出！");
                            else
                                Log.d(MainActivity.class.getSimpleName(), "数据发送失败。错误码是：" + code + "！");
                        }
                    }.execute();
                    break;
                case SUCCESORDER:
                    //判断是否成功
                    String content6 = msg.obj + "";
                    try {
                        // If "success" is missing or the content is not JSON, JSONException is
                        // caught and nothing is broadcast. For example {"success":false} sends
                        // nothing, while {"success":true} sends type 2 with the whole JSON text
                        // under "ids", not "content".
                        boolean me = new JSONObject(content6).getBoolean("success");
                        if (me) {
                            Intent orderIntent3 = new Intent("net.utcdc.orderAction");
                            orderIntent3.setPackage(getPackageName());
                            orderIntent3.putExtra("type", 2);
                            orderIntent3.putExtra("ids", msg.obj + "");
                            sendBroadcast(orderIntent3);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // DELETSTATEORDER makes the same success check, but on true it broadcasts type 4
                // with no payload.
                case 4:
                    //判断是否成功
                    String content7 = msg.obj + "";
                    try {
                        boolean me = new JSONObject(content7).getBoolean("success");
                        if (me) {
                            Intent orderIntent4 = new Intent("net.utcdc.orderAction");
                            orderIntent4.putExtra("type", 4);
                            sendBroadcast(orderIntent4);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case GETCAR:
                    //接收订单
                    Intent orderIntent6 = new Intent("net.utcdc.orderAction");
                    orderIntent6.setPackage(getPackageName());
                    orderIntent6.putExtra("type", 10001);
                    orderIntent6.putExtra("content", msg.obj + "");
                    sendBroadcast(orderIntent6);
                    break;
                case GETOVER:
                    //发出并接收到派车成功
                    Intent orderIntent3 = new Intent("net.utcdc.orderAction");
                    orderIntent3.setPackage(getPackageName());
                    orderIntent3.putExtra("type", 10002);
                    orderIntent3.putExtra("content", msg.obj + "");
                    sendBroadcast(orderIntent3);
                    break;
                case CONFIRMFEE:
                    // 发出确认车费
                    Intent orderIntent4 = new Intent("net.utcdc.orderAction");
                    orderIntent4.setPackage(getPackageName());
                    orderIntent4.putExtra("type", 10003);
                    orderIntent4.putExtra("content", msg.obj + "");
                    sendBroadcast(orderIntent4);
                    break;
                case APPRAISE:
                    // 发出评价
                    Intent orderIntent7 = new Intent("net.utcdc.orderAction");
                    orderIntent7.setPackage(getPackageName());
                    orderIntent7.putExtra("type", 10004);
                    orderIntent7.putExtra("content", msg.obj + "");
                    sendBroadcast(orderIntent7);
                    break;
                case SNATCHORDER:
                    String content4 = "" + msg.obj;
                    Intent intent0 = new Intent("net.utcdc.orderAction");
                    intent0.setPackage(getPackageName());
                    intent0.putExtra("type", 9996);
                    intent0.putExtra("content", content4);
                    sendBroadcast(intent0);
                    break;
                case NOWLOCATION:
                    String content5 = "" + msg.obj;
                    Intent intent1 = new Intent("net.utcdc.orderAction");
                    intent1.setPackage(getPackageName());
                    intent1.putExtra("type", 9997);
                    intent1.putExtra("content", content5);
                    sendBroadcast(intent1);
                    break;
                case USERCANCEL:
                    // USERCANCEL repeats the SCANORDER send, passing USERCANCEL as the type.
                    new LocalUDPDataSender.SendCommonDataAsync(getApplicationContext(), "", "" + msg.obj, USERCANCEL) {
                        @Override
                        protected void onPostExecute(Integer code) {
                            if (code == 0)
                                Log.d(MainActivity.class.getSimpleName(), "取消订单已成功发出！");
                            else
                                Log.d(MainActivity.class.getSimpleName(), "取消订单发送失败。错误码是：" + code + "！");
                        }
                    }.execute();
                    break;
                // DRIVERCANCEL sends no content. It broadcasts type 9999 on
                // "net.utcdc.orderAction" and "net.utcdc.hitch", and type 3 on the SpecialFragment
                // action.
                case DRIVERCANCEL: {
                    Intent intent3 = new Intent("net.utcdc.orderAction");
                    intent3.putExtra("type", 9999);
                    sendBroadcast(intent3);
                    Intent intent4 = new Intent("net.utcdc.hitch");
                    intent4.putExtra("type", 9999);
                    sendBroadcast(intent4);
                    Intent intent5 = new Intent("net.fenrito.user.fragment.SpecialFragment");
                    intent5.putExtra("type", 3);
                    sendBroadcast(intent5);
                    break;
                }
            }
            // The base Handler.handleMessage does nothing, so this call adds no behaviour for
            // matched or unmatched codes.
            super.handleMessage(msg);
        }
    };

    @Override
    public void onDestroy() {
        //关闭前台运行状态
        stopForeground(true);
        super.onDestroy();
        // Releases the receiver that onStartCommand registered, so it stops delivering to
        // handlerStop once the service is gone.
        unregisterReceiver(autoExcepMstReceiver);
    }
}

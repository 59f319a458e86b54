/*
 * Keeps one static WebSocket connection alive and turns its messages into notifications, shared
 * alarm lists and in-app broadcasts. onStartCommand stores the context, connects or reconnects the
 * client, schedules a heartbeat that repeats every ten seconds and sets up the foreground state.
 * Each heartbeat checks the client again: a closed client is reconnected and a missing one is
 * rebuilt. Text from the client's onMessage goes to message, which parses it and hands alarm
 * messages to sendMessage. On destroy the connection is closed, and unless stopService ran first,
 * a broadcast asks BootReceiver to start the service again.
 */
package com.velsatra.smartvillage.websocket;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.activity.LoginActivity;
import com.velsatra.smartvillage.activity.MainActivity;
import com.velsatra.smartvillage.base.BaseConstant;
import com.velsatra.smartvillage.base.BaseParams;
import com.velsatra.smartvillage.fragment.callpolice.CarCallPloiceFragment;
import com.velsatra.smartvillage.fragment.callpolice.StaffCallPloiceFragment;
import com.velsatra.smartvillage.utils.ActivityManager;
import com.velsatra.smartvillage.utils.Manager;
import com.velsatra.smartvillage.utils.UrlUtil;
import com.velsatra.smartvillage.websocket.bean.WebSocketBean;
import com.velsatra.smartvillage.websocket.utils.NotifyCationUtil;

import java.lang.reflect.Type;
import java.net.URI;
import java.util.List;

/**
 * websocket服务连接
 */
public class JWebSocketClientService extends Service {

    /**
     * GrayInnerService uses the same ID, so both go foreground under one notification ID.
     */
    private static final int GRAY_SERVICE_ID = 1001;

    /**
     * These fields are static, so the heartbeat Runnable and the static helpers share one client
     * and one context across calls and across service instances.
     */
    private static JWebSocketClient client;
    private static Context mContext;
    private static Gson gson = new Gson();

    //检测服务是否正常工作 心跳监听
    private static Handler mHandler = new Handler();
    private static final long HEART_BEAT_RATE = 10 * 1000;//每隔10秒进行一次对长连接的心跳检测
    //心跳监听
    private static Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e("JWebSocketClientService", "心跳监听");
            // A closed client is reconnected on a worker thread. A null client is rebuilt by
            // initSocketClient, which connects on the client's own thread.
            if (client != null) {
                if (client.isClosed()) {
                    // reconnectWs clears any queued heartbeat before the post below queues the
                    // next one, which leaves a single heartbeat waiting.
                    reconnectWs();
                }
            } else {
                //如果client已为空，重新初始化连接
                initSocketClient();
            }
            //每隔一定的时间，对长连接进行一次心跳检测
            mHandler.postDelayed(this, HEART_BEAT_RATE);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This must come first, because initSocketClient reads the token through this context. The
        // static message handlers also use it to show toasts and notifications and to send
        // broadcasts.
        mContext = this;
        Log.e("JWebSocketClientService", "开启服务连接");
        if (client != null) {
            if (client.isClosed()) {
                reconnectWs();
            }
        } else {
            //如果client已为空，重新初始化websocket
            initSocketClient();
        }
        //每隔一定的时间，对长连接进行一次心跳检测
        Log.e("JWebSocketClientService", "开启心跳监听");
        mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
        setService();
        // START_STICKY asks the system to recreate the service after it is killed, and this method
        // then runs again.
        return START_STICKY;
    }

    //是否 重试
    private boolean reStartService = true;

    /**
     * 停止service
     */
    public void stopService() {
        // The flag is cleared before stopSelf, so the onDestroy that follows skips the restart
        // broadcast. The three BaseParams flags are cleared so that sendMessage stops broadcasting
        // to the main screen and to both alarm fragments.
        reStartService = false;
        BaseParams.isShowMainActivity = false;
        BaseParams.isStaffCallPloiceFragment = false;
        BaseParams.isCarCallPloiceFragment = false;
        // Asks the system to stop the service; its onDestroy then runs the teardown.
        stopSelf();
    }

    @Override
    public void onDestroy() {
        Log.e("JWebSocketClientService", "推送监听服务被销毁");
        // Closing also nulls the static client, so the next start builds a fresh client in
        // initSocketClient.
        closeConnect();
        if (reStartService) {
            Log.e("JWebSocketClientService", "开始发送重启服务广播");
            stopForeground(true);
            // This explicit intent carries the exact action BootReceiver matches on, and
            // BootReceiver then starts this service again.
            Intent intent = new Intent(this, BootReceiver.class);
            intent.setAction(getPackageName() + ".WebSocketService.Destory");
            sendBroadcast(intent);
        }
        // Resets the flag to true after a deliberate stop.
        reStartService = true;
        super.onDestroy();
    }

    /**
     * 初始化websocket连接
     */
    private static void initSocketClient() {
        Log.e("JWebSocketClientService", "连接WebSocket");
        // The URI is used only when a new client is built. An existing client keeps the URI and
        // token it was created with.
        URI uri = URI.create(UrlUtil.webSocketUrl + Manager.getToken(mContext));
        if (client == null) {
            // The anonymous subclass sends each text frame to message. The other callbacks keep
            // JWebSocketClient's logging.
            client = new JWebSocketClient(uri) {
                @Override
                public void onMessage(String message) {
                    Log.e("JWebSocketClientService", message);
                    JWebSocketClientService.message(message);
                }
            };
        }
        try {
            // Connects on the client's own thread, so the caller does not wait for the handshake.
            // A failed connect leaves the client closed, and the next heartbeat tries again.
            client.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启重连
     */
    private static void reconnectWs() {
        // Drops any queued heartbeat. Both callers post a fresh one right after, so only one
        // heartbeat stays queued.
        mHandler.removeCallbacks(heartBeatRunnable);
        // reconnectBlocking waits for the handshake to finish, so it runs on a new thread instead
        // of holding up the handler's thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    Log.e("JWebSocketClientService", "重接WebSocket");
                    client.reconnectBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

    /**
     * 断开连接
     */
    private static void closeConnect() {
        Log.e("JWebSocketClientService", "断开WebSocket连接");
        try {
            if (null != client) {
                Log.e("JWebSocketClientService", "WebSocket存在，开始关闭");
                mHandler.removeMessages(0);
                client.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block runs even when close throws, so the client is always null
            // afterwards and the next init or heartbeat builds a new one.
            client = null;
        }
    }

    /**
     * 绑定service 到通知栏
     */
    private void setService() {
        // Below API 18 the service goes foreground with a visible notification. On API 19 to 24
        // GrayInnerService is started and this service goes foreground under the same ID. API 18
        // itself, and API 25 and up, fall to the last branch, which goes foreground and at once
        // drops that state and its notification.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            startForeground(GRAY_SERVICE_ID, NotifyCationUtil.getNotifyCation(JWebSocketClientService.this, "", ""));
        } else if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN_MR2 && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N_MR1) {
            Intent innerIntent = new Intent(this, GrayInnerService.class);
            startService(innerIntent);
            startForeground(GRAY_SERVICE_ID, NotifyCationUtil.getNotifyCation(JWebSocketClientService.this, "", ""));
        } else {
            startForeground(GRAY_SERVICE_ID, NotifyCationUtil.getNotifyCation(JWebSocketClientService.this, "", ""));
            stopForeground(true);
        }
    }

    /**
     * 消息反馈
     *
     * @param json 反馈的消息
     */
    private static void message(final String json) {
        // Gson returns null for empty input, so an empty frame is dropped here.
        WebSocketBean bean = gson.fromJson(json, WebSocketBean.class);
        if (bean == null) {
            return;
        }

        // Type 100 forces a logout. The work is posted to the main looper because this runs on the
        // client's thread and the toast needs a looper thread.
        if (bean.getType().equals("100")) {
            //账号在其它设备登录，强制下线
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, "您的账号在其它设备上登录", Toast.LENGTH_SHORT).show();
                    // Finishes the app's activities, then closes and nulls the socket, then opens
                    // the login screen. NEW_TASK is needed because mContext is a service, not an
                    // activity.
                    ActivityManager.getInstance().exit();
                    closeConnect();
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });

        } else if (bean.getType().equals("6")) {
            // Type 6 is parsed a second time with the generic TypeToken, so getBody yields a
            // WebSocketBean.Body instead of an untyped map.
            Type beanType = new TypeToken<WebSocketBean<WebSocketBean.Body>>() {
            }.getType();
            WebSocketBean webSocketBean = new Gson().fromJson(json, beanType);
            List<String> eventId = ((WebSocketBean.Body) webSocketBean.getBody()).getEventId();
            // Body type 1 adds and type 2 removes. Each event id goes to the staff list for alarm
            // type 1 or to the car list for alarm type 2, and any other alarm type changes no
            // list. For example, type 1 with alarm type 2 and ids a and b shows a notification and
            // adds a and b to the car list.
            if (1 == ((WebSocketBean.Body) webSocketBean.getBody()).getType()) {
                //新增
                NotifyCationUtil.showNotifyCation(mContext, mContext.getResources().getString(R.string.app_name),
                        "您有一条新增报警信息");
                for (String id : eventId) {
                    if (1 == ((WebSocketBean.Body) webSocketBean.getBody()).getAlarmType()) {
                        BaseParams.addNewStaffList(id);
                    } else if (2 == ((WebSocketBean.Body) webSocketBean.getBody()).getAlarmType()) {
                        BaseParams.addNewCarList(id);
                    }
                }
            } else if (2 == ((WebSocketBean.Body) webSocketBean.getBody()).getType()) {
                //删除
                if (!((WebSocketBean.Body) webSocketBean.getBody()).getToken().equals(Manager.getToken(mContext))) {
                    //如果是自己删除的就不用显示通知栏
                    NotifyCationUtil.showNotifyCation(mContext, mContext.getResources().getString(R.string.app_name),
                            "您有一条报警信息已被处理");
                }
                for (String id : eventId) {
                    if (1 == ((WebSocketBean.Body) webSocketBean.getBody()).getAlarmType()) {
                        BaseParams.removeNewStaffList(id);
                    } else if (2 == ((WebSocketBean.Body) webSocketBean.getBody()).getAlarmType()) {
                        BaseParams.removeNewCarList(id);
                    }
                }
            }
            // sendMessage runs for every type 6 bean, whatever its body type.
            sendMessage(webSocketBean);
        }
    }

    /**
     * 发送广播
     *
     * @param bean
     */
    private static void sendMessage(WebSocketBean<WebSocketBean.Body> bean) {
        // alarmCount is stored only when the main screen flag is set, just before its broadcast.
        // setPackage keeps each broadcast inside this app.
        if (BaseParams.isShowMainActivity) {
            Intent intent = new Intent();
            intent.setAction(MainActivity.class.getName());
            intent.setPackage(mContext.getPackageName());
            BaseParams.alarmCount = bean.getBody().getCount();
            intent.putExtra(BaseConstant.BROADCAST_TYPE, BaseConstant.WEB_SOCKET);
            mContext.sendBroadcast(intent);
        }
        // The main screen broadcast above is still sent for such removals. Only the fragment
        // broadcasts are skipped.
        if (bean.getBody().getToken().equals(Manager.getToken(mContext)) && 2 == bean.getBody().getType()) {
            //如果是自己处理的警报就不去刷新红点和alert报警信息
            return;
        }
        // Each fragment gets the bean re-serialized to JSON, but only when its flag is set and the
        // alarm type matches: 1 for staff and 2 for car.
        if (BaseParams.isStaffCallPloiceFragment && 1 == bean.getBody().getAlarmType()) {
            Intent intent = new Intent();
            intent.setAction(StaffCallPloiceFragment.class.getName());
            intent.setPackage(mContext.getPackageName());
            intent.putExtra(BaseConstant.WEBSOCKETBEANJSON, new Gson().toJson(bean));
            intent.putExtra(BaseConstant.BROADCAST_TYPE, BaseConstant.WEB_SOCKET);
            mContext.sendBroadcast(intent);
        }
        if (BaseParams.isCarCallPloiceFragment && 2 == bean.getBody().getAlarmType()) {
            Intent intent = new Intent();
            intent.setAction(CarCallPloiceFragment.class.getName());
            intent.setPackage(mContext.getPackageName());
            intent.putExtra(BaseConstant.WEBSOCKETBEANJSON, new Gson().toJson(bean));
            intent.putExtra(BaseConstant.BROADCAST_TYPE, BaseConstant.WEB_SOCKET);
            mContext.sendBroadcast(intent);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so it returns no binder.
        return null;
    }

}

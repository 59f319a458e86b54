/*
 * Handles push SDK callbacks. Only onNotification acts, and the others just log. It passes the
 * notification title and the string form of its extras map to message, which works like
 * JWebSocketClientService.message: type 100 unbinds the push account and logs the user out, and
 * type 6 updates the shared alarm lists, shows a notification and passes the bean to sendMessage.
 * sendMessage sends the same in-app broadcasts as the service version, but takes the Context from
 * the callback instead of a static field.
 */
package com.velsatra.smartvillage.websocket;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.activity.LoginActivity;
import com.velsatra.smartvillage.activity.MainActivity;
import com.velsatra.smartvillage.base.BaseConstant;
import com.velsatra.smartvillage.base.BaseParams;
import com.velsatra.smartvillage.base.MyApplication;
import com.velsatra.smartvillage.fragment.callpolice.CarCallPloiceFragment;
import com.velsatra.smartvillage.fragment.callpolice.StaffCallPloiceFragment;
import com.velsatra.smartvillage.utils.ActivityManager;
import com.velsatra.smartvillage.utils.LogUtils;
import com.velsatra.smartvillage.utils.Manager;
import com.velsatra.smartvillage.websocket.bean.WebSocketBean;
import com.velsatra.smartvillage.websocket.utils.NotifyCationUtil;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * 阿里推送服务的监听类
 */
public class MyMessageReceiver extends MessageReceiver {

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        LogUtils.i("MyMessageReceiver --- Receive notification, "
                + "title: " + title + ", summary: " + summary + ", extraMap: " + extraMap);
        // The string form of extraMap is the text parsed as JSON. The title is used later as the
        // toast and notification text.
        message(context, title, extraMap.toString());
    }

    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        // Payload messages are only logged. They update no list and send no broadcast.
        LogUtils.i("MyMessageReceiver --- onMessage, messageId: " + cPushMessage.getMessageId() +
                ", title: " + cPushMessage.getTitle() +
                ", content:" + cPushMessage.getContent());
    }

    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        LogUtils.i("MyMessageReceiver --- onNotificationOpened, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        LogUtils.i("MyMessageReceiver --- onNotificationClickedWithNoAction, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        LogUtils.i("MyMessageReceiver --- onNotificationReceivedInApp"
                + ", title: " + title
                + ", summary: " + summary
                + ", extraMap:" + extraMap
                + ", openType:" + openType
                + ", openActivity:" + openActivity
                + ", openUrl:" + openUrl);
    }

    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        LogUtils.i("MyMessageReceiver --- onNotificationRemoved");
    }

    /**
     * 消息反馈
     *
     * @param json 反馈的消息
     */
    private static void message(final Context context, final String title, final String json) {
        // A new Gson is built for each call. A null result, such as from an empty string, ends
        // handling here.
        WebSocketBean bean = new Gson().fromJson(json, WebSocketBean.class);
        if (bean == null) {
            return;
        }

        // The constant comes first, so a bean with no type matches neither branch and is ignored.
        if ("100".equals(bean.getType())) {
            //解除绑定
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    //取消绑定阿里推送id
                    MyApplication.getInstance().getPushService().unbindAccount(new CommonCallback() {
                        @Override
                        public void onSuccess(String response) {
                            ActivityManager.getInstance().exit();
                            //提示被迫下线
                            Toast.makeText(context, title, Toast.LENGTH_SHORT).show();
                            // NEW_TASK is needed because the context comes from a receiver, not an
                            // activity.
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }

                        @Override
                        public void onFailed(String errorCode, String errorMessage) {
                            ActivityManager.getInstance().exit();
                            //提示被迫下线
                            Toast.makeText(context, title, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    });
                }
            });
        } else if ("6".equals(bean.getType())) {
            // This second, generic parse makes getBody return a WebSocketBean.Body.
            Type beanType = new TypeToken<WebSocketBean<WebSocketBean.Body>>() {
            }.getType();
            WebSocketBean webSocketBean = new Gson().fromJson(json, beanType);
            List<String> eventId = ((WebSocketBean.Body) webSocketBean.getBody()).getEventId();
            // Unlike the service, the notification text here is the push title instead of a fixed
            // string.
            if (1 == ((WebSocketBean.Body) webSocketBean.getBody()).getType()) {
                //新增
                NotifyCationUtil.showNotifyCation(context, context.getResources().getString(R.string.app_name),
                        title);
                // Alarm type 1 ids go to the staff list and alarm type 2 ids go to the car list.
                // Any other alarm type leaves both lists unchanged.
                for (String id : eventId) {
                    if (1 == ((WebSocketBean.Body) webSocketBean.getBody()).getAlarmType()) {
                        BaseParams.addNewStaffList(id);
                    } else if (2 == ((WebSocketBean.Body) webSocketBean.getBody()).getAlarmType()) {
                        BaseParams.addNewCarList(id);
                    }
                }
            } else if (2 == ((WebSocketBean.Body) webSocketBean.getBody()).getType()) {
                //删除
                if (!((WebSocketBean.Body) webSocketBean.getBody()).getToken().equals(Manager.getToken(context))) {
                    //如果是自己删除的就不用显示通知栏
                    NotifyCationUtil.showNotifyCation(context, context.getResources().getString(R.string.app_name),
                            title);
                }
                // Each event id is removed from the list that matches the alarm type, whether or
                // not a notification was shown above.
                for (String id : eventId) {
                    if (1 == ((WebSocketBean.Body) webSocketBean.getBody()).getAlarmType()) {
                        BaseParams.removeNewStaffList(id);
                    } else if (2 == ((WebSocketBean.Body) webSocketBean.getBody()).getAlarmType()) {
                        BaseParams.removeNewCarList(id);
                    }
                }
            }
            // Called for every type 6 bean, whatever its body type.
            sendMessage(context, webSocketBean);
        }
    }

    /**
     * 发送广播
     *
     * @param bean
     */
    private static void sendMessage(Context context, WebSocketBean<WebSocketBean.Body> bean) {
        // The alarm count from the body is stored only while the main screen flag is set, and each
        // broadcast is limited to this app's package.
        if (BaseParams.isShowMainActivity) {
            Intent intent = new Intent();
            intent.setAction(MainActivity.class.getName());
            intent.setPackage(context.getPackageName());
            BaseParams.alarmCount = bean.getBody().getCount();
            intent.putExtra(BaseConstant.BROADCAST_TYPE, BaseConstant.WEB_SOCKET);
            context.sendBroadcast(intent);
        }
        // The main screen broadcast above has already gone out for one's own removals. Only the
        // fragment broadcasts stop here.
        if (bean.getBody().getToken().equals(Manager.getToken(context)) && 2 == bean.getBody().getType()) {
            //如果是自己处理的警报就不去刷新红点和alert报警信息
            return;
        }
        // The staff fragment gets alarm type 1 beans as JSON while its flag is set, and the car
        // fragment below gets alarm type 2 beans.
        if (BaseParams.isStaffCallPloiceFragment && 1 == bean.getBody().getAlarmType()) {
            Intent intent = new Intent();
            intent.setAction(StaffCallPloiceFragment.class.getName());
            intent.setPackage(context.getPackageName());
            intent.putExtra(BaseConstant.WEBSOCKETBEANJSON, new Gson().toJson(bean));
            intent.putExtra(BaseConstant.BROADCAST_TYPE, BaseConstant.WEB_SOCKET);
            context.sendBroadcast(intent);
        }
        if (BaseParams.isCarCallPloiceFragment && 2 == bean.getBody().getAlarmType()) {
            Intent intent = new Intent();
            intent.setAction(CarCallPloiceFragment.class.getName());
            intent.setPackage(context.getPackageName());
            intent.putExtra(BaseConstant.WEBSOCKETBEANJSON, new Gson().toJson(bean));
            intent.putExtra(BaseConstant.BROADCAST_TYPE, BaseConstant.WEB_SOCKET);
            context.sendBroadcast(intent);
        }
    }
}

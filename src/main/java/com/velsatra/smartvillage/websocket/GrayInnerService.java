/*
 * Enters the foreground under the ID that JWebSocketClientService also uses, with an empty
 * Notification. It then drops the foreground state and that notification, and stops itself, all
 * within one start command.
 */
package com.velsatra.smartvillage.websocket;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 前台服务辅助，启动后立即移除前台通知并停止自身
 */
public class GrayInnerService extends Service {

    private static final int GRAY_SERVICE_ID = 1001;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(GRAY_SERVICE_ID, new Notification());
        stopForeground(true);
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

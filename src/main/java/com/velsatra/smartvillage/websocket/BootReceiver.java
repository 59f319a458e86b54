/*
 * Restarts JWebSocketClientService when it gets the restart action that the service broadcasts
 * from onDestroy. Any other action is only logged. From Android 8.0 the service is started with
 * startForegroundService.
 */
package com.velsatra.smartvillage.websocket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

/**
 * 广播接收者
 */
public class BootReceiver extends BroadcastReceiver{

    // 收到广播时执行该方法
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("BootReceiver", "服务监听广播");
        if (intent.getAction().equals(context.getPackageName() + ".WebSocketService.Destory")) {
            Log.e("BootReceiver", "重启Web服务");
            Intent mIntent = new Intent(context.getApplicationContext(), JWebSocketClientService.class);
            // From API 26 this start must be followed by the service calling startForeground,
            // which setService does in each of its branches.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.getApplicationContext().startForegroundService(mIntent);
            } else {
                context.getApplicationContext().startService(mIntent);
            }
        }
    }
}

// Stand-in for Alibaba cloud push (com.alibaba.sdk.android.push): init sets up a service whose calls all
// answer onSuccess at once; getCloudPushService returns it (null before init).
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

public class PushServiceFactory {

    private static CloudPushService service;

    public static void init(Context context) {
        service = new CloudPushService() {
            @Override
            public void register(Context context, CommonCallback callback) {
                callback.onSuccess("success");
            }

            @Override
            public void bindAccount(String account, CommonCallback callback) {
                callback.onSuccess("success");
            }

            @Override
            public void unbindAccount(CommonCallback callback) {
                callback.onSuccess("success");
            }
        };
    }

    public static CloudPushService getCloudPushService() {
        return service;
    }
}

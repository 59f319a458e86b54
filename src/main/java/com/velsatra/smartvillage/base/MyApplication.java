/*
 * Application subclass that publishes itself through a static instance and stores itself as
 * mContext in onCreate. onCreate initializes UMConfigure and the PlatformConfig keys, then
 * registers the cloud push channel. The resulting CloudPushService is kept for getPushService. The
 * result of push registration is only logged, so a failure does not stop startup.
 */
package com.velsatra.smartvillage.base;

import android.app.Application;
import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.velsatra.smartvillage.utils.LogUtils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

public class MyApplication extends Application {

    private Context mContext;
    /**
     * Stays null until initCloudChannel runs during onCreate, so getPushService returns null
     * before then.
     */
    private CloudPushService pushService;
    private static MyApplication mInstance;

    /**
     * The instance is set at construction, so getInstance works before onCreate. getContext still
     * returns null until onCreate runs.
     */
    public MyApplication() {
        mInstance = this;
    }

    public static MyApplication getInstance() {
        return mInstance;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The application object itself serves as the context returned by getContext.
        mContext = this;
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng",
                UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

        // Runs after the SDK setup above, as the last step of startup.
        initCloudChannel(this);
    }

    /**
     * 初始化云推送通道
     */
    private void initCloudChannel(Context applicationContext) {
        // PushServiceFactory must be initialized before getCloudPushService is called.
        PushServiceFactory.init(applicationContext);
        pushService = PushServiceFactory.getCloudPushService();
        // The outcome is reported only through this callback, and both branches just log it.
        pushService.register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtils.d("PushService init cloudchannel success");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogUtils.d("PushService init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
    }

    public CloudPushService getPushService() {
        return pushService;
    }

    /**
     * Returns the framework's application context, which is set before onCreate runs.
     */
    @Override
    public Context getApplicationContext() {
        return super.getApplicationContext();
    }

}

/*
 * Ties MainActivity to a MainActivityPresenter for version checks and to a broadcast channel used
 * by other views. The constructor sets BaseParams.isShowMainActivity and registers a receiver
 * filtered on the activity's class name, so onDestroy has to be called to unregister it.
 * getNewVersion asks the presenter for the latest release, and success prompts an update whenever
 * the reported version string differs from the installed one.
 */
package com.velsatra.smartvillage.mvp.views.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.velsatra.smartvillage.activity.MainActivity;
import com.velsatra.smartvillage.base.BaseConstant;
import com.velsatra.smartvillage.base.BaseParams;
import com.velsatra.smartvillage.mvp.IView;
import com.velsatra.smartvillage.mvp.bean.AppVersion;
import com.velsatra.smartvillage.mvp.presenter.activity.MainActivityPresenter;
import com.velsatra.smartvillage.utils.LogUtils;
import com.velsatra.smartvillage.utils.Manager;
import com.velsatra.smartvillage.utils.SystemUtil;

public class MainActivityView implements IView {

    private MainActivity activity;
    private MainActivityPresenter presenter;

    public MainActivityView(MainActivity act) {
        this.activity = act;
        // The presenter receives activity.mActivity as its context, not the MainActivity object
        // itself.
        presenter = new MainActivityPresenter(this, activity.mActivity);
        BaseParams.isShowMainActivity = true;
        // Any broadcast whose action is MainActivity's class name arrives here, as sent by
        // CallPloiceParticularsActivityView after marking an alarm read.
        activity.registerReceiver(chatMessageReceiver,
                new IntentFilter(activity.getClass().getName()));
    }

    public void getNewVersion() {
        presenter.getNewVersion(Manager.getToken(activity.mActivity), "1", SystemUtil.getVersionName(activity.mActivity));
    }

    @Override
    public void success(Object object, int status) {
        AppVersion appVersion = (AppVersion) object;
        // This is string inequality, not ordering: installed "1.2.0" against a reported "1.1.0"
        // still calls updateApp.
        if (!SystemUtil.getVersionName(activity.mActivity).equals(appVersion.getVersion())) {
            activity.updateApp(appVersion.getVersion(), appVersion.getDescription(), appVersion.getUrl());
        }
    }

    @Override
    public void failed(String msg, String code, int status) {
        // Failures are only logged; the user sees nothing.
        LogUtils.e("ErrorCode:" + code + "  ErrorMsg:" + msg);
    }

    /**
     * Called when the activity is destroyed: the receiver goes with it.
     */
    public void onDestroy() {
        // Pairs with the constructor's registerReceiver; Android throws IllegalArgumentException
        // if the receiver is not registered.
        activity.unregisterReceiver(chatMessageReceiver);
    }

    /**
     * Field initializers run before the constructor body, so this receiver already exists when the
     * constructor registers it.
     */
    private BroadcastReceiver chatMessageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // A broadcast without the type extra reads as 0.
            int type = intent.getIntExtra(BaseConstant.BROADCAST_TYPE, 0);
            if (BaseConstant.WEB_SOCKET == type) {
                //更新报警数量
                activity.updateCallPoliceCont();
            } else if (BaseConstant.TOCALLPOLICEFRAGMENT == type) {
                //显示警情页面
                activity.showFragment(BaseConstant.CALLPOLICE_COUNT);
            }

        }
    };
}

/*
 * Drives login for LoginActivity. login shows a loading indicator and hands the credentials to a
 * LoginActivityPresenter, which answers through the IView success or failed callbacks. On success,
 * the returned SysUserModel's token, user info and village id strings are saved through Manager,
 * and the token is bound to the application's push service. Only a successful bind sends
 * BootReceiver the broadcast that closes the websocket and refreshes the activity with the alarm
 * count; a login or bind failure ends in a toast.
 */
package com.velsatra.smartvillage.mvp.views.activity;

import android.content.Intent;

import com.alibaba.sdk.android.push.CommonCallback;
import com.velsatra.smartvillage.activity.LoginActivity;
import com.velsatra.smartvillage.base.MyApplication;
import com.velsatra.smartvillage.mvp.IView;
import com.velsatra.smartvillage.mvp.bean.SysUserModel;
import com.velsatra.smartvillage.mvp.bean.Village;
import com.velsatra.smartvillage.mvp.presenter.activity.LoginActivityPresenter;
import com.velsatra.smartvillage.utils.LogUtils;
import com.velsatra.smartvillage.utils.Manager;
import com.velsatra.smartvillage.websocket.BootReceiver;

import java.util.ArrayList;
import java.util.List;

public class LoginActivityView implements IView {

    private LoginActivity activity;
    private LoginActivityPresenter presenter;

    public LoginActivityView(LoginActivity activity) {
        this.activity = activity;
        // The presenter gets this view as its callback target, so success and failed below are its
        // replies to presenter.login.
        presenter = new LoginActivityPresenter(this, this.activity);
    }

  public void login(String userName, String password) {
      // The loading indicator shown here is dismissed in both success and failed.
      activity.showLoading();
      presenter.login(userName, password);
  }

    @Override
    public void success(Object object, int status) {
        activity.dismissLoading();
        // The cast expects a SysUserModel; any other object throws ClassCastException.
        final SysUserModel sysUserModel = (SysUserModel) object;
        Manager.setToken(activity, sysUserModel.getAccessToken());
        Manager.setUserInfo(activity, sysUserModel);
        List<String> list = new ArrayList<>();
        // Village ids are stored as strings, e.g. ids 3 and 17 become ["3", "17"]; a null village
        // list would throw NullPointerException in this loop.
        for (Village village: sysUserModel.getVillages()) {
            list.add("" + village.getId());
        }
        Manager.setVillageIds(activity, list);
        LogUtils.i("AccessToken:" + sysUserModel.getAccessToken());
        // The access token doubles as the push account. refreshUi is reached only from onSuccess,
        // so a bind failure leaves the activity with just the toast.
        MyApplication.getInstance().getPushService().bindAccount(sysUserModel.getAccessToken(), new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                //关闭websocket
                Intent mIntent = new Intent(activity, BootReceiver.class);
                // The intent targets BootReceiver explicitly and carries this package-specific
                // action.
                mIntent.setAction(activity.getPackageName() + ".WebSocketService.Destory");
                activity.sendBroadcast(mIntent);
                activity.refreshUi(sysUserModel.getAlarmCount());
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                activity.showToast("推送服务绑定失败");
            }
        });
    }

    @Override
    public void failed(String msg, String code, int status) {
        activity.dismissLoading();
        activity.showToast(msg);
    }


}

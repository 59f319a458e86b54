/*
 * Re-authenticates the welcome screen with the token Manager already holds. login_token sends that
 * token to the presenter. On success, the refreshed user info and village ids are saved and the
 * stored token is bound to the push service; a successful bind also broadcasts to BootReceiver to
 * close the websocket. Every outcome ends in refreshUi: true plus the alarm count after a
 * successful bind, false and zero after a bind or login failure.
 */
package com.velsatra.smartvillage.mvp.views.activity;

import android.content.Intent;

import com.alibaba.sdk.android.push.CommonCallback;
import com.velsatra.smartvillage.activity.WelcomActivity;
import com.velsatra.smartvillage.base.MyApplication;
import com.velsatra.smartvillage.mvp.IView;
import com.velsatra.smartvillage.mvp.bean.SysUserModel;
import com.velsatra.smartvillage.mvp.bean.Village;
import com.velsatra.smartvillage.mvp.presenter.activity.WelcomActivityPresenter;
import com.velsatra.smartvillage.utils.LogUtils;
import com.velsatra.smartvillage.utils.Manager;
import com.velsatra.smartvillage.websocket.BootReceiver;

import java.util.ArrayList;
import java.util.List;

public class WelcomActivityView implements IView {

    private WelcomActivity activity;
    private WelcomActivityPresenter presenter;

    public WelcomActivityView(WelcomActivity activity) {
        this.activity = activity;
        presenter = new WelcomActivityPresenter(this, this.activity);
    }

    public void login_token(){
        activity.showLoading();
        presenter.login_token(Manager.getToken(activity));
    }

    @Override
    public void success(Object object, int status) {
        activity.dismissLoading();
        // No token is saved from this model, unlike LoginActivityView; the lines below read the
        // token back from Manager.
        final SysUserModel sysUserModel= (SysUserModel) object;
        //更新信息
        Manager.setUserInfo(activity,sysUserModel);
        List<String> list = new ArrayList<>();
        for (Village village: sysUserModel.getVillages()) {
            // For example, villages with ids 5 and 12 are stored as ["5", "12"].
            list.add("" + village.getId());
        }
        Manager.setVillageIds(activity, list);

        LogUtils.i("AccessToken:" + Manager.getToken(activity));
        MyApplication.getInstance().getPushService().bindAccount(Manager.getToken(activity), new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                //关闭websocket
                Intent mIntent = new Intent(activity, BootReceiver.class);
                mIntent.setAction(activity.getPackageName() + ".WebSocketService.Destory");
                activity.sendBroadcast(mIntent);
                // True with the alarm count is sent only when both the token login and the push
                // bind succeeded.
                activity.refreshUi(true,sysUserModel.getAlarmCount());
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                activity.showToast("推送服务绑定失败");
                // A bind failure still calls refreshUi, so the screen is always told the outcome.
                activity.refreshUi(false,0);
            }
        });
    }

    @Override
    public void failed(String msg, String code, int status) {
        activity.dismissLoading();
        activity.showToast(msg);
        // Both branches make the same call, so code "60004" gets no separate handling here.
        if("60004".equals(code)){
            activity.refreshUi(false,0);

        }else{
            activity.refreshUi(false,0);
        }
    }


}

/*
 * Requests the newest app version for a phone type and current version name, decodes the reply as
 * one AppVersion and hands it to the view with flag 0. Failures go to the view's failed method
 * with the same flag.
 */
package com.velsatra.smartvillage.mvp.presenter.activity;

import android.app.Activity;

import com.google.gson.Gson;
import com.velsatra.smartvillage.base.BasePresenter;
import com.velsatra.smartvillage.mvp.IView;
import com.velsatra.smartvillage.mvp.bean.AppVersion;
import com.velsatra.smartvillage.mvp.views.activity.MainActivityView;

import com.velsatra.smartvillage.mvp.bean.BaseBean;
import retrofit2.Call;

/**
 * Asks the server for app version info, given the phone type and the current version name.
 */
public class MainActivityPresenter  extends BasePresenter {
    private IView iView;
    private int flag;

    public MainActivityPresenter(MainActivityView iView, Activity activity) {
        super(activity);
        this.iView = iView;
    }


    @Override
    protected void parserData(String data) {

        Gson gson = new Gson();


        // Malformed JSON makes Gson throw JsonSyntaxException here, so the view's success method
        // is not reached.
        AppVersion  bean = gson.fromJson(data,  AppVersion.class);
        iView.success(bean, flag);
    }

    @Override
    protected void failed(String msg, String code) {
        iView.failed(msg, code, flag);

    }

    public void getNewVersion(String token, String phoneType,String versionName) {

        flag = 0;
        Call<BaseBean> call = responseInfoAPI.getNewVersion(token, phoneType,versionName);
        call.enqueue(new RetrofitCallback<>());
    }
}

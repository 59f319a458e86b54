package com.velsatra.smartvillage.mvp.presenter.activity;

import android.app.Activity;

import com.google.gson.Gson;
import com.velsatra.smartvillage.base.BasePresenter;
import com.velsatra.smartvillage.mvp.IView;
import com.velsatra.smartvillage.mvp.bean.AppVersion;
import com.velsatra.smartvillage.mvp.views.activity.MainActivityView;

import com.velsatra.smartvillage.mvp.bean.BaseBean;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * Asks the server for app version info, given the app id and the current version code.
 */
public class MainActivityPresenter  extends BasePresenter {
    private IView iView;
    private int falg;

    public MainActivityPresenter(MainActivityView iView, Activity activity) {
        super(activity);
        this.iView = iView;
    }


    @Override
    protected void parserData(String data) {

        Gson gson = new Gson();


        // The reply decodes to a single AppVersion object. An empty reply gives null.
        AppVersion  bean = gson.fromJson(data,  AppVersion.class);
        iView.success(bean, falg);
    }

    @Override
    protected void failed(String status, String msg) {
        iView.failed(status, msg, falg);

    }

    public void getNewVersion(String appId, String token,String versionCode) {

        // The view receives 0 as the tag for this request, on success and on failure.
        falg = 0;
        Call<BaseBean> call = responseInfoAPI.getNewVersion(appId, token,versionCode);
        Callback<BaseBean> request = new RetrofitCallback<>();
        call.enqueue(request);
    }
}

/*
 * Sends the account and password to the login call and passes the reply, decoded with Gson as one
 * SysUserModel, to the view. Success and failure both report flag, which login sets to 0 before
 * enqueueing.
 */
package com.velsatra.smartvillage.mvp.presenter.activity;

import android.app.Activity;

import com.google.gson.Gson;
import com.velsatra.smartvillage.base.BasePresenter;
import com.velsatra.smartvillage.mvp.IView;
import com.velsatra.smartvillage.mvp.bean.SysUserModel;
import com.velsatra.smartvillage.mvp.views.activity.LoginActivityView;

import com.velsatra.smartvillage.mvp.bean.BaseBean;
import retrofit2.Call;

public class LoginActivityPresenter extends BasePresenter {
    private IView iView;
    private int flag;

    public LoginActivityPresenter(LoginActivityView iView, Activity activity) {
        super(activity);
        this.iView = iView;
    }


    @Override
    protected void parserData(String data) {

        Gson gson = new Gson();
        // Gson returns null for null or empty data, and in that case the view receives a null
        // model.
        SysUserModel bean = gson.fromJson(data, SysUserModel.class);

        iView.success(bean, flag);
    }

    @Override
    protected void failed(String msg, String code) {
        iView.failed(msg, code, flag);

    }

    public void login(String userAccount, String password) {

        flag = 0;
        Call<BaseBean> call = responseInfoAPI.login(userAccount, password);
        call.enqueue(new RetrofitCallback<>());
    }
}

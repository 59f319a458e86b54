/*
 * Sends only a token to the token login call and hands the reply, decoded with Gson as one
 * SysUserModel, to the view with flag 0. Failures reach the view's failed method with the same
 * flag. The reply type is the same one the password login presenter decodes.
 */
package com.velsatra.smartvillage.mvp.presenter.activity;

import android.app.Activity;

import com.google.gson.Gson;
import com.velsatra.smartvillage.base.BasePresenter;
import com.velsatra.smartvillage.mvp.IView;
import com.velsatra.smartvillage.mvp.bean.SysUserModel;
import com.velsatra.smartvillage.mvp.views.activity.WelcomActivityView;

import com.velsatra.smartvillage.mvp.bean.BaseBean;
import retrofit2.Call;

public class WelcomActivityPresenter  extends BasePresenter {
    private IView iView;
    private int flag;

    public WelcomActivityPresenter(WelcomActivityView iView, Activity activity) {
        super(activity);
        this.iView = iView;
    }


    @Override
    protected void parserData(String data) {

        Gson gson = new Gson();
        // Null or empty data gives the view a null model.
        SysUserModel bean = gson.fromJson(data, SysUserModel.class);
        iView.success(bean, flag);
    }

    @Override
    protected void failed(String msg, String code) {
        iView.failed(msg, code, flag);

    }

    public void login_token(String token) {
        flag = 0;
        Call<BaseBean> call = responseInfoAPI.login_token(token);
        call.enqueue(new RetrofitCallback<>());
    }
}

/*
 * Sends the old, new and confirmed passwords with the token to the password update call. The reply
 * content is never read: any success reaches the view as a null bean with flag 0, and failures
 * pass on the server's message and code.
 */
package com.velsatra.smartvillage.mvp.presenter.activity;

import android.app.Activity;

import com.velsatra.smartvillage.base.BasePresenter;
import com.velsatra.smartvillage.mvp.IView;
import com.velsatra.smartvillage.mvp.views.activity.ModifyPassWordActivityView;

import com.velsatra.smartvillage.mvp.bean.BaseBean;
import retrofit2.Call;

public class ModifyPassWordActivityPresenter extends BasePresenter {
    private IView iView;
    private int flag;

    public ModifyPassWordActivityPresenter(ModifyPassWordActivityView iView, Activity activity) {
        super(activity);
        this.iView = iView;
    }


    @Override
    protected void parserData(String data) {


        iView.success(null, flag);
    }

    @Override
    protected void failed(String msg, String code) {
        iView.failed(msg, code, flag);

    }

    public void updatePassWord(String token, String oldPassWord, String newPassWord, String confirmPassWord) {

        flag = 0;
        // Arguments pass in the order old, new, confirm, and nothing here compares the new and
        // confirmed values.
        Call<BaseBean> call = responseInfoAPI.updatePassword(token, oldPassWord, newPassWord, confirmPassWord);
        call.enqueue(new RetrofitCallback<>());
    }
}

/*
 * Requests face_make data for villageIds and hands it to the view with flag 0, decoded with Gson
 * as one MakeFaceModel. Failures reach the view with the same flag. The vehicle presenter works
 * the same way and differs only in its call and model type.
 */
package com.velsatra.smartvillage.mvp.presenter.fragment;

import android.app.Activity;

import com.google.gson.Gson;
import com.velsatra.smartvillage.base.BasePresenter;
import com.velsatra.smartvillage.mvp.IView;
import com.velsatra.smartvillage.mvp.bean.MakeFaceModel;
import com.velsatra.smartvillage.mvp.views.fragment.statistics.StaffFragmentView;

import com.velsatra.smartvillage.mvp.bean.BaseBean;
import retrofit2.Call;

/**
 * Sends villageIds with the token and passes the decoded MakeFaceModel reply to the view.
 */
public class StaffFragmentPresenter extends BasePresenter {
    private IView iView;
    private int flag;

    public StaffFragmentPresenter(com.velsatra.smartvillage.mvp.views.fragment.statistics.StaffFragmentView iView, Activity activity) {
        super(activity);
        this.iView = iView;
    }

    @Override
    protected void parserData(String data) {
        Gson gson = new Gson();

        // Decoding and reporting happen in one step. Malformed JSON throws before the view is
        // called, and null or empty data gives the view null.
        iView.success(gson.fromJson(data,  MakeFaceModel.class), flag);
    }

    @Override
    protected void failed(String msg, String code) {
        iView.failed(msg, code, flag);
    }

    public void faceMake(String token, String villageIds) {
        flag = 0;
        Call<BaseBean> call = responseInfoAPI.face_make(token,villageIds);
        call.enqueue(new RetrofitCallback<>());
    }
}

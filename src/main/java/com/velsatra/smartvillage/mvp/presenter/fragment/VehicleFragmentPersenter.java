/*
 * Requests car_make data for villageIds and passes the reply, decoded with Gson as one
 * MakeCarModel, to the view with flag 0. Failures go to the view with the same flag. Apart from
 * the call and the model type, it works as the staff presenter does.
 */
package com.velsatra.smartvillage.mvp.presenter.fragment;

import android.app.Activity;

import com.google.gson.Gson;
import com.velsatra.smartvillage.base.BasePresenter;
import com.velsatra.smartvillage.mvp.IView;
import com.velsatra.smartvillage.mvp.bean.MakeCarModel;
import com.velsatra.smartvillage.mvp.views.fragment.statistics.VehicleFragmentView;

import com.velsatra.smartvillage.mvp.bean.BaseBean;
import retrofit2.Call;

/**
 * Sends villageIds with the token and passes the decoded MakeCarModel reply to the view.
 */
public class VehicleFragmentPersenter extends BasePresenter {
    private IView iView;
    private int flag;

    public VehicleFragmentPersenter(com.velsatra.smartvillage.mvp.views.fragment.statistics.VehicleFragmentView iView, Activity activity) {
        super(activity);
        this.iView = iView;
    }

    @Override
    protected void parserData(String data) {
        Gson gson = new Gson();

        // Null or empty data gives the view null, and malformed JSON throws here before the view
        // is reached.
        iView.success(gson.fromJson(data, MakeCarModel.class), flag);
    }

    @Override
    protected void failed(String msg, String code) {
        iView.failed(msg, code, flag);
    }

    public void carMake(String token, String villageIds) {
        flag = 0;
        Call<BaseBean> call = responseInfoAPI.car_make(token, villageIds);
        call.enqueue(new RetrofitCallback<>());
    }
}

package com.velsatra.smartvillage.mvp.presenter.fragment;

import android.app.Activity;

import com.google.gson.Gson;
import com.velsatra.smartvillage.base.BasePresenter;
import com.velsatra.smartvillage.mvp.IView;
import com.velsatra.smartvillage.mvp.bean.MakeCarModel;
import com.velsatra.smartvillage.mvp.views.fragment.statistics.VehicleFragmentView;

import com.velsatra.smartvillage.mvp.bean.BaseBean;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * Sends str with the token and passes the decoded MakeCarModel reply to the view.
 */
public class VehicleFragmentPersenter extends BasePresenter {
    private IView iView;
    private int falg;

    public VehicleFragmentPersenter(com.velsatra.smartvillage.mvp.views.fragment.statistics.VehicleFragmentView iView, Activity activity) {
        super(activity);
        this.iView = iView;
    }

    @Override
    protected void parserData(String data) {
        Gson gson = new Gson();

        // Decodes one MakeCarModel. An empty reply gives null.
        iView.success(gson.fromJson(data, MakeCarModel.class), falg);
    }

    @Override
    protected void failed(String status, String msg) {
        iView.failed(status, msg, falg);
    }

    public void carMake(String str, String token) {
        falg = 0;
        // str comes before token, the same order as faceMake in the staff presenter.
        Call<BaseBean> call = responseInfoAPI.car_make(str, token);
        Callback<BaseBean> request = new RetrofitCallback<>();
        call.enqueue(request);
    }
}

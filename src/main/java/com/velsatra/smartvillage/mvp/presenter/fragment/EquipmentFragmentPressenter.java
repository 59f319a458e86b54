/*
 * Requests camera totals for the villages in villageIds and passes the reply, decoded with Gson as
 * one CameraInfoModel, to the view with flag 0. A failed call goes to the view's failed method
 * with the server message, the code and the same flag.
 */
package com.velsatra.smartvillage.mvp.presenter.fragment;

import android.app.Activity;

import com.google.gson.Gson;
import com.velsatra.smartvillage.base.BasePresenter;
import com.velsatra.smartvillage.mvp.IView;
import com.velsatra.smartvillage.mvp.bean.CameraInfoModel;
import com.velsatra.smartvillage.mvp.views.fragment.statistics.EquipmentFragmentView;

import com.velsatra.smartvillage.mvp.bean.BaseBean;
import retrofit2.Call;

/**
 * Fetches the camera totals for the villages in villageIds.
 */
public class EquipmentFragmentPressenter extends BasePresenter {
    private IView iView;
    private int flag;

    public EquipmentFragmentPressenter(com.velsatra.smartvillage.mvp.views.fragment.statistics.EquipmentFragmentView iView, Activity activity) {
        super(activity);
        this.iView = iView;
    }

    @Override
    protected void parserData(String data) {
        Gson gson = new Gson();
        // Null or empty data gives the view a null model.
        CameraInfoModel bean = gson.fromJson(data, CameraInfoModel.class);
        iView.success(bean, flag);
    }

    @Override
    protected void failed(String msg, String code) {
        iView.failed(msg, code, flag);
    }

    public void getCameraInfo(String token, String villageIds) {
        flag = 0;
        // villageIds passes through as one string, with no checking here.
        Call<BaseBean> call = responseInfoAPI.getCameraInfo(token, villageIds);
        call.enqueue(new RetrofitCallback<>());
    }
}

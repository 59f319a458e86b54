/*
 * Asks the server for the camera list of one village and type, then decodes the reply as a JSON
 * array of CameraModel and hands it to the view. getCameraList sets flag and enqueues the call.
 * parserData and failed both report with that flag, which this class only ever sets to 0.
 */
package com.velsatra.smartvillage.mvp.presenter.activity;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velsatra.smartvillage.base.BasePresenter;
import com.velsatra.smartvillage.mvp.IView;
import com.velsatra.smartvillage.mvp.bean.CameraModel;
import com.velsatra.smartvillage.mvp.views.activity.statistics.ErrorEquipmentActivityView;

import java.util.List;

import com.velsatra.smartvillage.mvp.bean.BaseBean;
import retrofit2.Call;

/**
 * Loads the cameras of the given type for a village and passes the decoded list to the view.
 */
public class ErrorEquipmentActivityPresenter extends BasePresenter {
    private IView iView;
    private int flag;

    public ErrorEquipmentActivityPresenter(com.velsatra.smartvillage.mvp.views.activity.statistics.ErrorEquipmentActivityView iView, Activity activity) {
        super(activity);
        this.iView = iView;
    }

    @Override
    protected void parserData(String data) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps List<CameraModel> at runtime. A plain List.class
        // would lose the element type to erasure, and Gson would build generic maps instead of
        // CameraModel items.
        List<CameraModel> bean = gson.fromJson(data, new TypeToken<List<CameraModel>>() {
        }.getType());
        iView.success(bean, flag);
    }

    @Override
    protected void failed(String msg, String code) {
        iView.failed(msg, code, flag);


    }

    public void getCameraList(String token, String villageId, String type) {
        flag = 0;
        Call<BaseBean> call = responseInfoAPI.getCameraList(token, villageId, type);
        call.enqueue(new RetrofitCallback<>());
    }
}

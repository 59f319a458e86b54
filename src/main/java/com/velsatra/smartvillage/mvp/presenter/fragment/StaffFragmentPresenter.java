package com.velsatra.smartvillage.mvp.presenter.fragment;

import android.app.Activity;

import com.google.gson.Gson;
import com.velsatra.smartvillage.base.BasePresenter;
import com.velsatra.smartvillage.mvp.IView;
import com.velsatra.smartvillage.mvp.bean.MakeFaceModel;
import com.velsatra.smartvillage.mvp.views.fragment.statistics.StaffFragmentView;

import com.velsatra.smartvillage.mvp.bean.BaseBean;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * Sends madeIds with the token and passes the decoded MakeFaceModel reply to the view.
 */
public class StaffFragmentPresenter extends BasePresenter {
    private IView iView;
    private int falg;

    public StaffFragmentPresenter(com.velsatra.smartvillage.mvp.views.fragment.statistics.StaffFragmentView iView, Activity activity) {
        super(activity);
        this.iView = iView;
    }

    @Override
    protected void parserData(String data) {
        Gson gson = new Gson();

        // The reply decodes to one MakeFaceModel. An empty reply gives null.
        iView.success(gson.fromJson(data,  MakeFaceModel.class), falg);
    }

    @Override
    protected void failed(String status, String msg) {
        iView.failed(status, msg, falg);
    }

    public void faceMake(String madeIds, String token) {
        falg = 0;
        // madeIds comes before token, unlike most other requests here.
        Call<BaseBean> call = responseInfoAPI.face_make(madeIds,token);
        Callback<BaseBean> request = new RetrofitCallback<>();
        call.enqueue(request);
    }
}

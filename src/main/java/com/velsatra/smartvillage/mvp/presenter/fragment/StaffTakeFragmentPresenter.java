/*
 * Requests one page of face snapshots by page number and size, and hands the decoded PageBean of
 * FaceSnapModel to the view. getFaceSnapList sets flag to 0 before enqueueing, and parserData and
 * failed report with that flag.
 */
package com.velsatra.smartvillage.mvp.presenter.fragment;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velsatra.smartvillage.base.BasePresenter;
import com.velsatra.smartvillage.mvp.IView;
import com.velsatra.smartvillage.mvp.bean.FaceSnapModel;
import com.velsatra.smartvillage.mvp.bean.PageBean;
import com.velsatra.smartvillage.mvp.views.fragment.takephoto.StaffTakeFragmentView;

import java.lang.reflect.Type;

import com.velsatra.smartvillage.mvp.bean.BaseBean;
import retrofit2.Call;

/**
 * Loads one page of face snapshots. It uses the same reply type as the image search.
 */
public class StaffTakeFragmentPresenter extends BasePresenter {
    private IView iView;
    private int flag;

    public StaffTakeFragmentPresenter(StaffTakeFragmentView iView, Activity activity) {
        super(activity);
        this.iView = iView;
    }

    @Override
    protected void parserData(String data) {
        // The anonymous TypeToken subclass keeps the FaceSnapModel type argument at runtime, so
        // the page items decode as that class rather than as generic maps.
        Type type = new TypeToken<PageBean<FaceSnapModel>>() {
        }.getType();
        Gson gson = new Gson();
        PageBean<FaceSnapModel> bean = gson.fromJson(data, type);
        iView.success(bean, flag);
    }

    @Override
    protected void failed(String msg, String code) {
        iView.failed(msg, code, flag);
    }

    public void getFaceSnapList(String token, String pageNum, String pageSize) {
        flag = 0;
        // Page values pass through as strings, without range checks.
        Call<BaseBean> call = responseInfoAPI.getFaceSnapList(token, pageNum, pageSize);
        call.enqueue(new RetrofitCallback<>());
    }
}

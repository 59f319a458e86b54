/*
 * Requests one page of car snapshots for the given page number and size, and hands the decoded
 * PageBean of CarSnapModel to the view. getCarSnapList sets flag to 0 before enqueueing, and both
 * parserData and failed pass that flag on.
 */
package com.velsatra.smartvillage.mvp.presenter.fragment;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velsatra.smartvillage.base.BasePresenter;
import com.velsatra.smartvillage.mvp.IView;
import com.velsatra.smartvillage.mvp.bean.CarSnapModel;
import com.velsatra.smartvillage.mvp.bean.PageBean;
import com.velsatra.smartvillage.mvp.views.fragment.takephoto.CarTakeFragmentView;

import java.lang.reflect.Type;

import com.velsatra.smartvillage.mvp.bean.BaseBean;
import retrofit2.Call;

/**
 * Loads one page of car snapshots.
 */
public class CarTakeFragmentPresenter extends BasePresenter {
    private IView iView;
    private int flag;

    public CarTakeFragmentPresenter(CarTakeFragmentView iView, Activity activity) {
        super(activity);
        this.iView = iView;
    }

    @Override
    protected void parserData(String data) {
        // The TypeToken subclass keeps PageBean<CarSnapModel> at runtime. Without it, erasure
        // would leave Gson unable to build CarSnapModel items.
        Type type = new TypeToken<PageBean<CarSnapModel>>() {
        }.getType();
        Gson gson = new Gson();
        PageBean<CarSnapModel> bean = gson.fromJson(data, type);
        iView.success(bean, flag);
    }

    @Override
    protected void failed(String msg, String code) {
        iView.failed(msg, code, flag);
    }

    public void getCarSnapList(String token, String pageNum, String pageSize) {
        // pageNum and pageSize are sent as strings, so no numeric range is checked here.
        flag = 0;
        Call<BaseBean> call = responseInfoAPI.getCarSnapList(token, pageNum, pageSize);
        call.enqueue(new RetrofitCallback<>());
    }
}

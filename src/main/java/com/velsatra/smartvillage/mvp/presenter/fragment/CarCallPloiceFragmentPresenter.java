/*
 * Loads pages of car alarms and marks car alarms as read, using the tagged flag routing of
 * CallPloiceFragmentPresenter. getCarAlarmList and signReaded each set flag and enqueue a
 * TaggedCallback, which puts that tag back into flag when its reply arrives. parserData then
 * decodes a car alarm page itself and leaves every other tag to the superclass.
 */
package com.velsatra.smartvillage.mvp.presenter.fragment;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velsatra.smartvillage.base.BaseConstant;
import com.velsatra.smartvillage.mvp.IView;
import com.velsatra.smartvillage.mvp.bean.CarAlarmModel;
import com.velsatra.smartvillage.mvp.bean.PageBean;
import com.velsatra.smartvillage.mvp.views.fragment.callpolice.CarCallPloiceFragmentView;

import java.lang.reflect.Type;

import com.velsatra.smartvillage.mvp.bean.BaseBean;
import retrofit2.Call;

public class CarCallPloiceFragmentPresenter extends CallPloiceFragmentPresenter {
    /**
     * Holds the same object as the view passed to super, so both levels report to one view.
     */
    private IView iView;

    public CarCallPloiceFragmentPresenter(com.velsatra.smartvillage.mvp.views.fragment.callpolice.CarCallPloiceFragmentView iView, Activity activity) {
        super(iView, activity);
        this.iView = iView;
    }

    @Override
    protected void parserData(String data) {
        if (flag == BaseConstant.GETCARALARMLIST) {
            Type type = new TypeToken<PageBean<CarAlarmModel>>() {
            }.getType();
            Gson gson = new Gson();
            PageBean<CarAlarmModel> bean = gson.fromJson(data, type);
            iView.success(bean, flag);
        }
        else   super.parserData(data);
    }

    @Override
    protected void failed(String msg, String code) {
        iView.failed(msg, code, flag);
    }

    public void getCarAlarmList(String token, String pageNum, String pageSize) {
        flag = BaseConstant.GETCARALARMLIST;
        Call<BaseBean> call = responseInfoAPI.getCarAlarmList(token, pageNum, pageSize);
        call.enqueue(new TaggedCallback(flag));
    }

    public void signReaded(String token, String alarmId) {
        // Fixes the type argument to "2". The staff presenter sends "1" through the same
        // superclass call.
        super.signReaded(token, alarmId, "2");
    }
}

/*
 * Loads pages of face alarms and marks face alarms as read, using the tagged flag routing of
 * CallPloiceFragmentPresenter. getFaceAlarmList sets flag to GETFACEALARMLIST and enqueues a
 * TaggedCallback that restores this tag when the reply comes. As a result, a signReaded sent in
 * the meantime does not misroute the page. parserData decodes that page here and leaves any other
 * tag to the superclass.
 */
package com.velsatra.smartvillage.mvp.presenter.fragment;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velsatra.smartvillage.base.BaseConstant;
import com.velsatra.smartvillage.mvp.IView;
import com.velsatra.smartvillage.mvp.bean.FaceAlarmModel;
import com.velsatra.smartvillage.mvp.bean.PageBean;
import com.velsatra.smartvillage.mvp.views.fragment.callpolice.StaffCallPloiceFragmentView;

import java.lang.reflect.Type;

import com.velsatra.smartvillage.mvp.bean.BaseBean;
import retrofit2.Call;

public class StaffCallPloiceFragmentPresenter extends CallPloiceFragmentPresenter {
    /**
     * Holds the same object as the view passed to super, so both levels report to one view.
     */
    private IView iView;

    public StaffCallPloiceFragmentPresenter(com.velsatra.smartvillage.mvp.views.fragment.callpolice.StaffCallPloiceFragmentView iView, Activity activity) {
        super(iView, activity);
        this.iView = iView;
    }

    @Override
    protected void parserData(String data) {
        if (flag == BaseConstant.GETFACEALARMLIST) {
            Type type = new TypeToken<PageBean<FaceAlarmModel>>() {
            }.getType();
            Gson gson = new Gson();
            PageBean<FaceAlarmModel> bean = gson.fromJson(data, type);
            iView.success(bean, flag);
        }
        else   super.parserData(data);
    }

    @Override
    protected void failed(String msg, String code) {
        iView.failed(msg, code, flag);
    }

    public void getFaceAlarmList(String token, String pageNum, String pageSize) {
        flag = BaseConstant.GETFACEALARMLIST;
        Call<BaseBean> call = responseInfoAPI.getFaceAlarmList(token, pageNum, pageSize);
        call.enqueue(new TaggedCallback(flag));
    }

    public void signReaded(String token, String alarmId) {
        // Fixes the type argument to "1". The car presenter sends "2" through the same superclass
        // call.
        super.signReaded(token, alarmId, "1");
    }
}

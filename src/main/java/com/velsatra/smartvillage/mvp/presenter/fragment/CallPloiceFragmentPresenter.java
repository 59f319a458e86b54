package com.velsatra.smartvillage.mvp.presenter.fragment;

import android.app.Activity;

import com.google.gson.Gson;
import com.velsatra.smartvillage.base.BaseConstant;
import com.velsatra.smartvillage.base.BasePresenter;
import com.velsatra.smartvillage.mvp.IView;
import com.velsatra.smartvillage.mvp.bean.BaseBean;

import retrofit2.Call;

/**
 * Base for the alarm list presenters. By itself it handles only marking an alarm as read.
 */
public class CallPloiceFragmentPresenter extends BasePresenter {

    private IView iView;
    /**
     * Shared with subclasses, which route replies on its value. Each reply puts back the tag of its
     * own request first (TaggedCallback), so a request sent while another is pending does not
     * reroute the other's reply.
     */
    public int flag;

    public CallPloiceFragmentPresenter(IView iView, Activity activity) {
        super(activity);
        this.iView = iView;
    }


    @Override
    protected void parserData(String data) {
        // Only tag 1009 is decoded here. Any other tag that reaches this method is dropped without
        // calling the view.
        if (flag == BaseConstant.SIGNREADED) {
            iView.success(new Gson().fromJson(data, BaseBean.class), flag);
        }
    }

    @Override
    protected void failed(String msg, String code) {
        iView.failed(msg, code, flag);
    }

    public void signReaded(String token, String alarmId, String type) {
        // Set before enqueueing so the reply is routed to the branch above.
        flag = BaseConstant.SIGNREADED;
        Call<BaseBean> call = responseInfoAPI.signReaded(token, alarmId, type);
        call.enqueue(new TaggedCallback(flag));
    }

    public class TaggedCallback extends RetrofitCallback<BaseBean> {
        private final int tag;

        public TaggedCallback(int tag) {
            this.tag = tag;
        }

        @Override
        public void onResponse(Call<BaseBean> call, retrofit2.Response<BaseBean> response) {
            flag = tag;
            super.onResponse(call, response);
        }

        @Override
        public void onFailure(Call<BaseBean> call, Throwable t) {
            flag = tag;
            super.onFailure(call, t);
        }
    }
}

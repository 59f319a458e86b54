/*
 * Requests vehicle statistics for the selected villages and passes the MakeCarModel result to
 * VehicleFragment unchanged. carMake shows the loading indicator and calls the presenter with the
 * token and the selected village ids, and success or failed hides it again. On code "60004" the
 * push account is unbound before all activities close and login opens.
 */
package com.velsatra.smartvillage.mvp.views.fragment.statistics;

import com.alibaba.sdk.android.push.CommonCallback;
import com.velsatra.smartvillage.activity.LoginActivity;
import com.velsatra.smartvillage.base.BaseParams;
import com.velsatra.smartvillage.base.MyApplication;
import com.velsatra.smartvillage.fragment.statistics.VehicleFragment;
import com.velsatra.smartvillage.mvp.IView;
import com.velsatra.smartvillage.mvp.bean.MakeCarModel;
import com.velsatra.smartvillage.mvp.presenter.fragment.VehicleFragmentPersenter;
import com.velsatra.smartvillage.utils.ActivityManager;
import com.velsatra.smartvillage.utils.Manager;

public class VehicleFragmentView implements IView {
    private VehicleFragment fragment;
    private VehicleFragmentPersenter presenter;

    public VehicleFragmentView(VehicleFragment fragment){
        this.fragment = fragment;
        presenter = new VehicleFragmentPersenter(this,this.fragment.mContext);
    }

    public void carMake() {
        fragment.showLoading();
        presenter.carMake(Manager.getToken(fragment.mContext), BaseParams.getSelectedVillageIds(fragment.mContext));
    }

    @Override
    public void success(Object o, int requestCode) {
        fragment.dismissLoading();
        // requestCode is ignored; every success is cast to MakeCarModel.
        MakeCarModel model = (MakeCarModel) o;
        fragment.refreshUi(model);
    }

    @Override
    public void failed(String failedResult, String code,int status) {
        fragment.dismissLoading();
        fragment.showToast(failedResult);
        if("60004".equals(code)){
            // Both callbacks close the activities and open LoginActivity, so the return to login
            // happens whether the unbind succeeds or fails, and only once the push service
            // answers.
            MyApplication.getInstance().getPushService().unbindAccount(new CommonCallback() {
                @Override
                public void onSuccess(String response) {
                    ActivityManager.getInstance().exit();
                    fragment.startActivity(fragment.mContext, LoginActivity.class,false);
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    ActivityManager.getInstance().exit();
                    fragment.startActivity(fragment.mContext, LoginActivity.class,false);
                }
            });
        }
    }
}

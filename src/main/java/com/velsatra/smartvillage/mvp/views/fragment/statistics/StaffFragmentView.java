/*
 * Requests face statistics for the selected villages and hands the resulting MakeFaceModel
 * straight to StaffFragment. faceMake starts the request, and success or failed dismisses the
 * loading indicator.
 */
package com.velsatra.smartvillage.mvp.views.fragment.statistics;

import com.velsatra.smartvillage.activity.LoginActivity;
import com.velsatra.smartvillage.base.BaseParams;
import com.velsatra.smartvillage.fragment.statistics.StaffFragment;
import com.velsatra.smartvillage.mvp.IView;
import com.velsatra.smartvillage.mvp.bean.MakeFaceModel;
import com.velsatra.smartvillage.mvp.presenter.fragment.StaffFragmentPresenter;
import com.velsatra.smartvillage.utils.ActivityManager;
import com.velsatra.smartvillage.utils.Manager;

public class StaffFragmentView implements IView{
    private StaffFragment fragment;
    private StaffFragmentPresenter presenter;

    public StaffFragmentView(StaffFragment fragment){
        this.fragment = fragment;
        presenter = new StaffFragmentPresenter(this,this.fragment.mContext);
    }

    public void faceMake() {
        fragment.showLoading();
        presenter.faceMake(Manager.getToken(fragment.mContext), BaseParams.getSelectedVillageIds(fragment.mContext));
    }

    @Override
    public void success(Object o, int requestCode) {
        fragment.dismissLoading();
        // requestCode is ignored; every success is cast to MakeFaceModel.
        MakeFaceModel model = (MakeFaceModel)o;
        fragment.refreshUi(model);
    }

    @Override
    public void failed(String failedResult, String code,int status) {
        fragment.dismissLoading();
        fragment.showToast(failedResult);
        // Code "60004" closes all tracked activities and starts LoginActivity.
        if("60004".equals(code)){
            ActivityManager.getInstance().exit();
            fragment.startActivity(fragment.mContext, LoginActivity.class,false);
        }
    }
}

/*
 * Loads camera statistics for the selected villages and turns them into per-village rows for
 * EquipmentFragment. loadDate shows the loading indicator and asks the presenter, passing the
 * current token and the selected village ids. The presenter answers through success or failed, and
 * both dismiss the indicator first.
 */
package com.velsatra.smartvillage.mvp.views.fragment.statistics;

import com.velsatra.smartvillage.activity.LoginActivity;
import com.velsatra.smartvillage.base.BaseParams;
import com.velsatra.smartvillage.fragment.statistics.EquipmentFragment;
import com.velsatra.smartvillage.mvp.IView;
import com.velsatra.smartvillage.mvp.bean.CameraInfoModel;
import com.velsatra.smartvillage.mvp.presenter.fragment.EquipmentFragmentPressenter;
import com.velsatra.smartvillage.mvp.views.adapter.bean.VillageBean;
import com.velsatra.smartvillage.utils.ActivityManager;
import com.velsatra.smartvillage.utils.Manager;

import java.util.ArrayList;
import java.util.List;

public class EquipmentFragmentView implements IView {
    private EquipmentFragment fragment;
    private EquipmentFragmentPressenter presenter;

    public EquipmentFragmentView(EquipmentFragment fragment){
        this.fragment = fragment;
        presenter = new EquipmentFragmentPressenter(this,this.fragment.mContext);
    }

    public void loadDate() {
        fragment.showLoading();
        presenter.getCameraInfo(Manager.getToken(fragment.mContext),BaseParams.getSelectedVillageIds(fragment.mContext));
    }

    @Override
    public void success(Object o, int requestCode) {
        fragment.dismissLoading();
        // The response is cast directly to CameraInfoModel without checking requestCode.
        CameraInfoModel model = (CameraInfoModel)o;
        List<VillageBean> list = new ArrayList<>();
        VillageBean villageBean;
        // One row per distribution entry: the village's total and its trouble count.
        for (CameraInfoModel.CameraDistributeModel distributeModel:model.getCameraDistribute()){
            villageBean = new VillageBean();
            villageBean.setVillageId(distributeModel.getVillageId());
            villageBean.setVillageName(distributeModel.getVillageName());
            villageBean.setEquipmentCount(distributeModel.getCount());
            villageBean.setErrorCount(distributeModel.getTroubleCount());
            list.add(villageBean);
        }
        // The overall camera, running and trouble totals come from the model itself, not summed
        // from the rows.
        fragment.refreshUi(list,model.getCameraCount(),model.getRunCount(),model.getTroubleCount());
    }

    @Override
    public void failed(String failedResult, String code,int status) {
        fragment.dismissLoading();
        fragment.showToast(failedResult);
        // Code "60004" closes all activities held by ActivityManager and starts LoginActivity.
        if("60004".equals(code)){
            ActivityManager.getInstance().exit();
            fragment.startActivity(fragment.mContext, LoginActivity.class,false);
        }
    }
}

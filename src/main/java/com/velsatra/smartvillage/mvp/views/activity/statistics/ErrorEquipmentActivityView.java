/*
 * Bridges the error-equipment screen and its presenter. loadDate shows a loading indicator and
 * asks the presenter for the camera list, using the stored token, a keyword and the fixed argument
 * "1". Results come back through the IView callbacks of the view passed to the presenter. success
 * turns each CameraModel into an ErrorEquipmentBean and hands the list to the activity. failed
 * shows the message, empties the list and, for code "60004", exits through ActivityManager and
 * opens LoginActivity.
 */
package com.velsatra.smartvillage.mvp.views.activity.statistics;

import com.velsatra.smartvillage.activity.LoginActivity;
import com.velsatra.smartvillage.activity.statictics.ErrorEquipmentActivity;
import com.velsatra.smartvillage.mvp.IView;
import com.velsatra.smartvillage.mvp.bean.CameraModel;
import com.velsatra.smartvillage.mvp.presenter.activity.ErrorEquipmentActivityPresenter;
import com.velsatra.smartvillage.mvp.views.adapter.bean.ErrorEquipmentBean;
import com.velsatra.smartvillage.utils.ActivityManager;
import com.velsatra.smartvillage.utils.Manager;

import java.util.ArrayList;
import java.util.List;

public class ErrorEquipmentActivityView implements IView {

    private ErrorEquipmentActivityPresenter presenter;
    private ErrorEquipmentActivity activity;

    public ErrorEquipmentActivityView(ErrorEquipmentActivity activity) {
        this.activity = activity;
        // The presenter receives this view, so its success and failed callbacks land in this
        // class.
        presenter = new ErrorEquipmentActivityPresenter(this, this.activity);
    }

    /**
     * 加载数据
     */
    public void loadDate(String keyword) {
        activity.showLoading();
        // A null keyword is sent as an empty string, so the presenter always gets a non-null
        // keyword.
        if (keyword == null) {
            keyword = "";
        }
        presenter.getCameraList(Manager.getToken(activity), keyword, "1");
    }

    /**
     * 成功
     *
     * @param o
     */
    @Override
    public void success(Object o, int type) {
        activity.dismissLoading();
        // This is an unchecked cast: o must be a List of CameraModel or a ClassCastException
        // follows. An empty list refreshes the screen with no rows.
        List<CameraModel> cameraModelList = (List<CameraModel>) o;
        List<ErrorEquipmentBean> errorEquipmentBeans = new ArrayList<>();
        for (CameraModel cameraModel : cameraModelList) {
            ErrorEquipmentBean errorEquipmentBean = new ErrorEquipmentBean();
            errorEquipmentBean.setEquipmentName(cameraModel.getCameraName());
            errorEquipmentBean.setAddress(cameraModel.getInstallLocation());
            errorEquipmentBean.setLatitude(cameraModel.getLatitude());
            errorEquipmentBean.setLongitude(cameraModel.getLongitude());
            errorEquipmentBeans.add(errorEquipmentBean);
        }
        activity.refreshUi(errorEquipmentBeans);
    }

    /**
     * 失败
     *
     * @param errorMsg
     */
    @Override
    public void failed(String errorMsg, String code, int type) {
        activity.dismissLoading();
        activity.showToast(errorMsg);
        // On failure, passing an empty list clears rows left from an earlier successful load.
        activity.refreshUi(new ArrayList<ErrorEquipmentBean>());
        // The literal is on the left, so a null code is simply not matched.
        if ("60004".equals(code)) {
            ActivityManager.getInstance().exit();
            activity.startActivity(activity, LoginActivity.class, false);
        }

    }


}

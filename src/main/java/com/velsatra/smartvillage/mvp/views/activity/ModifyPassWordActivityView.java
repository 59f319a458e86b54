/*
 * Submits a password change for ModifyPassWordActivity through its presenter, using the stored
 * token, and closes the screen on success. On failure it shows the message. Code "60004" then
 * calls ActivityManager.exit and opens LoginActivity, and code "200" closes the screen as success
 * does.
 */
package com.velsatra.smartvillage.mvp.views.activity;

import com.velsatra.smartvillage.activity.LoginActivity;
import com.velsatra.smartvillage.activity.my.ModifyPassWordActivity;
import com.velsatra.smartvillage.mvp.IView;
import com.velsatra.smartvillage.mvp.presenter.activity.ModifyPassWordActivityPresenter;
import com.velsatra.smartvillage.utils.ActivityManager;
import com.velsatra.smartvillage.utils.Manager;

public class ModifyPassWordActivityView implements IView{

    private ModifyPassWordActivity activity;
    private ModifyPassWordActivityPresenter presenter;

    public ModifyPassWordActivityView(ModifyPassWordActivity activity) {
        this.activity = activity;
        presenter = new ModifyPassWordActivityPresenter(this, this.activity);
    }

    public void updatePassword(String oldPassword, String newPassword, String newPassword2) {
        activity.showLoading();
        // Both new-password entries go to the presenter unchanged; they are not compared here.
        presenter.updatePassWord(Manager.getToken(activity),oldPassword,newPassword,newPassword2);
    }

    @Override
    public void success(Object object, int status) {
        activity.dismissLoading();
        activity.showToast("修改成功");
        activity.finish();
    }

    @Override
    public void failed(String msg, String code, int status) {
        activity.dismissLoading();
        activity.showToast(msg);
        if("60004".equals(code)){
            ActivityManager.getInstance().exit();
            // The final false argument is passed as given to the activity's startActivity helper.
            activity.startActivity(activity,LoginActivity.class,false);
        }else if("200".equals(code)){
            activity.finish();
        }

    }
}

/*
 * Marks an alarm detail as read for CallPloiceParticularsActivity through a
 * CallPloiceFragmentPresenter. success only hides the loading indicator; the follow-up work
 * happens in failed. There, code "200" with status SIGNREADED refreshes the screen, lowers the
 * shared BaseParams.alarmCount and broadcasts the WEB_SOCKET type to MainActivityView's receiver,
 * which updates the alarm count. Code "60004" calls ActivityManager.exit and opens LoginActivity.
 */
package com.velsatra.smartvillage.mvp.views.activity.callpolice;

import android.content.Intent;

import com.velsatra.smartvillage.activity.LoginActivity;
import com.velsatra.smartvillage.activity.MainActivity;
import com.velsatra.smartvillage.activity.callpolice.CallPloiceParticularsActivity;
import com.velsatra.smartvillage.base.BaseConstant;
import com.velsatra.smartvillage.base.BaseParams;
import com.velsatra.smartvillage.mvp.IView;
import com.velsatra.smartvillage.mvp.presenter.fragment.CallPloiceFragmentPresenter;
import com.velsatra.smartvillage.utils.ActivityManager;
import com.velsatra.smartvillage.utils.Manager;

public class CallPloiceParticularsActivityView implements IView {

    private CallPloiceParticularsActivity activity;
    private CallPloiceFragmentPresenter presenter;
    public CallPloiceParticularsActivityView(CallPloiceParticularsActivity activity) {
        this.activity = activity;
        presenter = new CallPloiceFragmentPresenter(this, this.activity);
    }

    public void signReaded(String alarmDetailId,int position) {
       activity.showLoading();
       // The position is sent as a string, e.g. 3 becomes "3".
       presenter.signReaded(Manager.getToken(activity),alarmDetailId,position+"");
    }

    @Override
    public void success(Object object, int status) {
        activity.dismissLoading();
    }

    @Override
    public void failed(String msg, String code, int status) {
       activity.dismissLoading();
       activity.showToast(msg);
       if("200".equals(code)){
           // The status check keeps other request kinds that report code "200" from touching the
           // count.
           if(status == BaseConstant.SIGNREADED){
               activity.refreshUi();
               Intent intent = new Intent();
               // This action matches the filter MainActivityView registers, MainActivity's class
               // name.
               intent.setAction(MainActivity.class.getName());
               // The shared count drops before the broadcast goes out, so it is already lowered
               // whenever the receiver runs.
               BaseParams.alarmCount--;
               intent.putExtra(BaseConstant.BROADCAST_TYPE,BaseConstant.WEB_SOCKET);//WEB_SOCKET消息
               activity.sendBroadcast(intent);

           }
       }else if("60004".equals(code)){
           ActivityManager.getInstance().exit();
           activity.startActivity(activity,LoginActivity.class,false);
       }
    }
}

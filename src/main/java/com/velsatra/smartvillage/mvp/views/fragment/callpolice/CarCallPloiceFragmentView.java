/*
 * Shows a paged list of vehicle alarms and keeps each item's handled state up to date. refreshDate
 * asks for page 1 and loadmoreDate asks for the page after pageNum. success clears the list on
 * page 1, appends otherwise, and tells the fragment whether more pages remain. signReaded marks
 * one alarm as handled; its confirmation arrives through failed with code "200". A receiver
 * registered in the constructor on the fragment's class name updates items from websocket alarm
 * pushes or from a detail-page position. onDestroy must be called to unregister it.
 */
package com.velsatra.smartvillage.mvp.views.fragment.callpolice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.alibaba.sdk.android.push.CommonCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velsatra.smartvillage.activity.LoginActivity;
import com.velsatra.smartvillage.activity.MainActivity;
import com.velsatra.smartvillage.base.BaseConstant;
import com.velsatra.smartvillage.base.BaseParams;
import com.velsatra.smartvillage.base.MyApplication;
import com.velsatra.smartvillage.fragment.callpolice.CarCallPloiceFragment;
import com.velsatra.smartvillage.mvp.IView;
import com.velsatra.smartvillage.mvp.bean.CarAlarmModel;
import com.velsatra.smartvillage.mvp.bean.PageBean;
import com.velsatra.smartvillage.mvp.presenter.fragment.CarCallPloiceFragmentPresenter;
import com.velsatra.smartvillage.utils.ActivityManager;
import com.velsatra.smartvillage.utils.LogUtils;
import com.velsatra.smartvillage.utils.Manager;
import com.velsatra.smartvillage.websocket.bean.WebSocketBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CarCallPloiceFragmentView implements IView {
    private CarCallPloiceFragment fragment;
    private CarCallPloiceFragmentPresenter presenter;
    private List<CarAlarmModel> list;
    private ChatMessageReceiver chatMessageReceiver;
    /**
     * pageNum and pages are copied from every response. pageSize stays at 10.
     */
    private int pageNum=1,pages=0,pageSize=10;
    /**
     * These hold the item of the pending signReaded request until its callback. A second call
     * before the reply overwrites them.
     */
    private CarAlarmModel readModel;
    private int readIndex;

    public CarCallPloiceFragmentView(CarCallPloiceFragment fragment) {
        this.fragment = fragment;
        presenter=new CarCallPloiceFragmentPresenter(this, this.fragment.mContext);
        list=new ArrayList<>();
        // Clears the new-vehicle list, then refreshes the unread badge.
        BaseParams.clearNewCarList();
        fragment.updateUnreadMessage();
        //注册广播接收，更新告警状态
        chatMessageReceiver = new ChatMessageReceiver();
        // The action is the fragment's class name, so senders must use exactly that string.
        IntentFilter intentFilter = new IntentFilter(fragment.getClass().getName());
        fragment.mContext.registerReceiver(chatMessageReceiver, intentFilter);
    }
    public void refreshDate() {
        fragment.showLoading();
        // Always page 1. When success sees pageNum 1, it replaces the whole list.
        presenter.getCarAlarmList(Manager.getToken(fragment.mContext),"1",pageSize+"");
    }

    public void loadmoreDate() {
        fragment.showLoading();
        // For example, after page 2 has loaded, this requests page "3".
        presenter.getCarAlarmList(Manager.getToken(fragment.mContext),(pageNum+1)+"",pageSize+"");
    }

    public void signReaded(CarAlarmModel alarmModel,int index) {
        fragment.showLoading();
        readModel=alarmModel;
        readIndex=index;
        presenter.signReaded(Manager.getToken(fragment.mContext),alarmModel.getEventId());
    }

    /**
     * Called when the fragment is destroyed: the receiver goes with it.
     */
    public void onDestroy() {
        fragment.mContext.unregisterReceiver(chatMessageReceiver);
    }

    @Override
    public void success(Object data, int id) {
        fragment.dismissLoading();
        PageBean pageBean= (PageBean) data;
        // Example: pageNum 2 of pages 3 reports more pages; pageNum 3 of 3 does not. Every success
        // is cast to PageBean, whatever its id.
        this.pageNum=pageBean.getPageNum();
        this.pages=pageBean.getPages();
        if (1==pageNum){
            list.clear();
            BaseParams.clearNewCarList();
            fragment.updateUnreadMessage();
        }
        list.addAll(pageBean.getList());
        fragment.refreshUi(list,pageNum<pages);
    }

    @Override
    public void failed(String error_msg, String error_code, int id) {
        fragment.dismissLoading();
        fragment.showToast(error_msg);

        // A signReaded reply with code "200" is handled as a confirmation. The item at readIndex
        // gets deal status "1", the global alarm count drops by one, and MainActivity is told
        // through a WEB_SOCKET broadcast. The return skips the "60004" check.
        if ("200".equals(error_code) && id == BaseConstant.SIGNREADED) {
            readModel.setDealStatus("1");
            list.set(readIndex, readModel);
            fragment.refreshItemUi(list,readIndex);
            Intent intent = new Intent();
            intent.setAction(MainActivity.class.getName());
            BaseParams.alarmCount--;
            intent.putExtra(BaseConstant.BROADCAST_TYPE, BaseConstant.WEB_SOCKET);
            fragment.mContext.sendBroadcast(intent);
            return;
        }
        // Code "60004" unbinds the push account. Whether unbinding succeeds or fails, all
        // activities exit and the login screen opens.
        if ("60004".equals(error_code)) {
            MyApplication.getInstance().getPushService().unbindAccount(new CommonCallback() {
                @Override
                public void onSuccess(String response) { //账号解绑成功，关闭进程，跳转登陆页面
                    ActivityManager.getInstance().exit();
                    fragment.startActivity(fragment.mContext, LoginActivity.class, false);
                }
                @Override
                public void onFailed(String errorCode, String errorMessage) { //账号解绑失败，关闭进程，跳转登陆页面
                    ActivityManager.getInstance().exit();
                    fragment.startActivity(fragment.mContext, LoginActivity.class, false);
                }
            });
        }
    }

    /**
     * Changes the caller's list in place. The receiver always passes the field list.
     */
    public void updateItemUi(List<CarAlarmModel> alarmModelList, int position) {
        CarAlarmModel model=alarmModelList.get(position);
        model.setDealStatus("1");
        alarmModelList.set(position, model);
        fragment.refreshItemUi(alarmModelList);
    }

    //广播接受消息服务程序
    private class ChatMessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The type defaults to 0 when the extra is absent, which matches neither branch.
            int type = intent.getIntExtra(BaseConstant.BROADCAST_TYPE, 0);
            if (type == BaseConstant.WEB_SOCKET) {
                String websocketBeanJson = intent.getStringExtra(BaseConstant.WEBSOCKETBEANJSON);
                LogUtils.e(websocketBeanJson);
                try {
                    Type jsonType = new TypeToken<WebSocketBean<WebSocketBean.Body>>() {
                    }.getType();
                    WebSocketBean<WebSocketBean.Body> webSocketBean = new Gson().fromJson(websocketBeanJson, jsonType);
                    if (2 == webSocketBean.getBody().getType()) {//推送的类型：警情推送
                        // Every pushed eventId is compared with every item. Each match marks its
                        // item and shows the dialog, so one push can open the dialog more than
                        // once.
                        for (String eventId : webSocketBean.getBody().getEventId()) {
                            for (int i = 0; i < list.size(); i++) {
                                CarAlarmModel model = list.get(i);
                                if (eventId.equals(model.getEventId())) {
                                    updateItemUi(list,i);
                                    fragment.showTwoButtonDialog();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // A parse failure or a missing body ends up here, but the unread badge below
                    // is still refreshed.
                    e.printStackTrace();
                }
                fragment.updateUnreadMessage();
            } else if (type==BaseConstant.CALLPLOICEPARTICULARS){
                int position = intent.getIntExtra(BaseConstant.POSITION, 0);
                // The bounds check skips stale positions. A missing extra defaults to 0 and marks
                // the first item when the list is not empty.
                if (position >= 0 && position < list.size()) {
                    updateItemUi(list,position);
                }
            }
        }
    }
}

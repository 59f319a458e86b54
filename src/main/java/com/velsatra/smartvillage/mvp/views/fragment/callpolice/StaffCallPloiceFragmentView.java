/*
 * Drives a paged list of face alarm records for StaffCallPloiceFragment: the refresh, load-more
 * and sign-read requests go to a presenter, and the results come back through success and failed.
 * The list field is shared state. success rebuilds or extends it, and both failed and the
 * broadcast receiver mark entries with deal status "1". The constructor registers the receiver on
 * an action equal to the fragment's class name, so onDestroy must run to unregister it. readModel
 * and readIndex hold the tapped item between signReaded and its callback.
 */
package com.velsatra.smartvillage.mvp.views.fragment.callpolice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velsatra.smartvillage.activity.LoginActivity;
import com.velsatra.smartvillage.activity.MainActivity;
import com.velsatra.smartvillage.base.BaseConstant;
import com.velsatra.smartvillage.base.BaseParams;
import com.velsatra.smartvillage.fragment.callpolice.StaffCallPloiceFragment;
import com.velsatra.smartvillage.mvp.IView;
import com.velsatra.smartvillage.mvp.bean.FaceAlarmModel;
import com.velsatra.smartvillage.mvp.bean.PageBean;
import com.velsatra.smartvillage.mvp.presenter.fragment.StaffCallPloiceFragmentPresenter;
import com.velsatra.smartvillage.utils.ActivityManager;
import com.velsatra.smartvillage.utils.LogUtils;
import com.velsatra.smartvillage.utils.Manager;
import com.velsatra.smartvillage.websocket.bean.WebSocketBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class StaffCallPloiceFragmentView implements IView {
    private StaffCallPloiceFragment fragment;
    private StaffCallPloiceFragmentPresenter presenter;
    private List<FaceAlarmModel> list;
    /**
     * Set by signReaded and read back in failed; only one pending sign-read is tracked, so a
     * second call before the answer overwrites both.
     */
    private FaceAlarmModel readModel;
    private int readIndex;
    /**
     * Last page number reported by the server; starting at 1 means a load-more before any response
     * asks for page 2.
     */
    private int pageNum = 1;
    private int pages = 0;
    private int pageSize = 10;

    public StaffCallPloiceFragmentView(StaffCallPloiceFragment fragment){
        this.fragment = fragment;
        presenter = new StaffCallPloiceFragmentPresenter(this,this.fragment.mContext);
        list = new ArrayList<>();
        BaseParams.clearNewStaffList();
        this.fragment.updateUnreadMessage();
        // Senders must use the fragment's exact class name as the action, or this receiver never
        // fires.
        IntentFilter intentFilter = new IntentFilter(this.fragment.getClass().getName());
        this.fragment.mContext.registerReceiver(chatMessageReceiver, intentFilter);
    }
    /**
     *下拉刷新
     */
    public void refreshDate(){
        fragment.showLoading();
        // Always asks for page "1", so success sees pageNum 1 and replaces the list instead of
        // appending.
        presenter.getFaceAlarmList(Manager.getToken(fragment.mContext),"1",""+pageSize);
    }
    /**
     *上拉加载更多
     */
    public void loadmoreDate(){
        fragment.showLoading();
        // Asks for the page after the last one received, e.g. after page 2 it sends "3"; pageNum
        // only advances when success reports the new page.
        presenter.getFaceAlarmList(Manager.getToken(fragment.mContext),""+(pageNum + 1),""+pageSize);
    }
    /**
     *签收
     */
    public void signReaded(FaceAlarmModel model,int position){
        fragment.showLoading();
        readModel = model;
        readIndex = position;
        // The answer is handled in failed, where code "200" with status SIGNREADED marks readModel
        // as dealt with.
        presenter.signReaded(Manager.getToken(fragment.mContext),model.getEventId());
    }
    /**
     * Called when the fragment is destroyed: the receiver goes with it.
     */
    public void onDestroy() {
        fragment.mContext.unregisterReceiver(chatMessageReceiver);
    }

    @Override
    public void success(Object o, int requestCode) {
        fragment.dismissLoading();
        // Every success is treated as a page of alarms; requestCode is not checked.
        PageBean pageBean = (PageBean<FaceAlarmModel>) o;
        pageNum = pageBean.getPageNum();
        pages = pageBean.getPages();
        if(1 == pageNum){
            list.clear();
            BaseParams.clearNewStaffList();
            fragment.updateUnreadMessage();
        }
        list.addAll(pageBean.getList());
        // More pages exist only while the current page is below the total, e.g. page 2 of 5 gives
        // true and page 5 of 5 gives false.
        boolean isMoreDate = pageNum >= pages?false:true;
        fragment.refreshUi(list, isMoreDate);
    }

    @Override
    public void failed(String failedResult, String code,int status) {
        fragment.dismissLoading();
        fragment.showToast(failedResult);
        // After the toast, a "200" sign-read answer updates the stored row, lowers alarmCount by
        // one and sends a WEB_SOCKET broadcast to MainActivity's action.
        if("200".equals(code)){
            if (status==BaseConstant.SIGNREADED){
                readModel.setDealStatus("1");
                list.set(readIndex,readModel);
                fragment.refreshItemUi(list,readIndex);
                Intent intent = new Intent();
                intent.setAction(MainActivity.class.getName());
                BaseParams.alarmCount--;
                intent.putExtra(BaseConstant.BROADCAST_TYPE, BaseConstant.WEB_SOCKET);
                fragment.mContext.sendBroadcast(intent);
            }
        }
        // Code "60004" closes all activities held by ActivityManager and opens LoginActivity.
        if("60004".equals(code)){
            ActivityManager.getInstance().exit();
            fragment.startActivity(fragment.mContext, LoginActivity.class,false);
        }
    }
    private BroadcastReceiver chatMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int messageType = intent.getIntExtra(BaseConstant.BROADCAST_TYPE, 0);
            if (messageType == BaseConstant.WEB_SOCKET) {
                String json = intent.getStringExtra(BaseConstant.WEBSOCKETBEANJSON);
                LogUtils.e(json);
                try {
                    Type type = new TypeToken<WebSocketBean<WebSocketBean.Body>>() {
                    }.getType();
                    Gson gson = new Gson();
                    WebSocketBean<WebSocketBean.Body> webSocketBean = gson.fromJson(json, type);
                    // Each event id of a type 2 message is matched against every loaded item, and
                    // each match is marked and opens a two-button dialog, so several matches open
                    // several dialogs.
                    if (2 == webSocketBean.getBody().getType()){
                        for (String eventId : webSocketBean.getBody().getEventId()) {
                            for(int i = 0;i < list.size(); i++){
                                if(eventId.equals(list.get(i).getEventId())){
                                    updateItemUi(list,i);
                                    fragment.showTwoButtonDialog();
                                }
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                fragment.updateUnreadMessage();
            }else if(messageType == BaseConstant.CALLPLOICEPARTICULARS){
                // A missing position falls back to 0.
                int position = intent.getIntExtra(BaseConstant.POSITION,0);
                updateItemUi(list,position);
            }
        }
    };
    /**
     * Marks the item at position as dealt with and redraws the whole list; a position outside the
     * list makes get throw IndexOutOfBoundsException.
     */
    public void updateItemUi(List<FaceAlarmModel> list, int position){
        FaceAlarmModel model = list.get(position);
        model.setDealStatus("1");
        list.set(position,model);
        fragment.refreshItemUi(list);
    }
}

/*
 * Hosts two child fragments, one for staff photos and one for vehicle photos, switched by two
 * tab-style text views. showFragment records the chosen tab in the static
 * BaseConstant.TAKEPHOTOFRAGEMENTCOUNT, restyles both tabs and calls the matching show method.
 * Each show method hides whichever children exist, then adds or reveals its own child in
 * R.id.rl_ftp and commits. Because the tab value is static, initView reopens the last chosen tab.
 * With no network connection the main layout is hidden, and onResume retries once a connection
 * exists and no child has been shown yet.
 */
package com.velsatra.smartvillage.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.base.BaseConstant;
import com.velsatra.smartvillage.base.BaseFragment;
import com.velsatra.smartvillage.fragment.takephoto.CarTakeFragment;
import com.velsatra.smartvillage.fragment.takephoto.StaffTakeFragment;

/**
 * 描述     ：拍摄页面对应的fragment
 */
public class TakePhotoFragment extends BaseFragment {
    @BindView(R.id.tv_ftp_staff)
    TextView tv_ftp_staff;
    @BindView(R.id.tv_ftp_car)
    TextView tv_ftp_car;
    //碎片布局
    private StaffTakeFragment staffTakeFragment;  //人物拍摄模块
    private CarTakeFragment carTakeFragment;      //车辆拍摄模块
    @BindView(R.id.ll_ftp_main)
    LinearLayout ll_ftp_main;                     //主 布局
    //当前的碎片fragment
    private BaseFragment atPresentFragment;

    /**
     * Set in initView so onResume does not use ll_ftp_main or the tabs before they are bound.
     */
    private boolean isViewInitialized = false;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_take_photo;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        isViewInitialized = true;
        if (isConnectInternet()){
            showFragment(BaseConstant.TAKEPHOTOFRAGEMENTCOUNT);
        }else {
            ll_ftp_main.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // All three checks are needed: a child already showing needs no retry, and the views must
        // already be bound. This path recovers a screen that was first opened offline.
        if (atPresentFragment == null && isViewInitialized && isConnectInternet()){
            ll_ftp_main.setVisibility(View.VISIBLE);
            showFragment(BaseConstant.TAKEPHOTOFRAGEMENTCOUNT);
        }
    }

    @OnClick({R.id.tv_ftp_staff,R.id.tv_ftp_car})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()){
            case R.id.tv_ftp_staff:  //人物拍摄 fragment -- TAKEPHOTOFRAGEMENTCOUNT==1301
                showFragment(BaseConstant.STAFFTAKE_COUNT);
                break;
            case R.id.tv_ftp_car:    //车辆 fragment -- TAKEPHOTOFRAGEMENTCOUNT==1302
                showFragment(BaseConstant.CARTAKE_COUNT);
                break;
        }
    }

    //人物拍摄 fragment
    private void showStaffTakeFragment() {
        // Uses the activity's fragment manager, not the child manager, so the children are tagged
        // and looked up in the activity's scope.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //通过Tag查找Fragment
        staffTakeFragment = (StaffTakeFragment) fragmentManager.findFragmentByTag(BaseConstant.STAFFTAKEFRAGMENT);
        //屏幕上显示相应的Fragment
        hideTab(transaction);
        // A new child is added with its tag so the next lookup finds it; an existing one is only
        // shown.
        if (staffTakeFragment == null) {
            staffTakeFragment = new StaffTakeFragment();
            transaction.add(R.id.rl_ftp, staffTakeFragment, BaseConstant.STAFFTAKEFRAGMENT);
        } else {
            transaction.show(staffTakeFragment);
        }
        //替换当前fragment
        atPresentFragment = staffTakeFragment;
        // commit is asynchronous, so the child appears once the transaction runs on the main
        // thread.
        transaction.commit();
    }

    //车辆拍摄 fragment
    private void showCarTakeFragment() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //通过Tag查找Fragment
        carTakeFragment = (CarTakeFragment) fragmentManager.findFragmentByTag(BaseConstant.CARTAKEFRAGMENT);
        //屏幕上显示相应的Fragment
        hideTab(transaction);
        if (carTakeFragment == null) {
            carTakeFragment = new CarTakeFragment();
            transaction.add(R.id.rl_ftp, carTakeFragment, BaseConstant.CARTAKEFRAGMENT);
        } else {
            transaction.show(carTakeFragment);
        }
        //替换当前fragment
        atPresentFragment = carTakeFragment;
        transaction.commit();
    }

    //隐藏已有的fragment
    private void hideTab(FragmentTransaction transaction) {
        // A child that has not been created yet is null and has nothing to hide.
        if (staffTakeFragment != null) {
            transaction.hide(staffTakeFragment);
        }
        if (carTakeFragment != null) {
            transaction.hide(carTakeFragment);
        }
    }

    //fragment切换效果
    private void showFragment(int count) {
        // Stored in a static field, so the choice outlives this fragment and is read back by
        // initView and onResume.
        BaseConstant.TAKEPHOTOFRAGEMENTCOUNT = count;
        // Both tabs are reset to the unselected look first, and the switch below highlights only
        // the chosen one. For example, STAFFTAKE_COUNT leaves the car tab unselected and turns the
        // staff tab white on a filled background.
        tv_ftp_staff.setTextColor(getResources().getColor(R.color.black1));
        tv_ftp_staff.setBackgroundResource(R.drawable.line_blue1_lift3);
        tv_ftp_car.setTextColor(getResources().getColor(R.color.black1));
        tv_ftp_car.setBackgroundResource(R.drawable.line_blue1_right3);

        // A value that matches neither constant leaves both tabs unselected and shows no child.
        switch (BaseConstant.TAKEPHOTOFRAGEMENTCOUNT){
            case BaseConstant.STAFFTAKE_COUNT:   //人物
                tv_ftp_staff.setTextColor(getResources().getColor(R.color.white));
                tv_ftp_staff.setBackgroundResource(R.drawable.bg_blue1_lift3);
                showStaffTakeFragment();
                break;
            case BaseConstant.CARTAKE_COUNT:  //车辆
                tv_ftp_car.setTextColor(getResources().getColor(R.color.white));
                tv_ftp_car.setBackgroundResource(R.drawable.bg_blue1_right3);
                showCarTakeFragment();
                break;
        }
    }
}

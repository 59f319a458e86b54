/*
 * Hosts two child panels, one for staff and one for vehicles, in the container rl_fcp and switches
 * between them with two tab labels. The chosen tab is kept in the shared static
 * BaseConstant.CALLPOLICEFRAGEMENTCOUNT, so initView and onResume both reopen whichever tab was
 * last selected. Panels are added to the activity's fragment manager under fixed tags and looked
 * up by tag first, so a panel that already exists is shown again rather than added twice. With no
 * network at startup the main layout is hidden, and onResume loads a panel later if none was
 * shown.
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
import com.velsatra.smartvillage.base.BaseParams;
import com.velsatra.smartvillage.fragment.callpolice.CarCallPloiceFragment;
import com.velsatra.smartvillage.fragment.callpolice.StaffCallPloiceFragment;

public class CallPoliceFragment extends BaseFragment {

    @BindView(R.id.tv_fcp_car)
    TextView tv_fcp_car;
    @BindView(R.id.tv_fcp_staff)
    TextView tv_fcp_staff;
    @BindView(R.id.ll_fcp_main)
    LinearLayout ll_fcp_main;

    /**
     * Stays null until a panel has been shown; onResume reads null as "nothing loaded yet", for
     * example after an offline start.
     */
    private BaseFragment baseFragment;
    private StaffCallPloiceFragment staffCallPloiceFragment;
    private CarCallPloiceFragment carCallPloiceFragment;
    /**
     * Set by initView so that onResume only touches the bound views and fragments once the layout
     * exists.
     */
    private boolean isViewInitialized = false;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_call_police;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        isViewInitialized = true;
        if (isConnectInternet()) {
            // If the stored count matches neither tab constant, showFragment only resets the tab
            // styling and no panel appears.
            showFragment(BaseConstant.CALLPOLICEFRAGEMENTCOUNT);
        } else {
            ll_fcp_main.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_fcp_car, R.id.tv_fcp_staff})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tv_fcp_car:
                showFragment(BaseConstant.CARCALLPLOICE_COUNT);
                break;
            case R.id.tv_fcp_staff:
                showFragment(BaseConstant.STAFFCALLPLOICE_COUNT);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Retries the first load, for example when initView ran offline; once a panel has been
        // shown, baseFragment is non-null and this is skipped.
        if ((baseFragment == null) && isViewInitialized) {
            if (isConnectInternet()) {
                ll_fcp_main.setVisibility(View.VISIBLE);
                showFragment(BaseConstant.CALLPOLICEFRAGEMENTCOUNT);
            }
        }
    }

    /**
     * 显示人员
     */
    private void showStaffCallPloiceFragment() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Looking the panel up by tag reuses any instance already added under this tag instead of
        // creating a duplicate.
        staffCallPloiceFragment = (StaffCallPloiceFragment) fm.findFragmentByTag(BaseConstant.STAFFCALLPLOICEFRAGMENT);
        // Hides every panel the fields hold, including this one when it was found, so the show or
        // add below leaves only this panel visible once committed.
        hideTab(transaction);
        if (staffCallPloiceFragment == null) {
            staffCallPloiceFragment = new StaffCallPloiceFragment();
            transaction.add(R.id.rl_fcp, staffCallPloiceFragment, BaseConstant.STAFFCALLPLOICEFRAGMENT);
        } else {
            transaction.show(staffCallPloiceFragment);
        }
        baseFragment = staffCallPloiceFragment;
        transaction.commit();
        // Static flag set on every show; nothing here resets it.
        BaseParams.isStaffCallPloiceFragment = true;
    }

    /**
     * 显示车辆
     */
    private void showCarCallPloiceFragment() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Same lookup, hide and show-or-add sequence as the staff panel, under the car tag.
        carCallPloiceFragment = (CarCallPloiceFragment) fm.findFragmentByTag(BaseConstant.CARCALLPLOICEFRAGMENT);
        hideTab(transaction);
        if (carCallPloiceFragment == null) {
            carCallPloiceFragment = new CarCallPloiceFragment();
            transaction.add(R.id.rl_fcp, carCallPloiceFragment, BaseConstant.CARCALLPLOICEFRAGMENT);
        } else {
            transaction.show(carCallPloiceFragment);
        }
        baseFragment = carCallPloiceFragment;
        transaction.commit();
        BaseParams.isCarCallPloiceFragment = true;
    }

    /**
     * 隐藏Tab
     */
    private void hideTab(FragmentTransaction transaction) {
        if (staffCallPloiceFragment != null) {
            transaction.hide(staffCallPloiceFragment);
        }
        if (carCallPloiceFragment != null) {
            transaction.hide(carCallPloiceFragment);
        }
    }

    /**
     * 显示Fragment
     */
    private void showFragment(int count) {
        // Writing the selection back to the shared static field is what lets initView and onResume
        // restore this tab later.
        BaseConstant.CALLPOLICEFRAGEMENTCOUNT = count;
        // Both tabs are first reset to black text on outlined backgrounds; the matching case then
        // repaints only the selected tab white on a filled background.
        tv_fcp_staff.setTextColor(getResources().getColor(R.color.black1));
        tv_fcp_staff.setBackgroundResource(R.drawable.line_blue1_lift3);
        tv_fcp_car.setTextColor(getResources().getColor(R.color.black1));
        tv_fcp_car.setBackgroundResource(R.drawable.line_blue1_right3);
        switch (count) {
            case BaseConstant.STAFFCALLPLOICE_COUNT:
                tv_fcp_staff.setTextColor(getResources().getColor(R.color.white));
                tv_fcp_staff.setBackgroundResource(R.drawable.bg_blue1_lift3);
                showStaffCallPloiceFragment();
                break;
            case BaseConstant.CARCALLPLOICE_COUNT:
                tv_fcp_car.setTextColor(getResources().getColor(R.color.white));
                tv_fcp_car.setBackgroundResource(R.drawable.bg_blue1_right3);
                showCarCallPloiceFragment();
                break;

        }
    }
}

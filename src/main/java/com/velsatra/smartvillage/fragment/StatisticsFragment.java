/*
 * Shows statistics in three tabs (staff, vehicles and equipment), each a child fragment placed in
 * rl_fs, with one visible at a time. initView reads the cached user and writes the village title.
 * When online, it opens the tab stored in the static BaseConstant.STATISTICESFRAGEMENTCOUNT, so
 * the last chosen tab comes back. Tab clicks go through showFragment, which restyles the three tab
 * labels and hides or shows the fragments in one transaction. Choosing villages in the popup saves
 * them to BaseParams, rewrites the title and calls onResume on the current tab so it can reload
 * for the new selection.
 */
package com.velsatra.smartvillage.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.base.BaseConstant;
import com.velsatra.smartvillage.base.BaseFragment;
import com.velsatra.smartvillage.base.BaseParams;
import com.velsatra.smartvillage.fragment.statistics.EquipmentFragment;
import com.velsatra.smartvillage.fragment.statistics.StaffFragment;
import com.velsatra.smartvillage.fragment.statistics.VehicleFragment;
import com.velsatra.smartvillage.mvp.bean.SysUserModel;
import com.velsatra.smartvillage.mvp.bean.Village;
import com.velsatra.smartvillage.utils.Manager;
import com.velsatra.smartvillage.utils.ObjectAnimatorUtil;
import com.velsatra.smartvillage.view.SelectVillageWindow;
import com.velsatra.smartvillage.view.dialog.adapter.bean.VillageBean;

import java.util.ArrayList;
import java.util.List;

public class StatisticsFragment extends BaseFragment {
    @BindView(R.id.tv_fs_staff)
    TextView tv_fs_staff;
    @BindView(R.id.tv_fs_vehicle)
    TextView tv_fs_vehicle;
    @BindView(R.id.tv_fs_equipment)
    TextView tv_fs_equipment;
    @BindView(R.id.tv_fs_select_village)
    TextView tv_fs_select_village;
    @BindView(R.id.iv_fs)
    ImageView iv_fs;
    @BindView(R.id.v_fs)
    View v_fs;
    @BindView(R.id.ll_fs_main)
    LinearLayout ll_fs_main;
    /**
     * Filled by tag lookup or creation when each tab is first shown. hideTab hides whichever of
     * these are non-null.
     */
    private StaffFragment staffFragment;
    private VehicleFragment vehicleFragment;
    private EquipmentFragment equipmentFragment;
    /**
     * 始终保存的是当前的视图
     */
    private BaseFragment atPresentFragment;
    /**
     * Cached user, read in initView. It supplies the village total and the popup's village list.
     */
    private SysUserModel sysUserModel;


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_statistics;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        sysUserModel = Manager.getUserInfo(mContext);
        updateTitle(sysUserModel.getVillageAllCount());
        // When offline, the main layout is hidden and no tab is created, so atPresentFragment
        // stays null.
        if (isConnectInternet()) {
            showFragment(BaseConstant.STATISTICESFRAGEMENTCOUNT);
        } else {
            ll_fs_main.setVisibility(View.GONE);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @OnClick({R.id.tv_fs_staff, R.id.tv_fs_vehicle, R.id.tv_fs_equipment, R.id.tv_fs_select_village})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tv_fs_staff://劳务人员
                showFragment(BaseConstant.SSTATISTICES_STAFF_COUNT);
                break;
            case R.id.tv_fs_vehicle:
                showFragment(BaseConstant.SSTATISTICES_VEHICLE_COUNT);
                break;
            case R.id.tv_fs_equipment:
                showFragment(BaseConstant.SSTATISTICES_EQUIPMENT_COUNT);
                break;
            case R.id.tv_fs_select_village:
                // The arrow turns up as the popup opens, and windowDismiss turns it back down.
                ObjectAnimatorUtil.downToUp(iv_fs);
                showSelectVillageDialog();
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void showSelectVillageDialog() {
        // Each Village is copied into a VillageBean with its id as a string, the type the popup
        // takes.
        List<Village> list = sysUserModel.getVillages();
        List<VillageBean> listCommon = new ArrayList<>();
        for (Village village : list) {
            VillageBean villageBean = new VillageBean();
            villageBean.setId(village.getId() + "");
            villageBean.setName(village.getName());
            listCommon.add(villageBean);
        }
        // The popup opens at v_fs, offset by the title's height and titled for choosing villages.
        // The stored selection is passed in.
        new SelectVillageWindow(mContext, listCommon, new SelectVillageWindow.SelectVillageDialogListener() {
            @Override
            public void listener(List<VillageBean> villageBeans) {
                // Confirmed choices are stored first, so updateTitle and the resumed tab both read
                // the new selection.
                BaseParams.addSelectedVillages(mContext, villageBeans);
                updateTitle(sysUserModel.getVillageAllCount());
                atPresentFragment.onResume();
            }

            @Override
            public void windowDismiss() {
                ObjectAnimatorUtil.upToDown(iv_fs);
            }
        }).showWindow(v_fs, tv_fs_select_village.getHeight(), "选择行政村", BaseParams.getSelectedVillages(mContext), false);
    }

    @Override
    public void onResume() {
        // The check is needed because no tab exists before the first showFragment, or at all when
        // offline. The current tab refreshes before this fragment's own resume.
        if (atPresentFragment != null) {
            atPresentFragment.onResume();
        }
        super.onResume();
    }

    private void updateTitle(int villageCount) {
        // Raw list of the stored selection, read back as VillageBean below.
        List list = BaseParams.getSelectedVillages(mContext);
        // Full-coverage case: the centre name is shown when the user's village total does not
        // exceed Manager's id count and either nothing or every id is selected.
        if (villageCount <= Manager.getVillageIds(mContext).size()) {
            if (list.size() == 0 || list.size() == Manager.getVillageIds(mContext).size()) {
                tv_fs_select_village.setText("示例镇综合治理中心");
                return;
            }
        }
        // Otherwise the label is a first name plus a count. With 2 of 5 villages selected it reads
        // "A...(2)". With none selected it falls back to the user's own list, for example
        // "A...(5)". A single village shows just its name.
        String all = "...(" + list.size() + ")";
        if (list.size() == 0) {
            all = "...(" + sysUserModel.getVillages().size() + ")";
            tv_fs_select_village.setText((sysUserModel.getVillages().get(0).getName() + (sysUserModel.getVillages().size() > 1 ? all : "")));
        } else {
            tv_fs_select_village.setText(((VillageBean) list.get(0)).getName() + (list.size() > 1 ? all : ""));
        }
    }

    private void showStaffFragment() {
        // The activity's fragment manager is used, not a child manager, so the tag lookup finds an
        // instance already held there instead of adding a duplicate.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction beginTransation = fragmentManager.beginTransaction();
        staffFragment = (StaffFragment) fragmentManager.findFragmentByTag(BaseConstant.STAFFFRAGMENT);
        // All known tabs are hidden in the same transaction before the chosen one is added or
        // shown.
        hideTab(beginTransation);
        if (staffFragment == null) {
            staffFragment = new StaffFragment();
            beginTransation.add(R.id.rl_fs, staffFragment, BaseConstant.STAFFFRAGMENT);
        } else {
            beginTransation.show(staffFragment);
        }
        // onResume is called directly so the tab refreshes its data each time it is selected. The
        // transaction is committed afterwards.
        atPresentFragment = staffFragment;
        atPresentFragment.onResume();
        beginTransation.commit();
    }

    private void showVehicleFragment() {
        // Same steps as showStaffFragment, using the vehicle tag and field.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction beginTransation = fragmentManager.beginTransaction();
        vehicleFragment = (VehicleFragment) fragmentManager.findFragmentByTag(BaseConstant.VEHICLEFRAGMENTVIEW);
        hideTab(beginTransation);
        if (vehicleFragment == null) {
            vehicleFragment = new VehicleFragment();
            beginTransation.add(R.id.rl_fs, vehicleFragment, BaseConstant.VEHICLEFRAGMENTVIEW);
        } else {
            beginTransation.show(vehicleFragment);
        }
        atPresentFragment = vehicleFragment;
        atPresentFragment.onResume();
        beginTransation.commit();
    }

    private void showEquipmentFragment() {
        // Same steps again, using the equipment tag and field.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction beginTransation = fragmentManager.beginTransaction();
        equipmentFragment = (EquipmentFragment) fragmentManager.findFragmentByTag(BaseConstant.EQUIPMENTFRAGMENT);
        hideTab(beginTransation);
        if (equipmentFragment == null) {
            equipmentFragment = new EquipmentFragment();
            beginTransation.add(R.id.rl_fs, equipmentFragment, BaseConstant.EQUIPMENTFRAGMENT);
        } else {
            beginTransation.show(equipmentFragment);
        }
        atPresentFragment = equipmentFragment;
        atPresentFragment.onResume();
        beginTransation.commit();
    }

    /**
     * Fields that are still null are skipped, so only tabs created or found earlier are hidden.
     */
    private void hideTab(FragmentTransaction beginTransation) {
        if (staffFragment != null) {
            beginTransation.hide(staffFragment);
        }
        if (vehicleFragment != null) {
            beginTransation.hide(vehicleFragment);
        }
        if (equipmentFragment != null) {
            beginTransation.hide(equipmentFragment);
        }
    }

    private void showFragment(int what) {
        // The choice is stored in a static field so the next initView reopens this tab.
        BaseConstant.STATISTICESFRAGEMENTCOUNT = what;
        // All three labels are reset to the unselected look, then the chosen one is restyled. The
        // outer labels use left- and right-rounded backgrounds.
        tv_fs_staff.setTextColor(getResources().getColor(R.color.black1));
        tv_fs_staff.setBackgroundResource(R.drawable.line_blue1_lift3);
        tv_fs_vehicle.setTextColor(getResources().getColor(R.color.black1));
        tv_fs_vehicle.setBackgroundResource(R.drawable.line_blue1);
        tv_fs_equipment.setTextColor(getResources().getColor(R.color.black1));
        tv_fs_equipment.setBackgroundResource(R.drawable.line_blue1_right3);
        // An id that matches no case leaves every tab unselected and shows no fragment.
        switch (what) {
            case BaseConstant.SSTATISTICES_STAFF_COUNT:
                tv_fs_staff.setTextColor(getResources().getColor(R.color.white));
                tv_fs_staff.setBackgroundResource(R.drawable.bg_blue1_lift3);
                showStaffFragment();
                break;
            case BaseConstant.SSTATISTICES_VEHICLE_COUNT:
                tv_fs_vehicle.setTextColor(getResources().getColor(R.color.white));
                tv_fs_vehicle.setBackgroundResource(R.drawable.bg_blue1);
                showVehicleFragment();
                break;
            case BaseConstant.SSTATISTICES_EQUIPMENT_COUNT:
                tv_fs_equipment.setTextColor(getResources().getColor(R.color.white));
                tv_fs_equipment.setBackgroundResource(R.drawable.bg_blue1_right3);
                showEquipmentFragment();
                break;
        }
    }
}

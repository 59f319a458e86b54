/*
 * Holds process-wide static state shared by every caller: screen flags, an alarm counter, and two
 * lazily created string lists for staff and cars. Village selection is not stored here. It is read
 * and written through Manager with a Context. getSelectedVillageIds turns the selection into a
 * single string with StringUtil.listToString and falls back to all known village ids when nothing
 * is selected.
 */
package com.velsatra.smartvillage.base;

import android.content.Context;

import com.velsatra.smartvillage.utils.Manager;
import com.velsatra.smartvillage.utils.StringUtil;
import com.velsatra.smartvillage.view.dialog.adapter.bean.VillageBean;

import java.util.ArrayList;
import java.util.List;

public class BaseParams {
    public static boolean isShowMainActivity = false;//是否显示主界面
    public static boolean isCarCallPloiceFragment = false;//首页是否显示警务站车辆呼叫界面
    public static boolean isStaffCallPloiceFragment = false;
    public static int alarmCount = 0;
    private static List<String> villages;
    private static List<String> newStaffList;
    private static List<String> newCarList;

    /**
     * 当选中的小区列表为空时，传递全部小区id
     * 如果不为空，则传递选中的小区id
     */
    public static String getSelectedVillageIds(Context context) {
        List<String> list = new ArrayList<>();
        List<VillageBean> datas = Manager.getSelectedVillages(context);
        // Only the ids are kept. For example, selections with ids "3" and "7" yield the list
        // ["3","7"].
        for (VillageBean v : datas) {
            list.add(v.getId());
        }
        // An empty selection means all villages, so Manager.getVillageIds supplies the ids
        // instead.
        if (list.size() == 0) {
            return StringUtil.listToString(Manager.getVillageIds(context));
        } else {
            return StringUtil.listToString(list);
        }
    }

    public static void addSelectedVillages(Context context, List<VillageBean> villages) {
        Manager.setSelectedVillages(context, villages);
    }

    public static List<VillageBean> getSelectedVillages(Context context) {
        return Manager.getSelectedVillages(context);
    }

    /**
     * 获取员工列表
     */
    public static List<String> getNewStaffList() {
        // Returns the live shared list rather than a copy, so changes a caller makes are seen by
        // every other caller.
        if (newStaffList == null) {
            newStaffList = new ArrayList<>();
        }
        return newStaffList;
    }

    public static void addNewStaffList(String staff) {
        if (newStaffList == null) {
            newStaffList = new ArrayList<>();
        }
        // Duplicates are allowed, so adding the same staff string twice stores it twice.
        newStaffList.add(staff);
    }

    public static void removeNewStaffList(String staff) {
        if (newStaffList == null) {
            newStaffList = new ArrayList<>();
        }
        // List.remove(Object) drops only the first equal entry, so one of two duplicates remains.
        newStaffList.remove(staff);
    }

    public static void clearNewStaffList() {
        if (newStaffList == null) {
            newStaffList = new ArrayList<>();
        }
        newStaffList.clear();
    }

    /**
     * 获取车辆列表
     */
    public static List<String> getNewCarList() {
        if (newCarList == null) {
            newCarList = new ArrayList<>();
        }
        // Same live-list contract as getNewStaffList: callers mutate the shared car list directly.
        return newCarList;
    }

    public static void addNewCarList(String car) {
        if (newCarList == null) {
            newCarList = new ArrayList<>();
        }
        newCarList.add(car);
    }

    public static void removeNewCarList(String car) {
        if (newCarList == null) {
            newCarList = new ArrayList<>();
        }
        // Removes only the first matching car string.
        newCarList.remove(car);
    }

    public static void clearNewCarList() {
        if (newCarList == null) {
            newCarList = new ArrayList<>();
        }
        newCarList.clear();
    }
}

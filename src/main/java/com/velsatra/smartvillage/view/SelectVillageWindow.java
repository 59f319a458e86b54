/*
 * Shows a popup in which the user picks villages from a grid, then sends the chosen list back
 * through SelectVillageDialogListener. showWindow builds the popup, marks the default villages as
 * selected, and wires the adapter callback and onClick so that selectVillages and the select-all
 * checkbox stay in step. The beans in the caller's list are changed in place through setClickable.
 * Confirming with at least one village calls listener() and then closes the popup, and every
 * dismissal calls windowDismiss and resets the status bar to white with a light style.
 */
package com.velsatra.smartvillage.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.utils.LogUtils;
import com.velsatra.smartvillage.utils.StatusBarUtil;
import com.velsatra.smartvillage.utils.WindowUtil;
import com.velsatra.smartvillage.view.dialog.adapter.VillagesAdapter;
import com.velsatra.smartvillage.view.dialog.adapter.bean.VillageBean;

import java.util.ArrayList;
import java.util.List;

public class SelectVillageWindow implements View.OnClickListener{
    private SelectVillageDialogListener listener;
    private Activity mActivity;
    private CheckBox cb_wsv_all ;
    private LinearLayout ll_wsv_all;
    private VillagesAdapter adapter;
    private List<VillageBean> villageBeanList;
    /**
     * Holds the currently selected beans. Comparing its size with villageBeanList decides the
     * select-all state, which assumes each bean appears here at most once.
     */
    private List<VillageBean> selectVillages;

    private PopupWindow popupWindow;

    public SelectVillageWindow(Activity mActivity, List<VillageBean> villageBeanList , SelectVillageDialogListener listener) {
        this.mActivity=mActivity;
        this.listener=listener;
        this.villageBeanList = villageBeanList;
        // showWindow clears this list and fills it from the default selection.
        selectVillages = new ArrayList<>();
    }

    /**
     * Must be called before onClick can run, because it creates the checkbox, the adapter and the
     * popupWindow that onClick uses. Each call builds a new layout and popup.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void showWindow(View view, int statusBar_h, String title, List<VillageBean> defaultList, boolean fillScreen){
        LayoutInflater layoutInflater =(LayoutInflater)mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.window_select_village, null, false);


        TextView tv_title=layout.findViewById(R.id.tv_wsv_title);
        tv_title.setText(title);

        ImageView iv_close=layout.findViewById(R.id.iv_wsv_close);
        iv_close.setOnClickListener(this);

        MyGridView gridView = layout.findViewById(R.id.mgv_wsv);

         cb_wsv_all = layout.findViewById(R.id.cb_wsv_all);
         ll_wsv_all = layout.findViewById(R.id.ll_wsv_all);

        cb_wsv_all.setOnClickListener(this);
        ll_wsv_all.setOnClickListener(this);

        View bt_wsv = layout.findViewById(R.id.bt_wsv);
        bt_wsv.setOnClickListener(this);

        List<VillageBean> defaultSelect = defaultList;
        // A null or empty default list selects every village.
        if (defaultSelect==null||defaultSelect.size()==0){
            defaultSelect = villageBeanList;
        }

        // Matches by id. A bean is added once, however many default entries match it, and beans
        // with no match keep their current clickable flag.
        selectVillages.clear();
        for (int i = 0; i < villageBeanList.size(); i++) {
            for (VillageBean village: defaultSelect) {//选中的村子
                if (village.getId().equals(villageBeanList.get(i).getId())){
                    villageBeanList.get(i).setClickable(true);
                    selectVillages.add(villageBeanList.get(i));
                    break;
                }
            }
        }

        // The select-all box starts checked only when every village matched a default entry.
        if (villageBeanList.size()==selectVillages.size()){
            cb_wsv_all.setChecked(true);
        }else {
            cb_wsv_all.setChecked(false);

        }

        adapter = new VillagesAdapter(mActivity, villageBeanList, new VillagesAdapter.VillagesAdapterListener() {
            @Override
            public void itemClick(boolean isCheck, VillageBean item) {
                // Keeps the selection list and the select-all box in step with each tap on a grid
                // item: a full list checks the box and anything less unchecks it.
                if (isCheck){
                    selectVillages.add(item);
                }else {
                    selectVillages.remove(item);
                }

                if (selectVillages.size()==villageBeanList.size()){
                    cb_wsv_all.setChecked(true);
                }else {
                    cb_wsv_all.setChecked(false);

                }
            }
        });
        gridView.setAdapter(adapter);

        RelativeLayout rl_wsv = layout.findViewById(R.id.rl_wsv);
        rl_wsv.setOnClickListener(this);

        if (fillScreen){
            rl_wsv.setGravity(Gravity.BOTTOM);
            // The last argument makes the popup focusable. In full-screen mode the status bar is
            // darkened, and the dismiss listener below restores it.
            popupWindow= new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true);
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            StatusBarUtil.setColor(mActivity, mActivity.getResources().getColor(R.color.dialog_title_blake), 0);
            StatusBarUtil.setLightStatusBar(mActivity,false);
        }else {
            iv_close.setVisibility(View.GONE);
            // Fits the popup into the space below the anchor view. Example: a screen of 2000 px,
            // statusBar_h of 100, a status bar of 60 and an anchor of 120 px leave 1720 px, or
            // 1590 px if a 130 px navigation bar is showing.
            int mScreenHeight =  WindowUtil.getFullActivityHeight(mActivity);
            LogUtils.e("屏幕总高度 :"+mScreenHeight);
            int windowHeight = mScreenHeight - statusBar_h-StatusBarUtil.getStatusBarHeight(mActivity)-view.getHeight();
            LogUtils.e("屏幕减去控件以及导航栏高度:"+windowHeight);
            if (WindowUtil.checkNavigationBarShow(mActivity,mActivity.getWindow())){
                windowHeight = windowHeight-WindowUtil.getNavigationBarHeight(mActivity);
                LogUtils.e("屏幕减去底部导航栏高度:"+windowHeight);
            }
            popupWindow= new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, windowHeight,true);
            popupWindow.showAsDropDown(view);

        }

        // Runs on every dismissal, including the one after a confirm, so windowDismiss always
        // follows listener() in that path.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                listener.windowDismiss();
                StatusBarUtil.setColor(mActivity, mActivity.getResources().getColor(R.color.white),0);
                StatusBarUtil.setLightStatusBar(mActivity,true);

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_wsv_close:
            case R.id.rl_wsv://关闭窗口
                popupWindow.dismiss();
                break;

            // There is no break here on purpose: tapping the row flips the checkbox and then falls
            // into the checkbox case. A tap on the checkbox itself has already flipped its state
            // before onClick runs.
            case R.id.ll_wsv_all:
                cb_wsv_all.setChecked(!cb_wsv_all.isChecked());
            case R.id.cb_wsv_all:
                if (!selectVillages.isEmpty()){
                    selectVillages.clear();
                }

                // Unchecked means every bean is made unclickable and the selection stays empty;
                // checked means every bean is made clickable and added, so the selection holds the
                // whole list.
                if (!cb_wsv_all.isChecked()){
                    for (int i = 0; i < villageBeanList.size(); i++) {
                        villageBeanList.get(i).setClickable(false);
                        selectVillages.remove(villageBeanList.get(i).getId());
                    }
                }else {
                    for (int i = 0; i < villageBeanList.size(); i++) {
                        villageBeanList.get(i).setClickable(true);
                        selectVillages.add(villageBeanList.get(i));
                    }
                }
                // Pushes the changed clickable flags to the grid so that every cell redraws its
                // state.
                adapter.updateDate(villageBeanList);
                adapter.notifyDataSetChanged();
                break;
            case R.id.bt_wsv://确定选中
                // Confirming with nothing selected shows a toast and leaves the popup open.
                if (selectVillages.size()==0){
                    Toast.makeText(mActivity,"至少选择一个村子",Toast.LENGTH_LONG).show();
                    return;
                }
                // Passes the live selectVillages list itself, not a copy, so later changes in this
                // window affect the list the receiver holds.
                listener.listener(selectVillages);
                popupWindow.dismiss();
                break;

        }
    }


    public interface SelectVillageDialogListener{
        void listener(List<VillageBean> selectVillage);
        void windowDismiss();
    }
}

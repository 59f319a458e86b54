/*
 * Gathers picture-search criteria (picture data, start and end time, selected villages and a
 * similarity value), checks them, and hands them to the fragment. The village selection starts as
 * every village of the stored user and is narrowed through SelectVillageWindow. Times come from
 * TimeSelectorView. submitImage validates the criteria before the presenter uploads the picture.
 * success then passes the returned path and all criteria to fragment.refreshUi. setTextValue fills
 * preset demo criteria. getTestValue uses it and calls success directly with a demo URL, flagged
 * by isTest, so no upload request is made.
 */
package com.velsatra.smartvillage.mvp.views.fragment;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.liangmutian.mypicker.timeselector.TimeSelectorView;
import com.example.liangmutian.mypicker.timeselector.listener.OnTimeSelectListener;
import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.fragment.SearchPictureFragment;
import com.velsatra.smartvillage.mvp.IView;
import com.velsatra.smartvillage.mvp.bean.SysUserModel;
import com.velsatra.smartvillage.mvp.bean.Village;
import com.velsatra.smartvillage.mvp.presenter.fragment.SearchPictureFragmentPresenter;
import com.velsatra.smartvillage.utils.DateUtil;
import com.velsatra.smartvillage.utils.Manager;
import com.velsatra.smartvillage.utils.StatusBarUtil;
import com.velsatra.smartvillage.utils.StringUtil;
import com.velsatra.smartvillage.utils.UrlUtil;
import com.velsatra.smartvillage.view.SelectVillageWindow;
import com.velsatra.smartvillage.view.dialog.adapter.bean.VillageBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SearchPictureFragmentView implements IView {
    private SearchPictureFragment fragment;
    private SearchPictureFragmentPresenter presenter;
    /**
     * A value of 0 means "not chosen yet". submitImage rejects a search while either bound is
     * still 0.
     */
    private long startTime = 0,endTime=0;
    private List<VillageBean> selectVillages;
    private List<Village> villageList;
    private String progress;
    private SysUserModel sysUserModel;
    /**
     * Set true only by getTestValue and cleared by submitImage. It is forwarded to refreshUi so
     * the fragment can tell demo results from real ones.
     */
    private boolean isTest=false;

    /**
     * By default every village of the stored user is selected, so the village check in submitImage
     * passes unless the user clears the selection or has no villages.
     */
    public SearchPictureFragmentView(SearchPictureFragment fragment,long startTime,long endTime) {
        this.fragment = fragment;
        this.startTime=startTime;
        this.endTime=endTime;
        presenter=new SearchPictureFragmentPresenter(this, this.fragment.mContext);
        sysUserModel= Manager.getUserInfo(this.fragment.mContext);
        villageList = sysUserModel.getVillages();
        selectVillages=new ArrayList<>();
        for (Village village:villageList){
            VillageBean bean=new VillageBean();
            bean.setId(village.getId()+"");
            bean.setName(village.getName());
            selectVillages.add(bean);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void showSelectVillageDialog(TextView tv_selectedVillage) {
        // A fresh candidate list is built on each opening. The current selectVillages is passed
        // separately as the initial checked set.
        List<VillageBean> list=new ArrayList<>();
        for (Village village:villageList){
            VillageBean bean=new VillageBean();
            bean.setId(village.getId()+"");
            bean.setName(village.getName());
            list.add(bean);
        }
        SelectVillageWindow mWindow = new SelectVillageWindow(fragment.mContext, list, new SelectVillageWindow.SelectVillageDialogListener() {
            @Override
            public void listener(List<VillageBean> villageBeanList) {
                StatusBarUtil.setColor(fragment.mContext, fragment.getResources().getColor(R.color.white), 0);
                StatusBarUtil.setLightStatusBar(fragment.mContext, true);
                // If the user's total village count is no more than the number of stored village
                // ids, and every listed village was picked, the selection becomes the full list.
                // In that case the label shows a fixed town name instead of a count.
                if (sysUserModel.getVillageAllCount()<= Manager.getVillageIds(fragment.mContext).size()&&list.size()==villageBeanList.size()){
                    selectVillages=list;
                    tv_selectedVillage.setTextColor(fragment.getResources().getColor(R.color.black1));
                    tv_selectedVillage.setText("示例镇");
                }else {
                    String addString = "";
                    selectVillages = new ArrayList<>();
                    List<String> selectVillageList=new ArrayList<>();
                    // The outer loop runs over the candidate list, so the selection keeps the
                    // user's village order, not the order returned by the dialog.
                    for (VillageBean bean1 : list) {
                        for (VillageBean bean : villageBeanList) {
                            if (bean.getId().equals(bean1.getId())) {
                                selectVillageList.add(bean1.getName());
                                selectVillages.add(bean1);
                            }
                        }
                    }
                    if (selectVillageList.size() == 0) {
                        tv_selectedVillage.setTextColor(fragment.getResources().getColor(R.color.gray1));
                        tv_selectedVillage.setText("请选择抓拍点");
                    } else {
                        tv_selectedVillage.setTextColor(fragment.getResources().getColor(R.color.black1));
                        // For example, picking A, B and C gives the label "A...(3)". A single pick
                        // shows just its name.
                        addString = "...(" + selectVillageList.size() + ")";
                        tv_selectedVillage.setText(selectVillageList.get(0) + ((selectVillageList.size() <= 1) ? "" : (addString)));
                    }
                }
            }

            @Override
            public void windowDismiss() {
            }
        });
        mWindow.showWindow(
                fragment.getView(),
                0,
                "选择抓拍点",
                selectVillages,
                true);
    }

    public void selectTime(TextView textview,boolean isStart) {
        // The chosen instant goes into startTime or endTime depending on isStart. No ordering
        // check happens here; submitImage checks it.
        TimeSelectorView timeselectorView = new TimeSelectorView(fragment.mContext, 1001, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                textview.setTextColor(fragment.getResources().getColor(R.color.black1));
                textview.setText(DateUtil.dateToAllTime(date.getTime()));
                if (isStart) {
                    startTime=date.getTime();
                } else {
                    endTime=date.getTime();
                }

            }
        });
        // The picker opens at the current time.
        timeselectorView.showView(new Date());
    }


    /**
     * progress is stored before validation, so even a rejected attempt updates it. Checks run in
     * order: picture present, both times set, end strictly after start (equal times are rejected),
     * at least one village, and a similarity that is not "0". Loading shows only after every check
     * passes.
     */
    public void submitImage(String data,String progress) {
        isTest=false;
        this.progress=progress;
        if (StringUtil.isEmpty(data)) {
            fragment.showToast("请选择图片");
            return;
        } else if (0 == startTime || 0 == endTime) {
            fragment.showToast("请选择开始和结束时间");
            return;
        } else if (endTime <= startTime) {
            fragment.showToast("结束时间要大于开始时间");
            return;
        } else if (selectVillages.size() ==0) {
            fragment.showToast("请选择抓拍点");
            return;
        }else if("0".equals(progress)){
            fragment.showToast("相似度不能为0");
            return;
        }
        fragment.showLoading();
        presenter.submitImage(data);
    }

    /**
     * Loads demo criteria. It needs at least one village, because the label reads
     * villageList.get(0). The selection is reset to all villages and the time range is fixed by
     * parsing two constant strings.
     */
    public void setTextValue(LinearLayout llt_head,ImageView image,TextView tv_selectedVillage,String progress) {
        fragment.showLoading();
        this.progress=progress;
        sysUserModel= Manager.getUserInfo(fragment.mContext);
        villageList = sysUserModel.getVillages();
        selectVillages=new ArrayList<>();
        for (Village village:villageList){
            VillageBean bean=new VillageBean();
            bean.setId(village.getId()+"");
            bean.setName(village.getName());
            selectVillages.add(bean);
        }

        tv_selectedVillage.setTextColor(fragment.getResources().getColor(R.color.black1));
        String addString = "...(" + villageList.size() + ")";
        tv_selectedVillage.setText(villageList.get(0).getName() + ((villageList.size() <= 1) ? "" : (addString)));
        startTime = DateUtil.YYYYMMDDHHmmssToDate("2019-12-01 00:00:00");
        endTime = DateUtil.YYYYMMDDHHmmssToDate("2019-12-31 23:59:59");
        String defaultUrl = UrlUtil.DEMO_PICTURE_URL;
        // The demo picture is loaded into the preview, and the header layout is hidden.
        Glide.with(fragment).load(defaultUrl).into(image);
        llt_head.setVisibility(View.GONE);
        fragment.dismissLoading();
    }

    /**
     * isTest is set before setTextValue runs. success is then called directly with id 0, so
     * refreshUi receives the demo URL and the preset criteria without a presenter request.
     */
    public void getTestValue(LinearLayout llt_head, ImageView image, TextView tv_selectedVillage, String progress) {
        isTest=true;
        setTextValue(llt_head, image, tv_selectedVillage, progress);
        String defaultUrl = UrlUtil.DEMO_PICTURE_URL;
        success(defaultUrl,0);
    }

    @Override
    public void success(Object data, int id) {
        fragment.dismissLoading();
        String path= (String) data;
        fragment.refreshUi(path,startTime,endTime,progress,selectVillages,isTest);
    }

    @Override
    public void failed(String error_msg, String error_code, int id) {
        fragment.dismissLoading();
        fragment.showToast(error_msg);
    }

}

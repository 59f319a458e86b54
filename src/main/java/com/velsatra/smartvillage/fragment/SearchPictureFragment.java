/*
 * Lets the user pick one photo, a time window and a number from a seek bar, then passes them to
 * SearchPictureFragmentView to run a picture search. initView sets the window to the last seven
 * days, holds the seek bar at 1 or more, and writes the village label. The same start and end
 * times go to the view helper, which also runs the time pickers, the village dialog and the
 * submit. A picked photo comes back through onActivityResult and is stored in imagePath, which the
 * inquire click and refreshUi both read. refreshUi packs the final query into a Bundle and opens
 * SearchResultActivity.
 */
package com.velsatra.smartvillage.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.activity.searchpicture.SearchResultActivity;
import com.velsatra.smartvillage.base.BaseConstant;
import com.velsatra.smartvillage.base.BaseFragment;
import com.velsatra.smartvillage.mvp.bean.SysUserModel;
import com.velsatra.smartvillage.mvp.views.fragment.SearchPictureFragmentView;
import com.velsatra.smartvillage.utils.DateUtil;
import com.velsatra.smartvillage.utils.GlideImageLoader;
import com.velsatra.smartvillage.utils.Manager;
import com.velsatra.smartvillage.utils.UrlUtil;
import com.velsatra.smartvillage.view.dialog.adapter.bean.VillageBean;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SearchPictureFragment extends BaseFragment {

    @BindView(R.id.iv_fep_pitch_on)
    ImageView iv_fep_pitch_on;
    @BindView(R.id.ll_fsp_select_picture)
    LinearLayout ll_fsp_select_picture;
    @BindView(R.id.sb_fsp)
    SeekBar sb_fsp;
    @BindView(R.id.tv_fsp_value)
    TextView tv_fsp_value;
    @BindView(R.id.tv_fsp_village_nems)
    TextView tv_fsp_village_nems;
    @BindView(R.id.tv_fsp_startTime)
    TextView tv_fsp_startTime;
    @BindView(R.id.tv_fsp_endTime)
    TextView tv_fsp_endTime;

    /**
     * Shared picker instance, set up once in initView through initImagePicker and partly set again
     * before each launch.
     */
    private ImagePicker imagePicker;
    /**
     * Path or URL of the chosen picture. It is null until the picker returns a picture or a demo
     * button assigns UrlUtil.DEMO_PICTURE_URL.
     */
    private String imagePath;
    /**
     * Last selection returned by the picker, sent back to it under the IMAGES extra on the next
     * launch.
     */
    private ArrayList<ImageItem> images = null;
    /**
     * Helper for the time and village pickers and for the search submit, built in initView with
     * the starting window. Method parameters named view hide this field, so calls go through
     * this.view.
     */
    private SearchPictureFragmentView view;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_search_picture;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // One Date read keeps the end label, the start label and the helper's window exactly seven
        // days apart.
        Date date = new Date();
        tv_fsp_endTime.setText(DateUtil.dateToAllTime(date.getTime()));
        // Seven days in milliseconds is 1000*60*60*24*7 = 604,800,000. That fits in an int before
        // it is subtracted from the long timestamp.
        tv_fsp_startTime.setText(DateUtil.dateToAllTime(date.getTime() - 1000 * 60 * 60 * 24 * 7));
        this.view = new SearchPictureFragmentView(this, date.getTime() - 1000 * 60 * 60 * 24 * 7, date.getTime());
        initImagePicker();
        sb_fsp.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress 0 is pushed back to 1. That fires this listener again with i = 1, so
                // the label never shows 0.
                if (i == 0) {
                    sb_fsp.setProgress(1);
                    tv_fsp_value.setText("1");
                } else {
                    tv_fsp_value.setText("" + i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The cached user supplies both the village total and the village list used for the label
        // below.
        sysUserModel = Manager.getUserInfo(mContext);
        tv_fsp_village_nems.setTextColor(getResources().getColor(R.color.black1));
        // If the user's village total is no larger than the number of ids Manager holds, the town
        // name is shown. Otherwise the label is the first village name, plus "...(n)" when there
        // are several; three villages give "Name...(3)".
        if (sysUserModel.getVillageAllCount() <= Manager.getVillageIds(mContext).size()) {
            tv_fsp_village_nems.setText("示例镇");
        } else {
            String all = "...(" + sysUserModel.getVillages().size() + ")";
            tv_fsp_village_nems.setText(sysUserModel.getVillages().get(0).getName() + (sysUserModel.getVillages().size() <= 1 ? "" : all));
        }
    }

    /**
     * Assigned in initView from Manager.getUserInfo.
     */
    private SysUserModel sysUserModel;

    /**
     * 搜索
     *
     * @param imageUrl
     * @param startTime
     * @param endTime
     * @param progress
     * @param selectVillages
     */
    public void refreshUi(String imageUrl, long startTime, long endTime, String progress, List<VillageBean> selectVillages, boolean isTest) {
        // All search inputs go to SearchResultActivity in one Bundle, and the keys must match what
        // that activity reads. imagePath comes from the field, not from a parameter.
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl", imageUrl);
        bundle.putString("imagePath", imagePath);
        bundle.putLong("startTime", startTime);
        bundle.putLong("endTime", endTime);
        bundle.putString("progress", progress);
        // Bundle stores parcelable lists only as ArrayList, hence the cast. The VillageBean
        // entries must be Parcelable.
        bundle.putParcelableArrayList("selectVillages", (ArrayList<? extends Parcelable>) selectVillages);
        bundle.putBoolean("isTest", isTest);
        startActivity(mContext, SearchResultActivity.class, bundle, false);
    }

    /**
     * ＠description:拍照功能
     */
    private void initImagePicker() {
        // getInstance returns a shared picker, so these settings carry over to later launches from
        // this fragment.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //允许裁剪（单选才有效）
        // Single-select mode with a limit of one means the result list holds at most one item.
        // onActivityResult relies on this when it reads index 0.
        imagePicker.setMultiMode(false);
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(1);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @OnClick({R.id.ll_fsp_startTime, R.id.ll_fsp_endTime, R.id.ll_fsp_take, R.id.bt_fsp_inquire, R.id.ll_fsp_select_picture, R.id.iv_fep_pitch_on, R.id.bt_fsp_getTestValue, R.id.bt_fsp_queryTestValue})
    public void onViewClicked(View view) {
        // Base handling runs for every click before the id switch.
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.ll_fsp_select_picture:
            case R.id.iv_fep_pitch_on:
                // Mode and limit are set again before each launch, because the picker is a shared
                // instance.
                imagePicker.setMultiMode(false);
                ImagePicker.getInstance().setSelectLimit(1);
                Intent intent = new Intent(mContext, ImageGridActivity.class);
                intent.putExtra("IMAGES", images);
                // The picked image comes back to onActivityResult under REQUEST_CODE_SELECT.
                startActivityForResult(intent, BaseConstant.REQUEST_CODE_SELECT);

                break;
            case R.id.ll_fsp_startTime:
                this.view.selectTime(tv_fsp_startTime, true);
                break;
            case R.id.ll_fsp_endTime:
                this.view.selectTime(tv_fsp_endTime, false);
                break;
            case R.id.ll_fsp_take:
                this.view.showSelectVillageDialog(tv_fsp_village_nems);
                break;
            case R.id.bt_fsp_inquire:
                // The seek bar label is the search value, and the listener keeps it at 1 or more.
                String predictno = tv_fsp_value.getText().toString().trim();
                this.view.submitImage(imagePath, predictno);
                break;
            //用来测试的代码 start
            case R.id.bt_fsp_queryTestValue:
                // Demo preset: a fixed picture, a fixed December window and progress 100.
                // setProgress runs the listener at once, so the label read next already holds the
                // new value, capped by the bar's maximum.
                imagePath = UrlUtil.DEMO_PICTURE_URL;
                // Only the labels change here. This method passes no times to the helper.
                tv_fsp_startTime.setText("2019-12-01 00:00:00");
                tv_fsp_endTime.setText("2019-12-31 23:59:59");
                sb_fsp.setProgress(100);
                predictno = tv_fsp_value.getText().toString().trim();
                this.view.getTestValue(ll_fsp_select_picture, iv_fep_pitch_on, tv_fsp_village_nems, predictno);
                break;
            case R.id.bt_fsp_getTestValue:
                // Same preset as the case above, but handed to setTextValue instead of
                // getTestValue.
                imagePath = UrlUtil.DEMO_PICTURE_URL;
                tv_fsp_startTime.setText("2019-12-01 00:00:00");
                tv_fsp_endTime.setText("2019-12-31 23:59:59");
                sb_fsp.setProgress(100);
                predictno = tv_fsp_value.getText().toString().trim();
                this.view.setTextValue(ll_fsp_select_picture, iv_fep_pitch_on, tv_fsp_village_nems, predictno);
                break;
            //用来测试的代码 end
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's result code is handled. Any other result code leaves the screen
        // unchanged.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == BaseConstant.REQUEST_CODE_SELECT) {
                // The picker returns its selection as a serializable list under this key. It
                // replaces the stored list, so the next launch sends it back.
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                //给选择图片做赋值
                if (images.size() == 0) {
                    // An empty selection returns before the placeholder is hidden, leaving the
                    // previous picture and path in place.
                    return;
                }
                // With the single-item limit, index 0 is the only picture. Glide loads it from
                // that path into the preview.
                imagePath = images.get(0).path;
                Glide.with(this).load(imagePath).into(iv_fep_pitch_on);
            }
            // Reached whenever the result code matches, even when data is null or the request code
            // differs, so the select placeholder hides in those cases too.
            ll_fsp_select_picture.setVisibility(View.GONE);
        }
    }
}

/*
 * Shows a face capture next to a locally supplied image, with the capture's similarity, time,
 * place, gender, age group and glasses details. initDate reads both from the intent and loads the
 * two thumbnails with Glide. It also builds the URL list that tapping either thumbnail opens in
 * ImageDialog at a start index.
 */
package com.velsatra.smartvillage.activity.searchpicture;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.base.BaseActivity;
import com.velsatra.smartvillage.base.BaseConstant;
import com.velsatra.smartvillage.mvp.bean.FaceSnapModel;
import com.velsatra.smartvillage.utils.DateUtil;
import com.velsatra.smartvillage.utils.StringUtil;
import com.velsatra.smartvillage.view.dialog.ImageDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片详情
 */
public class ImageMessageActivityView extends BaseActivity {

    @BindView(R.id.iv_aim_image)
    ImageView iv_aim_image;

    @BindView(R.id.iv_aim_take_image)
    ImageView iv_aim_take_image;

    @BindView(R.id.tv_aim_similarity)
    TextView tv_aim_similarity;

    @BindView(R.id.tv_aim_take_time)
    TextView tv_aim_take_time;

    @BindView(R.id.tv_aim_take_address)
    TextView tv_aim_take_address;

    @BindView(R.id.tv_aim_sex)
    TextView tv_aim_sex;

    @BindView(R.id.tv_aim_age)
    TextView tv_aim_age;

    @BindView(R.id.tv_aim_glasses)
    TextView tv_aim_glasses;

    /**
     * Required intent extra: initDate calls its getters without a null check, so the extra must be
     * present.
     */
    private FaceSnapModel faceSnapModel;
    private String imageUrl;
    /**
     * Image URLs for the dialog. Index 0 is the local image; index 1 is the background face URL if
     * set, otherwise the face URL.
     */
    private List<String> list;

    @Override
    public void onCreate() {
        SetContentLayout(R.layout.activity_image_message);
        setTitle("图片信息");
    }

    @Override
    public void initDate(@Nullable Bundle savedInstanceState) {
        list = new ArrayList<>();
        faceSnapModel = (FaceSnapModel) getIntent().getSerializableExtra(BaseConstant.FACESNAPMODEL);
        imageUrl = getIntent().getStringExtra(BaseConstant.LOCALIMAGEURL);
        // Nothing is written to the disk cache. The rectangle drawable shows until a load
        // finishes, and images are center-cropped to fill their views.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.rectangle_bg)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        Glide.with(mActivity).load(imageUrl).apply(requestOptions).into(iv_aim_image);

        Glide.with(mActivity).load(faceSnapModel.getFaceUrl()).apply(requestOptions).into(iv_aim_take_image);

        list.add(imageUrl);
        // Falls back to the face URL when the background face URL is empty, so the list always
        // gets a second entry here.
        if(!StringUtil.isEmpty(faceSnapModel.getBkFaceUrl()))
        list.add(faceSnapModel.getBkFaceUrl());
        else
        list.add(faceSnapModel.getFaceUrl());

        tv_aim_similarity.setText(faceSnapModel.getSimilarity());
        tv_aim_take_time.setText(DateUtil.dateToAllTime(faceSnapModel.getCaptureTimeLong()));
        tv_aim_take_address.setText(faceSnapModel.getAddress());
        tv_aim_sex.setText(faceSnapModel.getGenderName());
        tv_aim_age.setText(faceSnapModel.getAgeGroupName());
        tv_aim_glasses.setText(faceSnapModel.getGlassName());
    }


    @Override
    @OnClick({R.id.iv_aim_image, R.id.iv_aim_take_image})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.iv_aim_image:
                // The local image always opens the dialog at index 0.
                new ImageDialog(mActivity,list,0).show();
                break;
            case R.id.iv_aim_take_image:
                // Opens at index 1, the capture, when the list has a second entry; a single-entry
                // list falls back to index 0.
                if(1 == list.size()) {
                    new ImageDialog(mActivity,list,0).show();
                }else{
                    new ImageDialog(mActivity,list,1).show();
                }
                break;
        }
    }
}

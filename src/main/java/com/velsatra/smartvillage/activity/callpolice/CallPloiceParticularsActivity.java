/*
 * Shows the details of a surveillance alarm, either a person match or a vehicle match, chosen by
 * the state code in the launching intent. initDate reads the matching model from the intent, fills
 * the fields and shows or hides the person and vehicle sections. It also collects up to two image
 * URLs into a list that the full-screen image dialog pages through. The mark-as-read button sends
 * the event id and type to the view helper; refreshUi then hides the button and broadcasts the row
 * position to the list fragment for that alarm kind.
 */
package com.velsatra.smartvillage.activity.callpolice;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.base.BaseActivity;
import com.velsatra.smartvillage.base.BaseConstant;
import com.velsatra.smartvillage.fragment.callpolice.CarCallPloiceFragment;
import com.velsatra.smartvillage.fragment.callpolice.StaffCallPloiceFragment;
import com.velsatra.smartvillage.mvp.bean.CarAlarmModel;
import com.velsatra.smartvillage.mvp.bean.FaceAlarmModel;
import com.velsatra.smartvillage.mvp.views.activity.callpolice.CallPloiceParticularsActivityView;
import com.velsatra.smartvillage.utils.StringUtil;
import com.velsatra.smartvillage.view.dialog.ImageDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 布控报警详情页
 */
public class CallPloiceParticularsActivity extends BaseActivity {

    @BindView(R.id.tv_acpp_takeTime)    //抓拍时间
    TextView tv_acpp_takeTime;
    @BindView(R.id.tv_acpp_takePlace)   //抓拍地点
    TextView tv_acpp_takePlace;
    @BindView(R.id.iv_acpp_image)   //图片
    ImageView iv_acpp_image;
    @BindView(R.id.iv_acpp_image1)   //图片
    ImageView iv_acpp_image1;

    @BindView(R.id.ll_acpp_staff_similarity)   //人员相似度
    LinearLayout ll_acpp_staff_similarity;
    @BindView(R.id.ll_acpp_staff)   //人员
    LinearLayout ll_acpp_staff;
    @BindView(R.id.tv_acpp_staffSimilarity)   //人员相似度
    TextView tv_acpp_staffSimilarity;
    @BindView(R.id.tv_acpp_userName)    //姓名
    TextView tv_acpp_userName;
    @BindView(R.id.tv_acpp_certificateType) //证件类型
    TextView tv_acpp_certificateType;
    @BindView(R.id.tv_acpp_certificateNumber)   //证件号码
    TextView tv_acpp_certificateNumber;

    @BindView(R.id.ll_acpp_car_type)    //报警类型
    LinearLayout ll_acpp_car_type;
    @BindView(R.id.ll_acpp_car_typeName)    //车名
    LinearLayout ll_acpp_car_typeName;
    @BindView(R.id.tv_acpp_plate_number1)   //车牌号
    TextView tv_acpp_plate_number1;

    @BindView(R.id.ll_acpp_car) //车辆
    LinearLayout ll_acpp_car;

    @BindView(R.id.ll_acpp_carSimilarity)   //车辆相似
    LinearLayout ll_acpp_carSimilarity;
    @BindView(R.id.tv_acpp_carSimilarity)   //车辆相似
    TextView tv_acpp_carSimilarity;
    @BindView(R.id.ll_acpp_car_number)  //车牌号
    LinearLayout ll_acpp_car_number;
    @BindView(R.id.tv_acpp_car_number)  //车牌号
    TextView tv_acpp_car_number;
    @BindView(R.id.tv_acpp_car_type)    //布控报警类型
    TextView tv_acpp_car_type;
    @BindView(R.id.tv_acpp_car_typeName)    //车型车名称
    TextView tv_acpp_car_typeName;
    @BindView(R.id.tv_acpp_car_color)   //车辆颜色
    TextView tv_acpp_car_color;
    @BindView(R.id.bt_acpp_hasRead)
    Button bt_acpp_hasRead;
    /**
     * Helper that carries out the mark-as-read request; it is made with this activity, so it can
     * call refreshUi back.
     */
    private CallPloiceParticularsActivityView view;
    /**
     * Taken from the model in initDate and sent unchanged with the mark-as-read request.
     */
    private String eventId;
    private int type;   //1:人员，2：车辆
    /**
     * Image URLs in display order: the top image first, then the lower one, with empty URLs left
     * out, so an index only matches a view when both are present.
     */
    private List<String> list;
    /**
     * Decides the layout branch in initDate and which fragment refreshUi notifies; any value other
     * than the two known states leaves every field empty.
     */
    private int callPloiceState;
    /**
     * Row index of this alarm in the list that opened the page, echoed back unchanged in the
     * refresh broadcast.
     */
    private int position;

    @Override
    public void onCreate() {
        SetContentLayout(R.layout.activity_call_ploice_particulars);
        setTitle("布控报警详情");
    }

    @Override
    public void initDate(@Nullable Bundle savedInstanceState) {
        view = new CallPloiceParticularsActivityView(this);
        list = new ArrayList<>();
        callPloiceState = getIntent().getIntExtra(BaseConstant.CALLPLOICESTATE, 0);
        position = getIntent().getIntExtra(BaseConstant.POSITION, 0);
        String dealStatus = null;
        String imageUrl1 = null;
        String imageUrl = null;
        // Person branch: hides the vehicle rows and uses the reference picture as the top image
        // and the captured picture as the lower one.
        if (BaseConstant.CALLPLOICESTATE_STAFF == callPloiceState) {
            type = 1;
            ll_acpp_staff_similarity.setVisibility(View.VISIBLE);
            ll_acpp_staff.setVisibility(View.VISIBLE);
            ll_acpp_car_typeName.setVisibility(View.GONE);
            ll_acpp_car_type.setVisibility(View.GONE);
            ll_acpp_car.setVisibility(View.GONE);
            tv_acpp_plate_number1.setVisibility(View.GONE);
            // The extra must be present, because the next call dereferences the model without a
            // null check.
            FaceAlarmModel model = (FaceAlarmModel) getIntent().getSerializableExtra(BaseConstant.FACEALARMMODEL);
            eventId=model.getEventId();
            tv_acpp_staffSimilarity.setText(model.getSimilarity());
            tv_acpp_takeTime.setText(model.getHappentime());
            tv_acpp_takePlace.setText(model.getAddress());
            tv_acpp_userName.setText(model.getPersonname());
            tv_acpp_certificateType.setText(model.getCertificatetypeStr());
            tv_acpp_certificateNumber.setText(model.getCertificatenumber());
            dealStatus = model.getDealStatus();
            imageUrl = model.getRefrencepicurl();
            imageUrl1 = model.getSnappedpicurl();
        } else if (BaseConstant.CALLPLOICESTATE_CAR == callPloiceState) {
            type = 2;
            ll_acpp_staff_similarity.setVisibility(View.GONE);
            ll_acpp_staff.setVisibility(View.GONE);
            ll_acpp_car.setVisibility(View.VISIBLE);
            tv_acpp_plate_number1.setVisibility(View.VISIBLE);
            CarAlarmModel model = (CarAlarmModel) getIntent().getSerializableExtra(BaseConstant.CARALARMMODEL);
            eventId=model.getEventId();
            tv_acpp_car_typeName.setText(model.getName());
            tv_acpp_takeTime.setText(model.getHappentime());
            tv_acpp_takePlace.setText(model.getAddress());
            tv_acpp_car_color.setText(model.getVehiclecolorname());
            tv_acpp_plate_number1.setText(model.getPlateno());
            dealStatus = model.getDealStatus();
            imageUrl = model.getPlateimagepath();
            imageUrl1 = model.getImagepath();
            // A list-based alarm hides the top image and shows the plate-number row instead.
            if (1 == model.getBkType()) {
                tv_acpp_car_type.setText("名单库布控");
                iv_acpp_image.setVisibility(View.GONE);
                ll_acpp_carSimilarity.setVisibility(View.GONE);
                ll_acpp_car_number.setVisibility(View.VISIBLE);
                tv_acpp_car_number.setText(model.getPlateno());
            } else if (2 == model.getBkType()) {
                tv_acpp_car_type.setText("图片布控");
                ll_acpp_carSimilarity.setVisibility(View.GONE);
                ll_acpp_car_number.setVisibility(View.GONE);
                // An image-based alarm replaces the plate image with the control image set up for
                // the match.
                imageUrl = model.getBkImageUrl();
                tv_acpp_carSimilarity.setText(model.getPlateno());
            }
        }
        // "0" shows the button and any other non-empty status hides it; a null or empty status
        // leaves the visibility the layout gives it.
        if (!StringUtil.isEmpty(dealStatus)) {
            if ("0".equals(dealStatus)) {
                bt_acpp_hasRead.setVisibility(View.VISIBLE);
            } else {
                bt_acpp_hasRead.setVisibility(View.INVISIBLE);
            }
        }
        // For example, if only the lower URL is set, the list holds one entry at index 0, which is
        // why the lower image's click handler checks the list size.
        if (StringUtil.isEmpty(imageUrl)) {
            iv_acpp_image.setVisibility(View.GONE);
        } else {
            list.add(imageUrl);
        }
        if (StringUtil.isEmpty(imageUrl1)) {
            iv_acpp_image1.setVisibility(View.GONE);
        } else {
            list.add(imageUrl1);
        }
        // Both loads share these options: a placeholder while loading, a center crop, and no disk
        // cache, so the pictures are fetched again on every visit.
        final RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.rectangle_bg1)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mActivity)
                .load(imageUrl)
                .apply(requestOptions)
                .into(iv_acpp_image);
        Glide.with(mActivity)
                .load(imageUrl1)
                .apply(requestOptions)
                .into(iv_acpp_image1);

    }

    /**
     * Handles clicks on both images and the mark-as-read button; each image opens the dialog on
     * the list entry for its own picture.
     */
    @OnClick({R.id.iv_acpp_image, R.id.iv_acpp_image1, R.id.bt_acpp_hasRead})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.iv_acpp_image:
                ImageDialog dialog = new ImageDialog(mActivity, list, 0);
                dialog.show();
                break;
            case R.id.iv_acpp_image1:
                // With one entry, that entry is this view's URL, so the dialog opens at index 0;
                // index 1 would point past the end of the list.
                if (1 == list.size()) {
                    ImageDialog dialog1 = new ImageDialog(mActivity, list, 0);
                    dialog1.show();
                    return;
                }
                ImageDialog dialog1 = new ImageDialog(mActivity, list, 1);
                dialog1.show();
                break;
            case R.id.bt_acpp_hasRead:
                // Sends the request; the button is hidden only later, when refreshUi is called.
                this.view.signReaded(eventId, type);
                break;
        }
    }

    /**
     * Meant to run after a successful mark-as-read: it hides the button and broadcasts the stored
     * position so the matching list can update that row.
     */
    public void refreshUi() {
        bt_acpp_hasRead.setVisibility(View.INVISIBLE);
        if (BaseConstant.CALLPLOICESTATE_STAFF == callPloiceState) {
            Intent intent = new Intent();
            // The action string is the fragment's class name, so only a receiver registered for
            // that name gets it; alarms of neither kind send nothing.
            intent.setAction(StaffCallPloiceFragment.class.getName());
            intent.putExtra(BaseConstant.POSITION, position);
            intent.putExtra(BaseConstant.BROADCAST_TYPE, BaseConstant.CALLPLOICEPARTICULARS);
            sendBroadcast(intent);
        } else if (BaseConstant.CALLPLOICESTATE_CAR == callPloiceState) {
            Intent intent = new Intent();
            intent.setAction(CarCallPloiceFragment.class.getName());
            intent.putExtra(BaseConstant.POSITION, position);
            intent.putExtra(BaseConstant.BROADCAST_TYPE, BaseConstant.CALLPLOICEPARTICULARS);
            sendBroadcast(intent);
        }
    }
}

/*
 * Shows the details of one capture, either a person or a vehicle, inside the base activity's
 * titled frame. BaseActivity.onCreate first calls onCreate here, which inflates the layout and
 * binds the fields, and then initDate, which reads the intent extras, fills one of two panels and
 * starts the image load. The intent must carry TAKESTATE and the matching serialized model under
 * FACESNAPMODEL or CARSNAPMODEL. When an image URL is present it is also kept in list, so tapping
 * the image opens an ImageDialog on it.
 */
package com.velsatra.smartvillage.activity.takephoto;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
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
import com.velsatra.smartvillage.mvp.bean.CarSnapModel;
import com.velsatra.smartvillage.mvp.bean.FaceSnapModel;
import com.velsatra.smartvillage.utils.DateUtil;
import com.velsatra.smartvillage.utils.StringUtil;
import com.velsatra.smartvillage.view.dialog.ImageDialog;

import java.util.ArrayList;
import java.util.List;

public class TakeParticularsActivity extends BaseActivity {


    @BindView(R.id.iv_atp)
    ImageView iv_atp;
    @BindView(R.id.tv_atp_take_time)
    TextView tv_atp_take_time;
    @BindView(R.id.tv_atp_take_location)
    TextView tv_atp_take_location;
    //人员
    @BindView(R.id.ll_atp_staff)
    LinearLayout ll_atp_staff;
    @BindView(R.id.tv_atp_sex)
    TextView tv_atp_sex;
    @BindView(R.id.tv_atp_age)
    TextView tv_atp_age;
    @BindView(R.id.tv_atp_glasses)
    TextView tv_atp_glasses;
    //车辆
    @BindView(R.id.ll_atp_car)
    LinearLayout ll_atp_car;
    @BindView(R.id.tv_atp_plate_number)
    TextView tv_atp_plate_number;
    @BindView(R.id.tv_atp_plate_color)
    TextView tv_atp_plate_color;
    @BindView(R.id.tv_atp_plate_type)
    TextView tv_atp_plate_type;
    @BindView(R.id.tv_atp_car_color)
    TextView tv_atp_car_color;
    @BindView(R.id.tv_atp_car_speed)
    TextView tv_atp_car_speed;
    //标记
    private CarSnapModel carSnapModel;
    /**
     * Only the model for the branch chosen in initDate is set; the other stays null.
     */
    private FaceSnapModel faceSnapModel;
    /**
     * Images handed to ImageDialog; holds zero or one URL, filled in initDate.
     */
    private List<String> list;
    private int takeState;

    @Override
    public void onCreate() {
        // SetContentLayout inflates this layout and binds every @BindView field, and BaseActivity
        // runs it before initDate, so the fields are ready when initDate uses them.
        SetContentLayout(R.layout.activity_take_particulars);
    }

    @Override
    public void initDate(@Nullable Bundle savedInstanceState) {
        list=new ArrayList<>();
        //得到类型与数据
        takeState = getIntent().getIntExtra(BaseConstant.TAKESTATE, 0);
        String imageUrl;
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.rectangle_bg)
                .diskCacheStrategy(DiskCacheStrategy.NONE); //不做磁盘缓存
        // Any value other than TAKESTATE_STAFF takes the vehicle branch, including 0 when the
        // extra is absent. Each branch shows its own panel and hides the other.
        if (BaseConstant.TAKESTATE_STAFF == takeState) {
            setTitle("人员抓拍详情");
            ll_atp_staff.setVisibility(View.VISIBLE);
            ll_atp_car.setVisibility(View.GONE);
            // The cast relies on the sender having stored a FaceSnapModel under this key, and
            // likewise a CarSnapModel in the other branch.
            faceSnapModel = (FaceSnapModel) getIntent().getSerializableExtra(BaseConstant.FACESNAPMODEL);
            tv_atp_take_time.setText(DateUtil.dateToAllTime(faceSnapModel.getCaptureTimeLong()));
            tv_atp_take_location.setText(faceSnapModel.getAddress());
            tv_atp_sex.setText(faceSnapModel.getGenderName());
            tv_atp_age.setText(faceSnapModel.getAgeGroupName());
            tv_atp_glasses.setText(faceSnapModel.getGlassName());
            imageUrl = faceSnapModel.getBkFaceUrl();

        } else {
            setTitle("车辆抓拍详情");
            ll_atp_car.setVisibility(View.VISIBLE);
            ll_atp_staff.setVisibility(View.GONE);
            carSnapModel = (CarSnapModel) getIntent().getSerializableExtra(BaseConstant.CARSNAPMODEL);
            tv_atp_take_time.setText(DateUtil.dateToAllTime(carSnapModel.getCapturetimeLong()));
            tv_atp_take_location.setText(carSnapModel.getAddress());
            tv_atp_plate_number.setText(carSnapModel.getPlateno());
            tv_atp_plate_color.setText(carSnapModel.getPlatecolorname());
            tv_atp_plate_type.setText(carSnapModel.getPlatetypename());
            tv_atp_car_color.setText(carSnapModel.getVehiclecolorname());
            tv_atp_car_speed.setText(carSnapModel.getVehiclespeed());
            imageUrl = carSnapModel.getPlateimagepath();
        }
        // A null or empty URL is kept out of list, so the dialog then receives an empty list;
        // Glide below is given the URL in either case.
        if (!StringUtil.isEmpty(imageUrl)){
            list.add(imageUrl);
        }
        Glide.with(mActivity).load(imageUrl).apply(requestOptions).into(iv_atp);
    }


    @Override
    @OnClick(R.id.iv_atp)
    public void onViewClicked(View view) {
        // The base binding routes back, right text and right icon clicks to this override too, so
        // without this super call those header buttons would stop responding.
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.iv_atp:
                new ImageDialog(mActivity,list,0).show();
                break;
        }
    }

}

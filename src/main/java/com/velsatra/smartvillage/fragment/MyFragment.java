/*
 * Profile screen that shows the cached user's avatar, username, name and app version, with rows
 * for password change, feedback, sharing, two agreement pages and logout. To change the avatar, a
 * tap opens ImageGridActivity for a single pick. onActivityResult hands the first picked path and
 * the user id to MyFragmentView.submitImage, and refreshUi then stores the returned URL in the
 * cached user and reloads the image. ImagePicker is one shared instance, configured once in
 * initImagePicker.
 */
package com.velsatra.smartvillage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CommonCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.activity.LoginActivity;
import com.velsatra.smartvillage.activity.my.AgreementActivity;
import com.velsatra.smartvillage.activity.my.FeedbackActivity;
import com.velsatra.smartvillage.activity.my.ModifyPassWordActivity;
import com.velsatra.smartvillage.base.BaseConstant;
import com.velsatra.smartvillage.base.BaseFragment;
import com.velsatra.smartvillage.base.MyApplication;
import com.velsatra.smartvillage.mvp.bean.SysUserModel;
import com.velsatra.smartvillage.mvp.views.fragment.MyFragmentView;
import com.velsatra.smartvillage.utils.ActivityManager;
import com.velsatra.smartvillage.utils.GlideImageLoader;
import com.velsatra.smartvillage.utils.Manager;
import com.velsatra.smartvillage.utils.SystemUtil;
import com.velsatra.smartvillage.view.GlideCircleTransform;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;

/**
 * 我的
 */
public class MyFragment extends BaseFragment {

    @BindView(R.id.tv_fm_name)
    TextView tv_fm_name;
    @BindView(R.id.tv_fm_en_name)
    TextView tv_fm_en_name;
    @BindView(R.id.iv_fm_head)
    ImageView iv_fm_head;
    @BindView(R.id.iv_mf_version)
    TextView iv_mf_version;

    private ImagePicker imagePicker;
    private ArrayList<ImageItem> images = null;
    private String imagePath;
    /**
     * Helper that handles sharing and image upload; it is given this fragment, which exposes
     * refreshUi.
     */
    private MyFragmentView view;
    /**
     * Read from Manager in initView and written back in refreshUi; the ids sent to other screens
     * are taken from it.
     */
    private SysUserModel sysUserModel;
    private RequestOptions options;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_my;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        this.view = new MyFragmentView(this);
        sysUserModel = Manager.getUserInfo(mContext);
        // The same options serve both initView and refreshUi: a bg_head placeholder, a circular
        // transform with a white colour, and no disk caching of the avatar.
        options = new RequestOptions()
                .placeholder(R.drawable.bg_head)
                .transform(new GlideCircleTransform(2, mContext.getResources().getColor(R.color.white)))
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(this).load(sysUserModel.getImage()).apply(options).into(iv_fm_head);
        tv_fm_name.setText(sysUserModel.getUsername());
        tv_fm_en_name.setText(sysUserModel.getName());
        iv_mf_version.setText("V" + SystemUtil.getVersionName(mContext));
        initImagePicker();
    }

    @OnClick({R.id.iv_fm_head, R.id.ll_fm_share_ontent, R.id.ll_fm_mode_password, R.id.ll_fm_mode_feedback,
            R.id.bt_fm_log_out, R.id.ll_fm_mode_service, R.id.ll_fm_mode_locksmith})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.iv_fm_head:
                // ImagePicker is shared, so single mode and a limit of 1 are set again here to
                // keep this launch single-select whatever state it was left in.
                imagePicker.setMultiMode(false);
                ImagePicker.getInstance().setSelectLimit(1);
                Intent intent1 = new Intent(mContext, ImageGridActivity.class);
                // Passes the previous selection back to the picker; this is null until the first
                // successful pick.
                intent1.putExtra("IMAGES", images);
                startActivityForResult(intent1, BaseConstant.REQUEST_CODE_SELECT);
                break;
            case R.id.ll_fm_mode_password:
                Bundle bundle1 = new Bundle();
                // The id is sent as a String, made by joining it with an empty string.
                bundle1.putString("userId", sysUserModel.getId() + "");
                startActivity(mContext, ModifyPassWordActivity.class, bundle1, false);
                break;
            case R.id.ll_fm_mode_feedback:
                startActivity(mContext, FeedbackActivity.class, false);
                break;
            case R.id.ll_fm_share_ontent:
                this.view.shareContent();
                break;
            case R.id.bt_fm_log_out:
                // Success and failure both close every activity through ActivityManager and open
                // LoginActivity, so logout goes ahead even when the push account fails to unbind.
                MyApplication.getInstance().getPushService().unbindAccount(new CommonCallback() {
                    @Override
                    public void onSuccess(String response) {
                        ActivityManager.getInstance().exit();
                        startActivity(mContext, LoginActivity.class, false);
                    }

                    @Override
                    public void onFailed(String errorCode, String errorMessage) {
                        ActivityManager.getInstance().exit();
                        startActivity(mContext, LoginActivity.class, false);
                    }
                });
                break;
            case R.id.ll_fm_mode_service:
                Bundle bundle2 = new Bundle();
                // AgreementActivity reads agreementType: 0 here for the service row, 1 below for
                // the locksmith row.
                bundle2.putInt("agreementType", 0);
                startActivity(mContext, AgreementActivity.class, bundle2, false);
                break;
            case R.id.ll_fm_mode_locksmith:
                Bundle bundle3 = new Bundle();
                bundle3.putInt("agreementType", 1);
                startActivity(mContext, AgreementActivity.class, bundle3, false);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's result code together with this fragment's request code is handled; any
        // other result is ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == BaseConstant.REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // An empty selection returns early, and no upload is made.
                if (images.size() == 0) {
                    return;
                }
                // Only the first item is used, which matches the select limit of 1.
                imagePath = images.get(0).path;
                view.submitImage(imagePath, sysUserModel.getId() + "");
            }
        }
    }

    /**
     * Takes the URL of the uploaded avatar, saves it in the cached user so later initView calls
     * show it, and then reloads the image.
     */
    public void refreshUi(String url) {
        sysUserModel.setImage(url);
        Manager.setUserInfo(mContext, sysUserModel);
        Glide.with(this).load(sysUserModel.getImage()).apply(options).into(iv_fm_head);
    }

    private void initImagePicker() {
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //允许裁剪（单选才有效）
        imagePicker.setMultiMode(false);
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }
}

/*
 * Shared base for the app's screens: a portrait window with a white status bar whose base_activity
 * layout holds a header (title, right text, right icon, back button) and a content area. onCreate
 * fixes the setup order: it sets the base layout and registers the activity with ActivityManager.
 * It then calls the subclass's onCreate, which is expected to inflate content through
 * SetContentLayout or SetContentLayoutNoTitle and bind views, and finally calls initDate. The
 * class also offers one reused loading dialog, a connectivity check that toasts on failure, intent
 * helpers, and an AMap location client whose successful fixes go to the locationChanged hook.
 * onDestroy releases the dialog and the location client and unregisters the activity.
 */
package com.velsatra.smartvillage.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.mvp.ActivityView;
import com.velsatra.smartvillage.utils.ActivityManager;
import com.velsatra.smartvillage.utils.LogUtils;
import com.velsatra.smartvillage.utils.StatusBarUtil;
import com.velsatra.smartvillage.view.dialog.LoadingDialog;

public abstract class BaseActivity extends AppCompatActivity implements ActivityView, AMapLocationListener {
    /**
     * Set to this in onCreate and used as the Context for the status bar, dialogs and Glide in
     * subclasses.
     */
    public Activity mActivity;
    //标题
    @BindView(R.id.tv_bt_title)
    TextView tv_bt_title;
    //右边文字
    @BindView(R.id.tv_bt_right_text)
    TextView tv_bt_right_text;
    //右边图标
    @BindView(R.id.vi_bt_right_icon)
    ImageView vi_bt_right_icon;
    //弹出对话框
    private LoadingDialog loadingDialog;

    // 获取定位
    public AMapLocationClient mlocationClient;
    /**
     * Replaced together with the client on each initAMapLocation call.
     */
    public AMapLocationClientOption mLocationOption = null;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 强制竖屏
        // Must come before onCreate() below, because SetContentLayout looks up ll_ba_content in
        // this layout.
        setContentView(R.layout.base_activity);
        this.mActivity = this;
        //状态栏处理
        StatusBarUtil.setColor(mActivity, getResources().getColor(R.color.white), 0);
        StatusBarUtil.setLightStatusBar(mActivity, true);
        ActivityManager.getInstance().addActivity(mActivity);
        //创建view 初始化
        onCreate();
        // initDate runs after the subclass has inflated and bound its views, so bound fields can
        // be used there.
        initDate(savedInstanceState);
    }

    public void setFitsSystemWindows(boolean bol) {
        // Applies to the root container of base_activity.
        findViewById(R.id.ll_ba_main).setFitsSystemWindows(bol);
    }


    @Override
    public void setTitle(String str) {
        // A null title leaves the current text unchanged.
        if (str != null) {
            tv_bt_title.setText(str);
        }
    }

    @Override
    public void setRightText(String str, int color) {
        // A null string leaves the text and visibility unchanged, and color 0 means no colour
        // change. For example, setRightText(null, 0) does nothing, while setRightText("Save", 0)
        // shows "Save" in the current colour.
        if (str != null) {
            tv_bt_right_text.setVisibility(View.VISIBLE);
            tv_bt_right_text.setText(str);
        }
        if (color != 0) {
            tv_bt_right_text.setTextColor(color);
        }
    }

    @Override
    public void setRightImage(int res) {
        // res 0 skips setting an image, but the icon is still made visible with whatever it
        // already shows.
        if (res != 0) {
            vi_bt_right_icon.setImageResource(res);
        }
        vi_bt_right_icon.setVisibility(View.VISIBLE);
    }

    @Override
    public void SetContentLayout(int id) {
        // Content is inflated without a parent and added to ll_ba_content with match-parent
        // params, so it fills the area below the header.
        LinearLayout llBaContent = findViewById(R.id.ll_ba_content);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        View baseAcView = inflater.inflate(id, null);
        if (baseAcView != null) {
            llBaContent.addView(baseAcView, param);
        }
        // Binding comes after the content is added, because the binding class requires every bound
        // id to already exist in the window.
        ButterKnife.bind(this);  // 注册框架
    }

    @Override
    public void SetContentLayoutNoTitle(int id) {
        LinearLayout llBaContent = findViewById(R.id.ll_ba_content);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        View baseAcView = inflater.inflate(id, null);
        if (baseAcView != null) {
            llBaContent.addView(baseAcView, param);
        }
        ButterKnife.bind(this);  // 注册框架
        // The header is hidden only after binding, so its views still exist and the base bindings
        // still find them.
        LinearLayout llTitle = findViewById(R.id.ll_title);
        llTitle.setVisibility(View.GONE);
    }


    @OnClick({R.id.rl_bt_back, R.id.tv_bt_right_text, R.id.vi_bt_right_icon})
    public void onViewClicked(View view) {
        // Subclasses that override this with their own @OnClick must call super, because the base
        // binding also reaches this method through the override.
        switch (view.getId()) {
            //返回
            case R.id.rl_bt_back:
                finish();
                break;
            //右边文字
            case R.id.tv_bt_right_text:
                rightTextClick(view);
                break;
            //右边图像
            case R.id.vi_bt_right_icon:
                rightImageClick();
                break;
        }
    }


    @Override
    public void showLoading() {
        // One dialog is created lazily and reused; the isShowing check keeps repeated calls from
        // showing it twice.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mActivity);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        // Does nothing if the dialog was never created or is already hidden.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    //公共网络判断类
    public boolean isConnectInternet() {
        //ConnectivityManager管理网络连接
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        //NetworkInfo对象包含网络连接的所有信息
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, and that counts as
        // unavailable.
        boolean available = false;
        if (info != null) {
            available = info.isAvailable();
        }
        // Whenever the result is false, a toast is shown as a side effect.
        if (!available) {
            showToast("请检查您的网络设置....");
        }
        return available;
    }

    /**
     * 常用公共方
     */
    //公共用吐丝类
    public void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    //跳转界面 有无Bundle
    public void startActivity(Activity activity, Class<?> cls, boolean finish) {
        Intent intent = new Intent();
        intent.setClass(activity, cls);
        // The intent is started from this activity, while finish applies to the activity argument.
        startActivity(intent);
        if (finish) {
            activity.finish();
        }
    }

    protected void startActivity(Activity activity, Class<?> cls, Bundle bundle, boolean finish) {
        Intent intent = new Intent();
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setClass(activity, cls);
        startActivity(intent);
        if (finish) {
            activity.finish();
        }
    }

    /**
     * 获取定位
     *
     * @param time
     */
    public void initAMapLocation(int time) {
        // Each call destroys the previous client and creates a new one. time is the interval in
        // milliseconds. Results arrive in onLocationChanged.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        // 设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        // 设置定位监听
        mlocationClient.setLocationListener(this);
        // 设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(time);
        // 设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
        // 注意设置合适的定位时间的间隔。停止定位后，切记调用stopLocation()方法。
        // 在定位结束后，在合适的生命周期调用onDestroy()方法
        // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
        // 开始定位
        mlocationClient.startLocation();
    }


    //定位改变回调
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only error code 0 is forwarded to locationChanged; other codes are logged and dropped,
        // and a null result is ignored.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                locationChanged(aMapLocation);
            } else {
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                LogUtils.e("location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The loading dialog is dismissed before the window goes away, because a dialog left
        // showing on a destroyed activity leaks its window.
        dismissLoading();
        // Releases the client last created by initAMapLocation, if any.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        super.onDestroy();
        // Unregistered after super.onDestroy, matching the registration in onCreate.
        ActivityManager.getInstance().removeActivity(mActivity);
    }

    /**
     * 子类重写方法
     *
     * @param aMapLocation
     */
    public void locationChanged(AMapLocation aMapLocation) {
    }

    /**
     * Empty hooks, along with rightImageClick below; subclasses override them to react to the
     * header's right text and right icon.
     */
    public void rightTextClick(View view) {
    }

    public void rightImageClick() {
    }


}

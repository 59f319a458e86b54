/*
 * Splash screen that sets a white status bar with light icons, then routes the user. With no
 * stored token it opens LoginActivity after 1500 ms; otherwise it calls
 * WelcomActivityView.login_token.
 */
package com.velsatra.smartvillage.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.base.BaseActivity;
import com.velsatra.smartvillage.base.BaseConstant;
import com.velsatra.smartvillage.base.BaseParams;
import com.velsatra.smartvillage.mvp.views.activity.WelcomActivityView;
import com.velsatra.smartvillage.utils.Manager;
import com.velsatra.smartvillage.utils.StatusBarUtil;
import com.velsatra.smartvillage.utils.StringUtil;

public class WelcomActivity extends BaseActivity {

    private WelcomActivityView view;

    @Override
    public void onCreate() {
        StatusBarUtil.setColor(mActivity, getResources().getColor(R.color.white), 0);
        StatusBarUtil.setLightStatusBar(mActivity, true);
        SetContentLayoutNoTitle(R.layout.activity_welcom);
    }

    @Override
    public void initDate(@Nullable Bundle savedInstanceState) {
        view = new WelcomActivityView(WelcomActivity.this);

        if (StringUtil.isEmpty(Manager.getToken(mActivity))) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(mActivity, LoginActivity.class, true);
                }
            }, 1500);
        } else {
            view.login_token();
        }
    }

    /**
     * After 1000 ms, either stores alarmCount in BaseParams and opens MainActivity, or opens
     * LoginActivity. The BROADCAST_TYPE extra is forwarded with a default of 0, so MainActivity
     * can open on the police tab.
     */
    public void refreshUi(final boolean goMain,final int alarmCount) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (goMain) {
                    Bundle bundleMain = new Bundle();
                    BaseParams.alarmCount = alarmCount;
                    bundleMain.putInt(BaseConstant.BROADCAST_TYPE, getIntent().getIntExtra(BaseConstant.BROADCAST_TYPE,0));
                    startActivity(mActivity, MainActivity.class, bundleMain,true);
                } else {
                    startActivity(mActivity, LoginActivity.class, true);
                }
            }
        }, 1000);
    }
}

/*
 * Runs the main screen: five bottom tabs that switch fragments inside the container rl_am, plus an
 * alarm-count badge on the police tab. showFragment is the single entry point for switching. It
 * greys out all tab icons and labels, highlights the chosen one, saves the tab code in the static
 * BaseConstant.MAINFRAGEMENTCOUNT, and calls a per-tab method. That method reuses or adds the
 * fragment and hides the others in one transaction. initDate picks the first tab from the launch
 * intent and requests the permissions the app needs. onResume reopens the saved tab, a double back
 * press exits the app, and denied permissions lead to a dialog that unbinds the push account and
 * exits.
 */
package com.velsatra.smartvillage.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CommonCallback;
import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.base.BaseActivity;
import com.velsatra.smartvillage.base.BaseConstant;
import com.velsatra.smartvillage.base.BaseParams;
import com.velsatra.smartvillage.base.MyApplication;
import com.velsatra.smartvillage.fragment.CallPoliceFragment;
import com.velsatra.smartvillage.fragment.MyFragment;
import com.velsatra.smartvillage.fragment.SearchPictureFragment;
import com.velsatra.smartvillage.fragment.StatisticsFragment;
import com.velsatra.smartvillage.fragment.TakePhotoFragment;
import com.velsatra.smartvillage.mvp.views.activity.MainActivityView;
import com.velsatra.smartvillage.utils.ActivityManager;
import com.velsatra.smartvillage.utils.SystemUtil;
import com.velsatra.smartvillage.utils.version.DownloadAppUtil;
import com.velsatra.smartvillage.view.dialog.OneButtonDialog;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    @BindView(R.id.iv_am_statistics)
    ImageView iv_am_statistics;
    @BindView(R.id.tv_am_statistics)
    TextView tv_am_statistics;
    @BindView(R.id.iv_am_takephoto)
    ImageView iv_am_takephoto;
    @BindView(R.id.tv_am_takephoto)
    TextView tv_am_takephoto;
    @BindView(R.id.iv_am_callpolice)
    ImageView iv_am_callpolice;
    @BindView(R.id.tv_am_callpolice)
    TextView tv_am_callpolice;
    @BindView(R.id.iv_am_search_picture)
    ImageView iv_am_search_picture;
    @BindView(R.id.tv_am_search_picture)
    TextView tv_am_search_picture;
    @BindView(R.id.iv_am_my)
    ImageView iv_am_my;
    @BindView(R.id.tv_am_my)
    TextView tv_am_my;
    @BindView(R.id.tv_am_callpolice_cont)
    TextView tv_am_callpolice_cont;

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; it
     * covers the whole permissions array, not just the phone-state entry.
     */
    private static final int REQUEST_READ_PHONE_STATE = 1201;

    /**
     * Time of the last back press that showed the exit toast. Starting at 0 makes the first press
     * always fall outside the 2000 ms window.
     */
    private long exitTime = 0;
    // Fragment对象
    private StatisticsFragment statisticsFragment;
    /**
     * Each fragment field is refreshed from the FragmentManager by its own show method. hideTab
     * reads these fields, so only fragments looked up or created by this activity instance get
     * hidden.
     */
    private TakePhotoFragment takePhotoFragment;
    private CallPoliceFragment callPoliceFragment;
    private SearchPictureFragment searchPictureFragment;
    private MyFragment myFragment;

    /**
     * Created in initDate and released in onDestroy, so onDestroy relies on initDate having run.
     */
    private MainActivityView view;

    @Override
    public void onCreate() {
        SetContentLayoutNoTitle(R.layout.activity_main);
    }

    @Override
    public void initDate(@Nullable Bundle savedInstanceState) {
        view = new MainActivityView(MainActivity.this);
        view.getNewVersion();
        // Sets the badge before any tab is shown, from whatever BaseParams.alarmCount holds when
        // this activity starts.
        updateCallPoliceCont();

        // Opens the police tab only when the launch intent's BROADCAST_TYPE equals
        // TOCALLPOLICEFRAGMENT. A missing extra reads as 0 and falls back to the tab saved in
        // MAINFRAGEMENTCOUNT.
        if (BaseConstant.TOCALLPOLICEFRAGMENT == getIntent().getIntExtra(BaseConstant.BROADCAST_TYPE, 0)) {
            showFragment(BaseConstant.CALLPOLICE_COUNT);
        } else {
            showFragment(BaseConstant.MAINFRAGEMENTCOUNT);
        }

        // Asks for the whole array whenever SystemUtil.checkPermission returns nonzero; the user's
        // answers come back through onRequestPermissionsResult.
        if (SystemUtil.checkPermission(mActivity, permissions) != 0) {
            ActivityCompat.requestPermissions(mActivity, permissions, REQUEST_READ_PHONE_STATE);
        }
    }

    /**
     * Instance field initializers run during construction, so this array is ready before initDate
     * uses it, even though it is declared below initDate.
     */
    private String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Passes the URL, highest version code and update log unchanged to DownloadAppUtil's dialog,
     * which receives mActivity as its host.
     */
    public void updateApp(String appDownloadUrl, String maxVersionCode, String updateLog) {
        DownloadAppUtil.showUpdateVersionDialog(mActivity, appDownloadUrl, maxVersionCode, updateLog);
    }

    /**
     * The badge text is the raw count, e.g. 3 shows "3". A count of 0 or less makes the badge
     * INVISIBLE, which still keeps its layout space.
     */
    public void updateCallPoliceCont() {
        tv_am_callpolice_cont.setText(BaseParams.alarmCount + "");
        if (BaseParams.alarmCount > 0) {
            tv_am_callpolice_cont.setVisibility(View.VISIBLE);
        } else {
            tv_am_callpolice_cont.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    @OnClick({R.id.ll_am_statistics, R.id.ll_am_takephoto, R.id.rl_am_callpolice, R.id.ll_am_search_picture, R.id.ll_am_my})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.ll_am_statistics:
                BaseConstant.MAINFRAGEMENTCOUNT = BaseConstant.STATISTICS_COUNT;
                showFragment(BaseConstant.MAINFRAGEMENTCOUNT);
                break;
            case R.id.ll_am_takephoto:
                showFragment(BaseConstant.TAKEPHOTO_COUNT);
                break;
            case R.id.rl_am_callpolice:
                showFragment(BaseConstant.CALLPOLICE_COUNT);
                break;
            case R.id.ll_am_search_picture:
                showFragment(BaseConstant.SEARCH_PICTURE_COUNT);
                break;
            case R.id.ll_am_my:
                showFragment(BaseConstant.MY_COUNT);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens the saved tab on every resume, so returning from another screen lands on the
        // last selected tab.
        showFragment(BaseConstant.MAINFRAGEMENTCOUNT);
    }

    private void showStatisticsFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Looks the fragment up by tag first, so an existing instance is reused instead of a
        // second copy being added to rl_am.
        statisticsFragment = (StatisticsFragment) fm.findFragmentByTag(BaseConstant.STATISTICSFRAGMENT);
        // Hiding happens in the same transaction as the add or show below, so after commit only
        // this tab is visible.
        hideTab(transaction);
        if (statisticsFragment == null) {
            statisticsFragment = new StatisticsFragment();
            transaction.add(R.id.rl_am, statisticsFragment, BaseConstant.STATISTICSFRAGMENT);
        } else {
            transaction.show(statisticsFragment);
        }
        transaction.commit();
        // onResume is called directly on every selection, right after commit, even when the
        // fragment was just created.
        statisticsFragment.onResume();
    }

    private void showTakePhotoFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        takePhotoFragment = (TakePhotoFragment) fm.findFragmentByTag(BaseConstant.TAKEPHOTOFRAGMENT);
        hideTab(transaction);
        if (takePhotoFragment == null) {
            takePhotoFragment = new TakePhotoFragment();
            transaction.add(R.id.rl_am, takePhotoFragment, BaseConstant.TAKEPHOTOFRAGMENT);
        } else {
            transaction.show(takePhotoFragment);
        }
        // Here onResume runs before commit, while the transaction is still pending.
        takePhotoFragment.onResume();
        transaction.commit();
    }

    private void showCallPoliceFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        callPoliceFragment = (CallPoliceFragment) fm.findFragmentByTag(BaseConstant.CALLPOLICEFRAGMENT);
        hideTab(transaction);
        if (callPoliceFragment == null) {
            callPoliceFragment = new CallPoliceFragment();
            transaction.add(R.id.rl_am, callPoliceFragment, BaseConstant.CALLPOLICEFRAGMENT);
        } else {
            transaction.show(callPoliceFragment);
        }
        // Same order as the photo tab: onResume first, then commit.
        callPoliceFragment.onResume();
        transaction.commit();
    }

    private void showSearchPictureFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        searchPictureFragment = (SearchPictureFragment) fm.findFragmentByTag(BaseConstant.SEARCHPICTUREFRAGMENT);
        hideTab(transaction);
        if (searchPictureFragment == null) {
            searchPictureFragment = new SearchPictureFragment();
            transaction.add(R.id.rl_am, searchPictureFragment, BaseConstant.SEARCHPICTUREFRAGMENT);
        } else {
            transaction.show(searchPictureFragment);
        }
        // The search and My tabs get no direct onResume call when shown, unlike the other three.
        transaction.commit();
    }

    private void showMyFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        myFragment = (MyFragment) fm.findFragmentByTag(BaseConstant.MYFRAGMENT);
        hideTab(transaction);
        if (myFragment == null) {
            myFragment = new MyFragment();
            transaction.add(R.id.rl_am, myFragment, BaseConstant.MYFRAGMENT);
        } else {
            transaction.show(myFragment);
        }
        transaction.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at t shows the toast and stores t. A second press at t+1500 ms
            // exits. A press at t+2500 ms shows the toast again and resets the time.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showToast("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                ActivityManager.getInstance().exit();
            }
            // The back key never reaches super, so the default finish doesn't run; leaving the app
            // happens only through ActivityManager.exit.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The null checks skip tabs that this instance has never opened.
     */
    private void hideTab(FragmentTransaction transaction) {
        if (statisticsFragment != null) {
            transaction.hide(statisticsFragment);
        }
        if (takePhotoFragment != null) {
            transaction.hide(takePhotoFragment);
        }
        if (callPoliceFragment != null) {
            transaction.hide(callPoliceFragment);
        }
        if (searchPictureFragment != null) {

            transaction.hide(searchPictureFragment);
        }
        if (myFragment != null) {
            transaction.hide(myFragment);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_READ_PHONE_STATE:
                List<String> deniedPermissions = new ArrayList<>();
                String deniedPermissionsString = "";
                // grantResults and permissions share indexes, so index i names the permission
                // whose result is checked.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        deniedPermissions.add(permissions[i]);
                        // Each denied name gets a "，" after it, except the final array entry at an
                        // index above 0. Example: with [A,B,C] and B, C denied, the text is "B，C".
                        if (i > 0 && i == permissions.length - 1) {
                            deniedPermissionsString += permissions[i];
                        } else {
                            deniedPermissionsString += permissions[i] + "，";
                        }
                    }
                }
                if (deniedPermissions.size() > 0) {
                    // The dialog has one button, and pressing it always ends in exit, so the app
                    // does not continue with denied permissions.
                    final OneButtonDialog dialog = new OneButtonDialog(mActivity, "必需权限", "没有" + deniedPermissionsString + "权限，此应用程序可能无法正常工作。打开应用设置的'权限管理'以修改应用权限", "确定", new OneButtonDialog.ClickListenerCallBack() {
                        @Override
                        public void clickListener() {
                            //注销
                            MyApplication.getInstance().getPushService().unbindAccount(new CommonCallback() {
                                // Both outcomes call exit, so leaving the app never depends on
                                // whether the push unbind succeeds.
                                @Override
                                public void onSuccess(String response) {
                                    ActivityManager.getInstance().exit();
                                }

                                @Override
                                public void onFailed(String errorCode, String errorMessage) {
                                    ActivityManager.getInstance().exit();
                                }
                            });
                        }
                    });
                    dialog.show();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the view helper before super.onDestroy tears down the activity.
        view.onDestroy();
        super.onDestroy();
        Log.e("MainActivity", "应用被销毁");
    }


    /**
     * Every tab is reset to the inactive icon and gray5 text first, so only the case below ends up
     * highlighted.
     */
    public void showFragment(int tabCode) {
        // Stored in a static so onResume and later launches reopen this tab; an unknown code is
        // stored too.
        BaseConstant.MAINFRAGEMENTCOUNT = tabCode;
        iv_am_statistics.setImageResource(R.drawable.icon_statistics1);
        tv_am_statistics.setTextColor(getResources().getColor(R.color.gray5));
        iv_am_takephoto.setImageResource(R.drawable.icon_shoot1);
        tv_am_takephoto.setTextColor(getResources().getColor(R.color.gray5));
        iv_am_callpolice.setImageResource(R.drawable.icon_call_police1);
        tv_am_callpolice.setTextColor(getResources().getColor(R.color.gray5));
        iv_am_search_picture.setImageResource(R.drawable.icon_search_picture1);
        tv_am_search_picture.setTextColor(getResources().getColor(R.color.gray5));
        iv_am_my.setImageResource(R.drawable.icon_my1);
        tv_am_my.setTextColor(getResources().getColor(R.color.gray5));

        // A code that matches no case leaves all tabs inactive and shows no fragment.
        switch (tabCode) {
            case BaseConstant.STATISTICS_COUNT:
                iv_am_statistics.setImageResource(R.drawable.icon_statistics);
                tv_am_statistics.setTextColor(getResources().getColor(R.color.gray1));
                showStatisticsFragment();
                break;
            case BaseConstant.TAKEPHOTO_COUNT:
                iv_am_takephoto.setImageResource(R.drawable.icon_shoot);
                tv_am_takephoto.setTextColor(getResources().getColor(R.color.gray1));
                showTakePhotoFragment();
                break;
            case BaseConstant.CALLPOLICE_COUNT:
                iv_am_callpolice.setImageResource(R.drawable.icon_call_police);
                tv_am_callpolice.setTextColor(getResources().getColor(R.color.gray1));
                showCallPoliceFragment();
                break;
            case BaseConstant.SEARCH_PICTURE_COUNT:
                iv_am_search_picture.setImageResource(R.drawable.icon_search_picture);
                tv_am_search_picture.setTextColor(getResources().getColor(R.color.gray1));
                showSearchPictureFragment();
                break;
            case BaseConstant.MY_COUNT:
                iv_am_my.setImageResource(R.drawable.icon_my);
                tv_am_my.setTextColor(getResources().getColor(R.color.gray1));
                showMyFragment();
                break;
        }
    }

}

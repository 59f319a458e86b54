/*
 * Base fragment that inflates its layout once and keeps it in mLayoutView, so later onCreateView
 * calls return the same view instead of building a new one. On the first call the view is inflated
 * from getLayoutRes, bound with ButterKnife and passed to initView. This class calls those hooks
 * but does not define them. Status bar, loading dialog, toast and connectivity helpers all use
 * mContext, the host activity captured in onCreateView. The loading dialog is created lazily and
 * is dismissed in onDestroy.
 */
package com.velsatra.smartvillage.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velsatra.smartvillage.mvp.FragmentView;
import com.velsatra.smartvillage.utils.StatusBarUtil;
import com.velsatra.smartvillage.view.dialog.LoadingDialog;

public abstract class BaseFragment extends Fragment implements FragmentView {
    private View mLayoutView;
    private LoadingDialog loadingDialog;
    public Activity mContext;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Refreshed on every onCreateView, so showLoading, showToast and isConnectInternet only
        // see an activity once this has run.
        mContext = getActivity();
        StatusBarUtil.setLightStatusBar(mContext, true);
        // A reused view may still be attached to the previous container, and Android refuses to
        // add a view that already has a parent, so it is detached before being returned.
        if (mLayoutView != null) {
            ViewGroup parent = (ViewGroup) mLayoutView.getParent();
            if (parent != null) {
                parent.removeView(mLayoutView);
            }
        } else {
            // First creation is the only time binding and initView run, so view state set up there
            // survives later calls.
            mLayoutView = getCreateView(inflater, container);
            ButterKnife.bind(this, mLayoutView);
            initView(mLayoutView, savedInstanceState);
        }
        return mLayoutView;
    }

    private View getCreateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutRes(), container, false);
    }

    /**
     * With no ids, the binding puts this listener on the root view passed to ButterKnife.bind, so
     * subclasses override it to react to taps on the whole layout.
     */
    @OnClick
    public void onViewClicked(View view) {
    }

    /**
     * Launches through the fragment's own startActivity, then finishes the given activity only
     * when isFinish is true.
     */
    public void startActivity(Activity activity, Class<?> cls, boolean isFinish) {
        Intent intent = new Intent();
        intent.setClass(activity, cls);
        startActivity(intent);
        if (isFinish) {
            activity.finish();
        }
    }

    protected void startActivity(Activity context, Class<?> cls, Bundle bundle, boolean isFinish) {
        Intent intent = new Intent();
        // A null bundle simply sends the intent with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setClass(context, cls);
        startActivity(intent);
        if (isFinish) {
            context.finish();
        }
    }

    public void showLoading() {
        // One dialog instance is reused for the fragment's lifetime, and the isShowing check keeps
        // repeated calls from showing it twice.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Dismissed before the superclass teardown so the dialog is not left on screen once the
        // fragment is destroyed.
        dismissLoading();
        super.onDestroy();
    }

    public boolean isConnectInternet() {
        boolean flag = false;
        ConnectivityManager connManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connManager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network, so flag stays false.
        if (info != null) {
            flag = info.isAvailable();
        }
        // Any false result also shows a toast, so callers only need to check the return value.
        if (flag == false) {
            showToast("请检查您的网络设置....");
        }
        return flag;
    }

    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
}

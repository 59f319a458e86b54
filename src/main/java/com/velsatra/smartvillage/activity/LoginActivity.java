/*
 * Login screen. onCreate sets the layout. initDate creates the LoginActivityView that sends the
 * login and, while Manager reports a first run, shows the agreements dialog: agreeing clears the
 * flag, and refusing finishes every live screen through ActivityManager. The login button checks
 * both fields before passing them to that view object. refreshUi is the way back in after a login
 * succeeds: it stores the alarm count in BaseParams and starts MainActivity.
 */
package com.velsatra.smartvillage.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.base.BaseActivity;
import com.velsatra.smartvillage.base.BaseParams;
import com.velsatra.smartvillage.mvp.views.activity.LoginActivityView;
import com.velsatra.smartvillage.utils.ActivityManager;
import com.velsatra.smartvillage.utils.Manager;
import com.velsatra.smartvillage.utils.StringUtil;
import com.velsatra.smartvillage.view.dialog.SecurityProtocolsDialog;

/**
 * Login with account and password. On the first run the user must accept the agreements first.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_al_account)
    EditText et_al_account;

    @BindView(R.id.et_al_password)
    EditText et_al_password;

    /**
     * Has the same name as the View parameter of onViewClicked, so that method reaches this field
     * through this.view because the parameter shadows it.
     */
    private LoginActivityView view;

    @Override
    public void onCreate() {
        SetContentLayoutNoTitle(R.layout.activity_login);
    }

    @Override
    public void initDate(@Nullable Bundle savedInstanceState) {
        view = new LoginActivityView(LoginActivity.this);
        // setFirst is called only when the user agrees. A refusal leaves isFirst as it was, so the
        // dialog comes up again on the next start.
        if (Manager.isFirst(mActivity)) {
            new SecurityProtocolsDialog(mActivity, new SecurityProtocolsDialog.ClickListenerCallBack() {
                @Override
                public void clickListener(boolean agree) {
                    if (agree) {
                        Manager.setFirst(mActivity, false);
                    } else {
                        ActivityManager.getInstance().exit();
                    }
                }
            }).show();
        }
    }

    @Override
    @OnClick({R.id.bt_al_login})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.bt_al_login:
                // Both values are trimmed, so an input of only spaces reaches the emptiness check
                // as an empty string.
                String name = et_al_account.getText().toString().trim();
                String pwd = et_al_password.getText().toString().trim();
                // The account is checked before the password, so when both are empty only the
                // account toast shows.
                if (StringUtil.isEmpty(name)) {
                    showToast("请输入账号");
                    return;
                }
                if (StringUtil.isEmpty(pwd)) {
                    showToast("请输入密码");
                    return;
                }
                // Uses this.view, the login view object, and not the clicked View parameter.
                this.view.login(name, pwd);
                break;
        }
    }

    /**
     * Called after a successful login; alarmCount goes into BaseParams before MainActivity reads it.
     */
    public void refreshUi(int alarmCount) {
        BaseParams.alarmCount = alarmCount;
        startActivity(mActivity, MainActivity.class, true);
    }
}

/*
 * Collects the old password and a new password typed twice, checks them locally, then passes them
 * with the user id from the intent to ModifyPassWordActivityView.updatePassword. initDate creates
 * that helper and sets size-adjusted hints, and both must have run before the click handler is
 * used.
 */
package com.velsatra.smartvillage.activity.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.base.BaseActivity;
import com.velsatra.smartvillage.mvp.views.activity.ModifyPassWordActivityView;
import com.velsatra.smartvillage.utils.StringUtil;
import com.velsatra.smartvillage.view.EditTextView;

public class ModifyPassWordActivity extends BaseActivity {

    @BindView(R.id.etv_ampw_oldPwd)
    EditTextView etv_ampw_oldPwd;

    @BindView(R.id.etv_ampw_newPwd)
    EditTextView etv_ampw_newPwd;

    @BindView(R.id.etv_ampw_newPwd1)
    EditTextView etv_ampw_newPwd1;

    /**
     * Helper that receives the validated passwords; created in initDate and used only by the
     * modify button.
     */
    private ModifyPassWordActivityView view;

    /**
     * Read from the "userId" extra; null when the extra is absent, and passed on as is.
     */
    private String userId;

    @Override
    public void onCreate() {
        SetContentLayout(R.layout.activity_modify_pass_word);
        setTitle("修改密码");

    }

    @Override
    public void initDate(@Nullable Bundle savedInstanceState) {
        view = new ModifyPassWordActivityView(ModifyPassWordActivity.this);
        userId = getIntent().getStringExtra("userId");
        AbsoluteSizeSpan abs;
        SpannableString hs;
        // A 14 dp size span (the true flag makes the unit device-independent pixels) is shared by
        // all three hints and covers each hint's full length.
        abs = new AbsoluteSizeSpan(14, true);
        hs = new SpannableString("请输入原密码");
        hs.setSpan(abs, 0, hs.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Wrapping in SpannedString gives the hint an immutable copy of the styled text.
        etv_ampw_oldPwd.setHint(new SpannedString(hs));
        hs = new SpannableString("请设置新密码");
        hs.setSpan(abs, 0, hs.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        etv_ampw_newPwd.setHint(new SpannedString(hs));
        hs = new SpannableString("请确认新密码");
        hs.setSpan(abs, 0, hs.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        etv_ampw_newPwd1.setHint(new SpannedString(hs));
    }

    @Override
    @OnClick({R.id.bt_ampw_modify})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch(view.getId())
        {
            case R.id.bt_ampw_modify:
                // Values are trimmed, so leading and trailing spaces are never part of the checked
                // or sent passwords.
                String oldPwd = etv_ampw_oldPwd.getText().toString().trim();
                String newPwd = etv_ampw_newPwd.getText().toString().trim();
                String newPwd1 = etv_ampw_newPwd1.getText().toString().trim();
                if(StringUtil.isEmpty(oldPwd)){
                    showToast("原密码不能为空");
                    return;
                }
                if(StringUtil.isEmpty(newPwd)){
                    showToast("设置新密码不能为空");
                    return;
                }
                if(StringUtil.isEmpty(newPwd1)){
                    showToast("确认新密码不能为空");
                    return;
                }
                // Checks run in order and only the first failure is shown. For example, "abc123"
                // and "abc124" pass the empty checks but stop here, and no update is sent.
                if(!newPwd.equals(newPwd1)){
                    showToast("两次输入的新密码不一致");
                    return;
                }
                this.view.updatePassword(userId,oldPwd,newPwd);
                break;
        }
    }
}

/*
 * Shows the feedback screen. Pressing the submit view shows a success toast and closes the
 * activity; nothing from the layout is read or sent.
 */
package com.velsatra.smartvillage.activity.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.base.BaseActivity;

public class FeedbackActivity extends BaseActivity {
    @Override
    public void onCreate() {
        SetContentLayout(R.layout.activity_feedback);
        setTitle("意见反馈");

    }

    @Override
    public void initDate(@Nullable Bundle savedInstanceState) {

    }

    @Override
    @OnClick({R.id.tv_af_submit})
    public void onViewClicked(View view) {
        // The base class's handler runs before the submit case is checked.
        super.onViewClicked(view);
        switch(view.getId())
        {
            case R.id.tv_af_submit:
                showToast("操作成功");
                finish();
                break;
        }
    }
}

/*
 * Shows an update prompt with a version line and release notes, then swaps its start button for a
 * progress bar and hands control to the caller, who feeds progress back through setProgress. The
 * notes arrive as one string with items joined by "&" and are shown one per line.
 */
package com.velsatra.smartvillage.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.utils.StringUtil;
import com.velsatra.smartvillage.view.ProgressBarView;

/**
 * 版本更新
 */
public class UpdateDialog extends AlertDialog {
    private ClickListenerCallBack clickListenerCallBack;
    private String version;
    private String value;
    private ProgressBarView pbv_du;

    public UpdateDialog(Context context, String version, String value, ClickListenerCallBack clickListenerCallBack) {
        super(context);
        this.version = version;
        this.value = value;
        this.clickListenerCallBack = clickListenerCallBack;
    }

    /**
     * Valid only after onCreate, which assigns pbv_du; the caller drives the value once the click
     * callback has fired.
     */
    public void setProgress(int progress) {
        pbv_du.setProgress(progress);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);

        TextView tv_du_version = findViewById(R.id.tv_du_version);
        tv_du_version.setText(version);

        TextView tv_du_value = findViewById(R.id.tv_du_value);
        // With no notes the text view is hidden rather than left as an empty gap.
        if (StringUtil.isEmpty(value)) {
            tv_du_value.setVisibility(View.GONE);
        } else {
            // Splits on "&" and rejoins with newlines, so "Fix login&Faster maps" becomes two
            // lines; leading empty segments vanish because the accumulator stays empty until the
            // first nonempty one.
            String[] values = value.split("&");
            value = "";
            for (String str : values) {
                if ("".equals(value)) {
                    value = str;
                } else {
                    value = value + "\n" + str;
                }
            }
            tv_du_value.setText(value);
        }
        pbv_du = findViewById(R.id.pbv_du);
        Button bt_du_on = findViewById(R.id.bt_du_on);
        bt_du_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the button stops a second start, and the bar is reset to 0 before the
                // caller begins reporting.
                bt_du_on.setVisibility(View.GONE);
                pbv_du.setVisibility(View.VISIBLE);
                pbv_du.setProgress(0);
                clickListenerCallBack.clickListener();
            }
        });

        // Not cancelable, so the prompt cannot be dismissed with back or an outside tap.
        setCancelable(false);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (null != window) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    public interface ClickListenerCallBack {
        void clickListener();
    }
}

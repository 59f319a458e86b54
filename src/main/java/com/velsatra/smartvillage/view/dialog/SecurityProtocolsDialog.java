/*
 * Shows a non-cancelable agreement prompt whose text embeds two tappable titles that open
 * AgreementActivity, and reports the user's choice through ClickListenerCallBack. onCreate builds
 * the text and wires both buttons, and show then makes the window background transparent. The
 * context passed in is kept and used both for the dialog and to start the agreement screen.
 */
package com.velsatra.smartvillage.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.activity.my.AgreementActivity;
import com.velsatra.smartvillage.utils.RecordClickSpan;

/**
 * 安全协议或隐私政策
 */
public class SecurityProtocolsDialog extends AlertDialog {

    /**
     * Kept so the link spans can start AgreementActivity from this context.
     */
    private Context mContext;
    private ClickListenerCallBack mCallBack;
    private TextView tv_dsp_value;

    public SecurityProtocolsDialog(Context context, ClickListenerCallBack mCallBack) {
        super(context);
        this.mContext = context;
        this.mCallBack = mCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_security_protocols);

        tv_dsp_value = findViewById(R.id.tv_dsp_value);
        // Each link is its own SpannableString whose span covers the whole title, from 0 to its
        // length, so a tap anywhere on the title reaches onClick.
        SpannableString spannableString = new SpannableString("《服务协议》");
        spannableString.setSpan(new RecordClickSpan() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AgreementActivity.class);
                // agreementType 0 opens the service agreement page; the privacy link below passes
                // 1 to the same activity.
                intent.putExtra("agreementType", 0);
                mContext.startActivity(intent);
            }
        }, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString spannableString1 = new SpannableString("《隐私政策》");
        spannableString1.setSpan(new RecordClickSpan() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AgreementActivity.class);
                intent.putExtra("agreementType", 1);
                mContext.startActivity(intent);
            }
        }, 0, spannableString1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // setText followed by appends keeps the spans intact in the assembled text, so the order
        // of these calls is the order on screen.
        tv_dsp_value.setText("你可以阅读");
        tv_dsp_value.append(spannableString);
        tv_dsp_value.append("和");
        tv_dsp_value.append(spannableString1);
        tv_dsp_value.append("了解详细信息。如你同意，请点击\"同意\"开始接受我们等服务。");
        // Without LinkMovementMethod the TextView does not route taps to the click spans, and the
        // links would do nothing.
        tv_dsp_value.setMovementMethod(LinkMovementMethod.getInstance());

        findViewById(R.id.tv_dsp_no_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons dismiss before calling back, so the callback runs with the dialog
                // already closing; false means declined and true means agreed.
                dismiss();
                mCallBack.clickListener(false);
            }
        });
        findViewById(R.id.tv_dsp_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mCallBack.clickListener(true);
            }
        });

        // Back presses and outside taps cannot close the dialog, so it ends only through one of
        // the two buttons.
        setCancelable(false);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (null != window) {
            // A fully transparent background lets only the layout's own drawn shape show around
            // the content; it is applied after super.show, once the window is shown.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    public interface ClickListenerCallBack {
        void clickListener(boolean agree);
    }
}

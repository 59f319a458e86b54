/*
 * Non-cancelable dialog showing a caller-supplied title, message and single button label. Tapping
 * the button only calls the ClickListenerCallBack, so closing the dialog is left to that callback
 * or to other code holding the dialog.
 */
package com.velsatra.smartvillage.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.velsatra.smartvillage.R;

public class OneButtonDialog extends AlertDialog {
    private String title;
    private String value;
    private String button;
    private TextView tv_dob_title, tv_dob_value, tv_dob_on2;
    private ClickListenerCallBack clickListenerCallBack;

    public OneButtonDialog(Context context, String title, String value, String button, ClickListenerCallBack clickListenerCallBack) {
        super(context);
        this.title = title;
        this.value = value;
        this.button = button;
        this.clickListenerCallBack = clickListenerCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_one_button);
        tv_dob_title = findViewById(R.id.tv_dob_title);
        tv_dob_value = findViewById(R.id.tv_dob_value);
        tv_dob_on2 = findViewById(R.id.tv_dob_on2);
        tv_dob_title.setText(title);
        tv_dob_value.setText(value);
        tv_dob_on2.setText(button);
        // The click does not dismiss the dialog itself; it only forwards to the callback given to
        // the constructor.
        tv_dob_on2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListenerCallBack.clickListener();
            }
        });
        setCancelable(false);
    }

    /**
     * The transparent background is applied after super.show(), once the dialog has a window; the
     * null check skips it if there is none. Only the layout's own background then shows around the
     * content.
     */
    @Override
    public void show() {
        super.show();
        final Window window = this.getWindow();
        if(null != window){
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Callers implement this to react to the single button.
     */
    public interface ClickListenerCallBack {
        void clickListener();
    }
}

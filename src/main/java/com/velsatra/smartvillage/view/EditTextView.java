package com.velsatra.smartvillage.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * Input field used in layouts (the password screen).
 */
public class EditTextView extends AppCompatEditText {

    public EditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Declares what an activity screen must offer: layout setup, title and right-side controls,
 * startup hooks and a loading indicator.
 */
package com.velsatra.smartvillage.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;

public interface ActivityView {
    void SetContentLayout(int layout);
    void SetContentLayoutNoTitle(int layout);

    void setTitle(String title);

    /**
     * Pairs a label with an int resource id for the right-side control.
     */
    void setRightText(String title,int resId);

    void setRightImage(int resId);

    void initDate(@Nullable Bundle savedInstanceState);

    void onCreate();

    void showLoading();

    void dismissLoading();
}

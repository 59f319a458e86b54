package com.velsatra.smartvillage.view.photo;

import android.view.View;

/**
 * 视图点击监听
 */
public interface OnViewTapListener {
    /**
     * 视图点击
     * @param view
     * @param x
     * @param y
     */
    void onViewTap(View view, float x, float y);
}

package com.velsatra.smartvillage.view.photo;

import android.widget.ImageView;

/**
 * 照片点击监听类
 */
public interface OnPhotoTapListener {
    /**
     * 单击操作
     * @param view
     * @param x
     * @param y
     */
    void onPhotoTap(ImageView view, float x, float y);
}

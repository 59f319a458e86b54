package com.velsatra.smartvillage.view.photo;

import android.widget.ImageView;

/**
 * 照片外监听
 */
public interface OnOutsidePhotoTapListener{
    /**
     * 照片之外的点击
     * @param imageView
     */
    void onOutsidePhotoTap(ImageView imageView);
}

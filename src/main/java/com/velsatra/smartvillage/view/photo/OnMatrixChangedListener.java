package com.velsatra.smartvillage.view.photo;

import android.graphics.RectF;

/**
 * 矩阵
 */
public interface OnMatrixChangedListener {

    /**
     * 过滤的rect矩阵
     * @param rect
     */
    void onMatrixChanged(RectF rect);
}

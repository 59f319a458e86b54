package com.velsatra.smartvillage.view.photo;

/**
 * 缩放监听
 */
public interface OnScaleChangedListener {
    /**
     * 缩放变化监听
     * @param scaleFactor
     * @param focusX
     * @param focusY
     */
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}

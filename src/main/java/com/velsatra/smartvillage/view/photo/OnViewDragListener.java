package com.velsatra.smartvillage.view.photo;

/**
 * 拖拽监听
 */
public interface OnViewDragListener {
    /**
     * 拖拽事件
     * @param dx
     * @param dy
     */
    void onDrag(float dx, float dy);
}

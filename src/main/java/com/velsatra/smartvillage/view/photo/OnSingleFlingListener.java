package com.velsatra.smartvillage.view.photo;

import android.view.MotionEvent;

/**
 * 甩动事件
 */
public interface OnSingleFlingListener {
    /**
     * 甩手监听
     * @param e1
     * @param e2
     * @param velocityX
     * @param velocityY
     * @return
     */
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}

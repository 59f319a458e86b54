/*
 * An ImageView that tells taps from drags by the system touch slop. A press that never strays more
 * than the slop from its down point ends in performClick, which reaches the listener set in
 * setActivity. A longer move turns into a drag, which moves the view and suppresses the click.
 * Each move is applied as a delta in raw screen coordinates from the previous event and clamped to
 * the parent's bounds.
 */
package com.velsatra.smartvillage.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * Floating button that can be dragged inside its parent. A tap (no move beyond the touch slop)
 * counts as a click and reaches the ClickListener.
 */
public class DragView extends ImageView {

    private int touchSlop;
    private float downX, downY, lastX, lastY;
    private boolean isDrag;

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActivity(Activity activity, final ClickListener listener) {
        // touchSlop stays 0 until setActivity runs, so before that any movement at all counts as a
        // drag.
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getRawX();
        float y = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are used because the view itself moves under the finger;
                // view-relative coordinates would shift after every setX.
                downX = lastX = x;
                downY = lastY = y;
                isDrag = false;
                setPressed(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isDrag && (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop)) {
                    isDrag = true;
                    setPressed(false);
                }
                if (isDrag) {
                    View parent = (View) getParent();
                    // The button stays inside its parent.
                    setX(Math.max(0, Math.min(getX() + x - lastX, parent.getWidth() - getWidth())));
                    // As for x, a parent 1920 high and a view 120 high keep y in 0..1800; a parent
                    // smaller than the view pins it at 0.
                    setY(Math.max(0, Math.min(getY() + y - lastY, parent.getHeight() - getHeight())));
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (!isDrag) {
                    performClick();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                break;
        }
        return true;
    }

    public interface ClickListener {
        void onClick();
    }
}

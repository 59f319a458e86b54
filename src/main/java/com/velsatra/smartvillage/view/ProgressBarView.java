/*
 * Draws a rounded gray track across the whole view, then a blue rounded bar from the left edge
 * whose width is the progress percentage of the view width. setProgress clamps its input to 0..100
 * and requests a redraw.
 */
package com.velsatra.smartvillage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.velsatra.smartvillage.R;

/**
 * Horizontal bar showing a progress from 0 to 100 over a gray track.
 */
public class ProgressBarView extends View {

    private int progress;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();

    public ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, 100));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the height as corner radius makes both ends fully round.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(getResources().getColor(R.color.gray5));
        canvas.drawRoundRect(rect, radius, radius, mPaint);
        // The rect is reused with only its right edge moved; e.g. width 300 and progress 40 give
        // right 120.
        rect.right = getWidth() * progress / 100f;
        mPaint.setColor(getResources().getColor(R.color.blue1));
        canvas.drawRoundRect(rect, radius, radius, mPaint);
    }
}

/*
 * Draws a horizontal progress bar by hand instead of using the ProgressBar's own drawing of
 * progress. The progress and max values live in this class's own fields, which the overridden
 * getters and setters read and write under the object's lock. changeValue sets both icons and both
 * values, then asks for a redraw. onDraw fills a blue shape up to the scaled progress width with a
 * slanted right edge, then draws one icon at the left and another just past the end of the filled
 * part.
 */
package com.velsatra.smartvillage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.velsatra.smartvillage.R;

public class PKProgressBarView extends ProgressBar {

    /**
     * Shadows ProgressBar's max, like progress below; the overridden setters write only these
     * fields and never call super or invalidate, so a new value is not drawn until the next
     * invalidate.
     */
    private int max;
    private Context mContext;

    /**
     * onDraw reassigns this from the view height before every use, so the starting value of 40 is
     * never read.
     */
    private int mInclination = 40;//斜线倾斜度

    private Paint mPaint;

    /**
     * Drawable resource ids; 0 means no icon and makes onDraw skip that bitmap.
     */
    private int progressIcon; //进度条数值图标
    private int otherIcon;  //剩余Icon

    private int progress;

    public PKProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;

        initPaint();
        //单位为px
        mPaint.setTextSize(sp2px(10));
    }

    @Override
    synchronized public void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    synchronized public void setMax(int max) {
        this.max = max;
    }

    @Override
    synchronized public int getProgress() {
        return progress;
    }

    @Override
    public int getMax() {
        return max;
    }

    /**
     * 画出进度条所占的区域
     */
    @Override
    protected void onDraw(Canvas canvas) {
        synchronized (this) {
            super.onDraw(canvas);
            // The slant equals the full height, so the right edge is a diagonal one height wide;
            // at zero or full progress it drops to 0 and the edge becomes vertical.
            mInclination = getHeight();
            if (max == progress || progress == 0) {
                mInclination = 0;
            }
            //进度条
            int progress_value = (int) ((getWidth() / (double) max) * progress);  //进度条长度
            Path mPath = new Path();
            // With progress width x and height h, the outline runs from (0,0) along the top to
            // x+h, diagonally down to (x,h), then back along the bottom through x-h to the left
            // edge; the quad's control point lies on the bottom edge, so that segment is straight.
            mPath.moveTo(0, 0);
            mPath.lineTo(progress_value + mInclination, 0);
            mPath.lineTo(progress_value, mInclination);
            mPath.quadTo(progress_value, getHeight(), progress_value - mInclination, getHeight());
            mPath.lineTo(0, getHeight());
            mPath.close();
            mPath.close();

            mPaint.setColor(getResources().getColor(R.color.blue1));
            // 绘制
            canvas.drawPath(mPath, mPaint);
            //绘制进度条头像
            if(progress != 0 && progressIcon != 0)
            try {
                // The cast works only for bitmap drawables; any other drawable type throws, and
                // the catch prints the error and skips that icon.
                Bitmap bp=((BitmapDrawable) (getResources().getDrawable(progressIcon))).getBitmap();
                // Scales the icon to a square whose side is the bar height, so it fits the bar
                // exactly; it is drawn 5 px in from the left.
                bp = getNewBitmap(bp,getHeight(),getHeight());
                canvas.drawBitmap(bp,5,0,mPaint);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (progress != max && otherIcon != 0) {
                try {
                    Bitmap bp1 = ((BitmapDrawable) (getResources().getDrawable(otherIcon))).getBitmap();
                    bp1 = getNewBitmap(bp1, getHeight(), getHeight());
                    // The icon's x position is the end of the filled part plus two half icon
                    // widths, roughly one icon width to the right.
                    canvas.drawBitmap(bp1, progress_value + bp1.getWidth() / 2 + bp1.getWidth() / 2, 0, mPaint);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        mPaint = new Paint();
        mPaint.setColor(mContext.getResources().getColor(R.color.black2));
    }

    /**
     * 改变本控件中的值
     *
     * @param progress value
     */
    public void changeValue(int progress, int max, int progressIcon, int otherIcon) {
        this.progressIcon = progressIcon;
        this.otherIcon = otherIcon;
        // The overridden setters do not redraw, so invalidate is the step that makes the new
        // values appear.
        setProgress(progress);
        setMax(max);
        invalidate();
    }


    /**
     * sp转px
     *
     * @param value 要转换的sp值
     * @return 返回转换后的px值
     */
    protected int sp2px(int value) {
        // Example: 10 sp on a display whose scaled density is 2 gives 20 px; the cast truncates
        // fractions.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    /**
     * Scales the bitmap to exactly width by height, stretching it if the aspect ratios differ; for
     * example a 100x50 bitmap scaled to 30x30 uses factors 0.3 and 0.6.
     */
    public Bitmap getNewBitmap(Bitmap bitmap,int width,int height){
        // 获得图片的宽高
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) width)/bitmapWidth;
        float scaleHeight = ((float) height)/bitmapHeight;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        bitmap = Bitmap.createBitmap(bitmap,0,0,bitmapWidth, bitmapHeight, matrix, true);
        return bitmap;
    }
}

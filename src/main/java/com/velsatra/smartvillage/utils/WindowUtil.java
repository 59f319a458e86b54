package com.velsatra.smartvillage.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Window;

public class WindowUtil {

    /**
     * The full screen height in pixels, status and navigation bars included.
     */
    public static int getFullActivityHeight(Activity activity) {
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(point);
        return point.y;
    }

    /**
     * True when the visible part of the window ends above the bottom of the screen, i.e. a
     * navigation bar is shown there.
     */
    public static boolean checkNavigationBarShow(Context context, Window window) {
        Point point = new Point();
        window.getWindowManager().getDefaultDisplay().getRealSize(point);
        Rect rect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.bottom != 0 && rect.bottom < point.y;
    }

    public static int getNavigationBarHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}

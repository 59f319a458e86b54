package com.velsatra.smartvillage.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class SystemUtil {

    /**
     * Returns how many of the permissions are not granted yet; 0 means all are.
     */
    public static int checkPermission(Activity activity, String[] permissions) {
        int count = 0;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED)
                count++;
        }
        return count;
    }

    /**
     * The manifest's versionName, or "" if the package is not found.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}

/*
 * Wraps one private preferences file, SmartVillage_SP, behind static getters and putters that
 * share a single SharedPreferences and Editor. init must run before any of them, because it builds
 * the sole instance that fills those static fields; later init calls return that instance and
 * ignore their context. Each put commits synchronously and reports success as the absence of an
 * exception. Two further methods read and write other named preference files through the first
 * context passed to init.
 */
package com.velsatra.smartvillage.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 文件描述: sharePreference 工具类
 */

public class SPUtils {

    private static SharedPreferences sharedPreferences;
    private static final String name = "SmartVillage_SP";
    private static SPUtils spUtils;
    private static SharedPreferences.Editor editor;
    private static Context mContext;
    SPUtils(Context context) {
        mContext = context;
        // The application context opens the file, while mContext keeps the caller's own context
        // for the named-file methods below.
        sharedPreferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public static SPUtils init(Context context) {
        if (spUtils == null) {
            spUtils = new SPUtils(context);
        }
        return spUtils;
    }
    /**
     * Writes through the shared editor and commits at once, blocking until the write is done;
     * returns false only if a step throws.
     */
    public static boolean putString(String key, String value) {
        boolean bol = false;
        try {
            editor.putString(key, value);
            editor.commit();// 提交修改
            bol = true;
        } catch (Exception e) {
            bol = false;
        }
        return bol;
    }
    public static String getString(String key,String defValue) {
        return sharedPreferences.getString(key, defValue);
    }
    public static boolean putBoolean(String key, boolean value) {
        boolean bol = false;
        try {
            editor.putBoolean(key, value);
            editor.commit();// 提交修改
            bol = true;
        } catch (Exception e) {
            bol = false;
        }
        return bol;
    }
    public static boolean getBoolean(String key,boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }
    public static boolean putFloat(String key, float value) {
        boolean bol = false;
        try {
            editor.putFloat(key, value);
            editor.commit();// 提交修改
            bol = true;
        } catch (Exception e) {
            bol = false;
        }
        return bol;
    }
    public static float getFloat(String key, float defValue) {
        return sharedPreferences.getFloat(key, defValue);
    }

    public static boolean putInt(String key, int value) {
        boolean bol = false;
        try {
            editor.putInt(key, value);
            editor.commit();// 提交修改
            bol = true;
        } catch (Exception e) {
            bol = false;
        }
        return bol;
    }
    public static int getInt(String key,int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    /**
     * The boxed value is unboxed by putLong, so a null argument throws inside the try and yields
     * false.
     */
    public static boolean putLong(String key, Long value) {
        boolean bol = false;
        try {
            editor.putLong(key, value);
            editor.commit();// 提交修改
            bol = true;
        } catch (Exception e) {
            bol = false;
        }
        return bol;
    }
    /**
     * defValue is unboxed as well, so it must not be null.
     */
    public static long getLong(String key,Long defValue) {
        return sharedPreferences.getLong(key, defValue);
    }



    public static void setStringPreferences(String fileName, String key, String value) {
        // Locks on the key object, so only calls passing the same String instance, such as one
        // literal, are serialized; mode 0 is MODE_PRIVATE.
        synchronized (key) {
            SharedPreferences preferences = mContext.getSharedPreferences(fileName, 0);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putString(key, value);
            edit.commit();
        }
    }

    public static String getStringPreference(String fileName, String key, String defValue) {
        synchronized (key) {
            SharedPreferences preferences = mContext.getSharedPreferences(fileName, 0);
            return preferences.getString(key, defValue);
        }
    }
}

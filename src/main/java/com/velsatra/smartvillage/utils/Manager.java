/*
 * Persists the session token, the selected village ids, the selected village beans, the signed-in
 * user and a first-launch flag in the shared preferences reached through SPUtils.init. Lists and
 * the user are stored as Gson JSON strings and read back with the same Gson instance. Each getter
 * treats a missing key (empty-string default) as nothing stored and returns an empty list or a
 * fresh SysUserModel. The token getter instead returns null, and isFirst returns true until
 * setFirst(false) has been called.
 */
package com.velsatra.smartvillage.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velsatra.smartvillage.mvp.bean.SysUserModel;
import com.velsatra.smartvillage.view.dialog.adapter.bean.VillageBean;

import java.util.ArrayList;
import java.util.List;

public class Manager {
    private static String KEY_TOKEN = "KEY_TOKEN";
    private static String KEY_SELECTEDVILLAGES = "KEY_SELECTEDVILLAGES";
    private static String KEY_VILLAGEIDS = "KEY_VILLAGEIDS";
    private static String KEY_USERINFO = "KEY_USERINFO";
    private static String ISFIST = "KEY_ISFIST";
    private static Gson gson = new Gson();

    public static void setToken(Context context, String token) {
        SPUtils.init(context).putString(KEY_TOKEN, token);
    }

    public static String getToken(Context context) {
        return SPUtils.init(context).getString(KEY_TOKEN, null);
    }

    /**
     * A null list is saved as "[]", so a later read yields an empty list rather than failing.
     */
    public static void setVillageIds(Context context, List<String> villageIds) {
        if (villageIds == null) {
            villageIds = new ArrayList<>();
        }
        SPUtils.init(context).putString(KEY_VILLAGEIDS, gson.toJson(villageIds));
    }

    /**
     * Deserializes through the raw ArrayList class rather than a TypeToken; JSON strings written
     * by setVillageIds come back as String elements.
     */
    public static List<String> getVillageIds(Context context) {
        String json = SPUtils.init(context).getString(KEY_VILLAGEIDS, "");
        if ("".equals(json))
            return new ArrayList<>();
        else
            return gson.fromJson(json, new ArrayList<String>().getClass());
    }

    public static void setSelectedVillages(Context context, List<VillageBean> selectedVillages) {
        if (selectedVillages == null) {
            selectedVillages = new ArrayList<>();
        }
        SPUtils.init(context).putString(KEY_SELECTEDVILLAGES, gson.toJson(selectedVillages));
    }

    public static List<VillageBean> getSelectedVillages(Context context) {
        String json = SPUtils.init(context).getString(KEY_SELECTEDVILLAGES, "");
        if ("".equals(json))
            return new ArrayList<>();
        else {
            return gson.fromJson(json, new TypeToken<List<VillageBean>>() {
            }.getType());
        }
    }


    /**
     * Gson writes a null model as the text "null", which getUserInfo then parses back to null
     * instead of a fresh SysUserModel.
     */
    public static void setUserInfo(Context context, SysUserModel sysUserModel) {
        SPUtils.init(context).putString(KEY_USERINFO, gson.toJson(sysUserModel));
    }

    public static SysUserModel getUserInfo(Context context) {
        String json = SPUtils.init(context).getString(KEY_USERINFO, "");
        if ("".equals(json))
            return new SysUserModel();
        else
            return gson.fromJson(json, SysUserModel.class);
    }

    public static void setFirst(Context context, boolean bol) {
        SPUtils.init(context).putBoolean(ISFIST, bol);
    }

    public static boolean isFirst(Context context) {
        return SPUtils.init(context).getBoolean(ISFIST, true);
    }
}

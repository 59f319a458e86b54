/*
 * Plain holder for the logged-in user from the reply: identity, display name and image, the access
 * token, the alarm and village counts, and the village list. getVillages replaces a missing list
 * with an empty one without storing it.
 */
package com.velsatra.smartvillage.mvp.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Logged-in user; the village list getter never returns null.
 */
public class SysUserModel {

    private long id;
    private String username;
    private String name;
    private String image;
    /**
     * Held as a plain string with no expiry. The snapshot views react to an expired token only
     * through reply code 60004.
     */
    private String accessToken;
    private int alarmCount;
    /**
     * A separate field from the reply; it is not derived from villages.size().
     */
    private int villageAllCount;
    private List<Village> villages;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public int getAlarmCount() {
        return alarmCount;
    }

    public void setAlarmCount(int alarmCount) {
        this.alarmCount = alarmCount;
    }

    public int getVillageAllCount() {
        return villageAllCount;
    }

    public void setVillageAllCount(int villageAllCount) {
        this.villageAllCount = villageAllCount;
    }

    public List<Village> getVillages() {
        if (villages == null)
            return new ArrayList<>();
        return villages;
    }

    public void setVillages(List<Village> villages) {
        this.villages = villages;
    }
}

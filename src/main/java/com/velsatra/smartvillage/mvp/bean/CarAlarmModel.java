/*
 * Holds one vehicle alarm event: where and when it happened, its source, plate and vehicle
 * attributes, handling status and related image paths. It implements Serializable, so a whole
 * record can pass through Java serialization in one piece. Apart from two int fields, every value
 * is a String kept as received.
 */
package com.velsatra.smartvillage.mvp.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping a field changes it, and previously serialized records then fail to deserialize.
 */
public class CarAlarmModel implements Serializable {

    private String address;
    private String crossingname;
    /**
     * Status text is kept as received, and nothing here restricts its values.
     */
    private String dealStatus;
    private String directionname;
    /**
     * Kept as a String, matching the String eventId parameter of the signReaded request.
     */
    private String eventId;
    private String eventType;
    /**
     * Event time is an unparsed string, so ordering or comparing records by time requires parsing
     * it first.
     */
    private String happentime;
    private String imagepath;
    private String name;
    /**
     * bkType is an int, so a record with no value for it reads as 0 rather than null.
     */
    private int bkType;
    private String platecolorname;
    private String plateimagepath;
    private String plateno;
    private String platetypename;
    private String srcIndex;
    private String srcName;
    private String vehiclecolorname;
    private String vehiclelogo;
    /**
     * Speed is an int here but a String in CarSnapModel, so code moving a value between the two
     * must convert it.
     */
    private int vehiclespeed;
    private String vehicletypename;

    /**
     * Separate image URL alongside imagepath and plateimagepath; each getter returns its own value
     * unchanged, with no fallback between them.
     */
    private String bkImageUrl;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCrossingname() {
        return crossingname;
    }

    public void setCrossingname(String crossingname) {
        this.crossingname = crossingname;
    }

    public String getDealStatus() {
        return dealStatus;
    }

    public void setDealStatus(String dealStatus) {
        this.dealStatus = dealStatus;
    }

    public String getDirectionname() {
        return directionname;
    }

    public void setDirectionname(String directionname) {
        this.directionname = directionname;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getHappentime() {
        return happentime;
    }

    public void setHappentime(String happentime) {
        this.happentime = happentime;
    }

    public String getImagepath() {
        return imagepath;
    }

    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBkType() {
        return bkType;
    }

    public void setBkType(int bkType) {
        this.bkType = bkType;
    }

    public String getPlatecolorname() {
        return platecolorname;
    }

    public void setPlatecolorname(String platecolorname) {
        this.platecolorname = platecolorname;
    }

    public String getPlateimagepath() {
        return plateimagepath;
    }

    public void setPlateimagepath(String plateimagepath) {
        this.plateimagepath = plateimagepath;
    }

    public String getPlateno() {
        return plateno;
    }

    public void setPlateno(String plateno) {
        this.plateno = plateno;
    }

    public String getPlatetypename() {
        return platetypename;
    }

    public void setPlatetypename(String platetypename) {
        this.platetypename = platetypename;
    }

    public String getSrcIndex() {
        return srcIndex;
    }

    public void setSrcIndex(String srcIndex) {
        this.srcIndex = srcIndex;
    }

    public String getSrcName() {
        return srcName;
    }

    public void setSrcName(String srcName) {
        this.srcName = srcName;
    }

    public String getVehiclecolorname() {
        return vehiclecolorname;
    }

    public void setVehiclecolorname(String vehiclecolorname) {
        this.vehiclecolorname = vehiclecolorname;
    }

    public String getVehiclelogo() {
        return vehiclelogo;
    }

    public void setVehiclelogo(String vehiclelogo) {
        this.vehiclelogo = vehiclelogo;
    }

    public int getVehiclespeed() {
        return vehiclespeed;
    }

    public void setVehiclespeed(int vehiclespeed) {
        this.vehiclespeed = vehiclespeed;
    }

    public String getVehicletypename() {
        return vehicletypename;
    }

    public void setVehicletypename(String vehicletypename) {
        this.vehicletypename = vehicletypename;
    }

    public String getBkImageUrl() {
        return bkImageUrl;
    }

    public void setBkImageUrl(String bkImageUrl) {
        this.bkImageUrl = bkImageUrl;
    }
}

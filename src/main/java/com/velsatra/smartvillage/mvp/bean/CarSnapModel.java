/*
 * Holds one vehicle capture record: plate number, colour, type and image, vehicle colour, type and
 * speed, and where and when it was taken, all as received. It implements Serializable, so whole
 * records can pass through Java serialization.
 */
package com.velsatra.smartvillage.mvp.bean;

import java.io.Serializable;

/**
 * MakeCarModel declares its own unrelated inner class with the same name, so code using both must
 * qualify which one it means.
 */
public class CarSnapModel implements Serializable{

    private String id;
    /**
     * Capture time also exists as text, and since the two fields are set independently, nothing
     * keeps them in agreement.
     */
    private String capturetime;
    private String platecolorname;
    private String plateimagepath;
    private String plateno;
    private String platetypename;
    private String vehiclecolorname;
    /**
     * Speed is a String here, unlike the int speed in CarAlarmModel.
     */
    private String vehiclespeed;
    private String vehicletypename;

    private String address;

    private String crossingname;

    /**
     * Stored alongside crossingname, and each has its own setter, so the two can be set apart.
     */
    private String crossingindexcode;
    /**
     * A boxed Long is null when unset, and unboxing it into a long, for example to sort by time,
     * then throws NullPointerException.
     */
    private Long capturetimeLong;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCrossingindexcode() {
        return crossingindexcode;
    }

    public void setCrossingindexcode(String crossingindexcode) {
        this.crossingindexcode = crossingindexcode;
    }

    public String getCrossingname() {
        return crossingname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCrossingname(String crossingname) {
        this.crossingname = crossingname;
    }

    public String getCapturetime() {
        return capturetime;
    }

    public void setCapturetime(String capturetime) {
        this.capturetime = capturetime;
    }

    public Long getCapturetimeLong() {
        return capturetimeLong;
    }

    public void setCapturetimeLong(Long capturetimeLong) {
        this.capturetimeLong = capturetimeLong;
    }

    public String getPlateno() {
        return plateno;
    }

    public void setPlateno(String plateno) {
        this.plateno = plateno;
    }

    public String getPlatecolorname() {
        return platecolorname;
    }

    public void setPlatecolorname(String platecolorname) {
        this.platecolorname = platecolorname;
    }

    public String getPlatetypename() {
        return platetypename;
    }

    public void setPlatetypename(String platetypename) {
        this.platetypename = platetypename;
    }

    public String getPlateimagepath() {
        return plateimagepath;
    }

    public void setPlateimagepath(String plateimagepath) {
        this.plateimagepath = plateimagepath;
    }

    public String getVehiclecolorname() {
        return vehiclecolorname;
    }

    public void setVehiclecolorname(String vehiclecolorname) {
        this.vehiclecolorname = vehiclecolorname;
    }

    public String getVehicletypename() {
        return vehicletypename;
    }

    public void setVehicletypename(String vehicletypename) {
        this.vehicletypename = vehicletypename;
    }

    public String getVehiclespeed() {
        return vehiclespeed;
    }

    public void setVehiclespeed(String vehiclespeed) {
        this.vehiclespeed = vehiclespeed;
    }

}

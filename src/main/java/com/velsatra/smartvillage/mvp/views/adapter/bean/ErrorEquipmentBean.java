/*
 * Plain holder for one faulty piece of equipment: its name, its address and its coordinates, all
 * as strings.
 */
package com.velsatra.smartvillage.mvp.views.adapter.bean;

public class ErrorEquipmentBean {

    private String equipmentName;
    private String address;
    /**
     * As in CameraModel, the coordinates are strings and need parsing before CoordinateUtils can
     * take them.
     */
    private String latitude;
    private String longitude;

    public String getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}

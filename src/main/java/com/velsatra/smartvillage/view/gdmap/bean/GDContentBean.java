/*
 * Pairs a latitude and longitude with an arbitrary payload. The payload is held as Object, so
 * callers must know its real type and cast getObject themselves.
 */
package com.velsatra.smartvillage.view.gdmap.bean;

/**
 * A map point and the object its marker carries.
 */
public class GDContentBean {

    private double latitude;
    private double longitude;
    private Object object;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}

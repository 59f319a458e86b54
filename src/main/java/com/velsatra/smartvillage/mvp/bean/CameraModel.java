/*
 * Plain data holder for one camera: its name, its install location and its coordinates.
 */
package com.velsatra.smartvillage.mvp.bean;

public class CameraModel {

    private String cameraName;
    private String installLocation;
    /**
     * Coordinates are held as strings, while CoordinateUtils takes doubles, so a datum conversion
     * needs them parsed first.
     */
    private String latitude;
    private String longitude;

    public String getCameraName() {
        return cameraName;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public String getInstallLocation() {
        return installLocation;
    }

    public void setInstallLocation(String installLocation) {
        this.installLocation = installLocation;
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

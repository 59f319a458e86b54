// Stand-in for the AMap map SDK (com.amap.api.maps): a marker kept by the map.
package com.amap.api.maps.model;

public class Marker {

    private LatLng position;
    private String title;
    private final BitmapDescriptor icon;
    private Object object;

    /**
     * Copies only position, title and icon; anchor and flat, which AMap honours, are dropped.
     */
    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}

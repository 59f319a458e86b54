/*
 * Shows a single titled marker on an AMap map and follows it. initGDMap adds the marker once, and
 * updatePosition and updateTitle then move or retitle it, so both need initGDMap to have run
 * first.
 */
package com.velsatra.smartvillage.view.gdmap;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

public class GDMap2 extends BaseGDMap {

    private String mTitle;
    private Marker marker;


    public GDMap2(Bundle savedInstanceState, Context context) {
        super(savedInstanceState, context);
    }

    public GDMap2 setTitle(String title) {
        mTitle = title;
        return this;
    }

    @Override
    public void initGDMap() {
        super.initGDMap();
        MarkerOptions markerOpt = new MarkerOptions();
        markerOpt.setFlat(true);
        markerOpt.anchor(0.5f, 0.5f);
        markerOpt.title(mTitle);
        // A position is set and the camera moves only when a coordinate is nonzero; (0, 0) leaves
        // the marker options without a position. Unlike GDMap1, one nonzero value is enough here.
        if (0 != mLatitude || 0 != mLongitude) {
            markerOpt.position(new LatLng(mLatitude, mLongitude));
            //将镜头移动到该位置
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mLatitude, mLongitude), 17));
        }
        // A resource icon takes precedence over iconView; with neither, the marker keeps AMap's
        // default icon.
        if (mIcon != 0) {
            //设置 Marker 覆盖物的图标，相同图片的 icon ，只会载入一次。默认：Marker 内部定义的蓝色气球图标。
            markerOpt.icon(BitmapDescriptorFactory.fromBitmap(changeBitmapSize(BitmapFactory.decodeResource(mContext.getResources(), mIcon))));
        } else if (iconView != null) {
            markerOpt.icon(BitmapDescriptorFactory.fromBitmap(convertViewToBitmap(iconView)));
        }
        // Repeated initGDMap calls keep the first marker instead of adding another.
        if (marker == null) {
            marker = aMap.addMarker(markerOpt);
        }
    }

    @Override
    public void updatePosition(double latitude, double longitude) {
        super.updatePosition(latitude, longitude);
        marker.setPosition(new LatLng(latitude, longitude));
        // Recenters on every update at zoom 17, the same level that initGDMap uses.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 17));
    }

    @Override
    public String updateTitle(String title) {
        marker.setTitle(title);
        return super.updateTitle(title);
    }


}

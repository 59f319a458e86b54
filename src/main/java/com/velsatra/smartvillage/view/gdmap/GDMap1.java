/*
 * Shows many points on an AMap map. Beans are collected through addBean or addListBean, and
 * initGDMap, after the base setup, registers the click listeners and an optional info window
 * adapter. It then places one marker per located bean and moves the camera to fit them all. Each
 * marker carries the bean's object so that click handling and info windows can read it back. Beans
 * must be added before initGDMap, because markers are created only there or in a later zoomToSpan
 * call.
 */
package com.velsatra.smartvillage.view.gdmap;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.velsatra.smartvillage.view.gdmap.bean.GDContentBean;

import java.util.ArrayList;
import java.util.List;

public class GDMap1 extends BaseGDMap implements AMap.OnMapClickListener, AMap.OnMarkerClickListener {

    private AMap.InfoWindowAdapter infoWindowAdapter;
    /**
     * Public and replaceable through addListBean; addBean appends to whichever list is current at
     * that moment.
     */
    public List<GDContentBean> gdContentBeansList = new ArrayList<>();

    public GDMap1(Bundle savedInstanceState, Context context) {
        super(savedInstanceState, context);
    }

    public GDMap1 setAdapter(AMap.InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
        return this;
    }

    public GDMap1 addBean(GDContentBean gdContentBean) {
        gdContentBeansList.add(gdContentBean);
        return this;
    }

    /**
     * Stores the given list itself, so later addBean calls add to the caller's list.
     */
    public GDMap1 addListBean(List<GDContentBean> gdContentBeans) {
        gdContentBeansList = gdContentBeans;
        return this;
    }

    @Override
    public void initGDMap() {
        super.initGDMap();
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
        if (infoWindowAdapter != null) {
            aMap.setInfoWindowAdapter(infoWindowAdapter);
        }
        // Markers are placed as part of this zoom, so without this call no markers appear.
        zoomToSpan();
    }

    public void zoomToSpan() {
        // A null or empty list leaves the map untouched, and each call adds the markers once more.
        if (gdContentBeansList != null && gdContentBeansList.size() > 0) {
            if (aMap == null)
                return;
            LatLngBounds bounds = getLatLngBounds(gdContentBeansList);
            //移动镜头使所有点可见，边距100
            // With no bean placed (every one unset) there are no bounds, and the camera stays.
            if (bounds != null)
                aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));

        }
    }

    /**
     * 根据自定义内容添加Marker并获取缩放bounds
     */
    private LatLngBounds getLatLngBounds(List<GDContentBean> gdContentBeans) {
        // Marker placement and bounds building share this loop, so the bounds hold exactly the
        // points that got markers.
        LatLngBounds.Builder b = LatLngBounds.builder();
        boolean included = false;
        for (GDContentBean gdContentBean : gdContentBeans) {
            // A zero in either coordinate marks an unset location and skips the bean, so (30.5, 0)
            // is not shown.
            if (0 == gdContentBean.getLatitude() || 0 == gdContentBean.getLongitude()) {
                continue;
            }
            LatLng latLng = new LatLng(gdContentBean.getLatitude(),
                    gdContentBean.getLongitude());
            //创建Marker
            MarkerOptions markerOpt = new MarkerOptions();
            //Marker 平贴地图显示
            markerOpt.setFlat(true);
            //设置 Marker 的锚点为图标中心
            markerOpt.anchor(0.5f, 0.5f);
            markerOpt.position(latLng);
            // A resource icon takes precedence over iconView, and the icon is rebuilt for each
            // bean; with neither, AMap's default marker is used.
            if (mIcon != 0) {
                //设置 Marker 覆盖物的图标，相同图片的 icon ，只会载入一次。默认：Marker 内部定义的蓝色气球图标。
                markerOpt.icon(BitmapDescriptorFactory.fromBitmap(changeBitmapSize(BitmapFactory.decodeResource(mContext.getResources(), mIcon))));
            } else if (iconView != null) {
                markerOpt.icon(BitmapDescriptorFactory.fromBitmap(convertViewToBitmap(iconView)));
            }
            // Attaches the bean's payload so that marker clicks or the info window adapter can get
            // it back.
            aMap.addMarker(markerOpt).setObject(gdContentBean.getObject());
            b.include(latLng);
            included = true;
        }
        return included ? b.build() : null;
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves AMap's default marker click behavior in place.
        return false;
    }
}

/*
 * Holds an AMap map view and the setup shared by GDMap1 and GDMap2. Chained setters store the
 * view, a marker icon resource or a marker icon view. initGDMap must come after setMapView, since
 * it creates the MapView with the saved state, gets the map controller and applies the location
 * style and UI settings. Subclasses extend initGDMap to add markers and use the two bitmap helpers
 * to build marker icons. The position and title methods here only store or return values, and
 * subclasses add the map updates.
 */
package com.velsatra.smartvillage.view.gdmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.MyLocationStyle;

public class BaseGDMap {
    /**
     * Null until initGDMap runs with a map view set; subclasses use it without their own null
     * check.
     */
    public AMap aMap;//地图控制器
    public MyLocationStyle myLocationStyle;//定位样式

    /**
     * Passed to MapView.onCreate in initGDMap so the map can restore its state.
     */
    public Bundle mSavedInstanceState;
    public Context mContext;
    public MapView mMapView = null;
    public View iconView;

    private int strokeColor = Color.parseColor("#ffffff");//定位点精度圆圈的边框颜色
    private int radiusFillColor = Color.parseColor("#ffffff");//定位点精度圆圈的填充颜色

    public double mLatitude;
    public double mLongitude;
    public int mIcon;

    public BaseGDMap(Bundle mSavedInstanceState, Context mContext) {
        this.mSavedInstanceState = mSavedInstanceState;
        this.mContext = mContext;
    }


    /**
     * For a null view this returns null and keeps the current view; otherwise it returns this for
     * chaining.
     */
    public BaseGDMap setMapView(MapView mapView) {
        if (mapView == null) {
            return null;
        }
        this.mMapView = mapView;
        return this;
    }

    public BaseGDMap setIcon(int icon) {
        // 0 stands for no resource: returns null and leaves mIcon as it was.
        if (icon == 0) {
            return null;
        }
        this.mIcon = icon;
        return this;
    }

    public BaseGDMap setIconView(View iconView) {
        if (iconView == null) {
            return null;
        }
        this.iconView = iconView;
        return this;
    }

    public void initGDMap() {
        // Without a view nothing is set up and aMap stays null.
        if (mMapView == null) {
            return;
        }
        mMapView.onCreate(mSavedInstanceState);
        // The controller is fetched once and kept across later calls.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        myLocationStyle = new MyLocationStyle();
        //设置定位类型
        myLocationStyle.myLocationType(4);
        //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.interval(10 * 1000);
        //设置定位蓝点精度圆圈的边框颜色的方法。
        myLocationStyle.strokeColor(strokeColor);
        //设置定位蓝点精度圆圈的边框宽度的方法。
        myLocationStyle.strokeWidth(2);
        //设置定位蓝点精度圆圈的填充颜色的方法。
        myLocationStyle.radiusFillColor(radiusFillColor);
        //不显示定位图标。
        myLocationStyle.showMyLocation(false);
        // 设置定位蓝点的Style
        aMap.setMyLocationStyle(myLocationStyle);
        //设置默认定位按钮是否显示，非必需设置。
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        //设置默认缩放按钮是否显示，非必需设置。
        aMap.getUiSettings().setZoomControlsEnabled(false);
        //禁止倾斜手势
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        //禁止手动旋转
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        // 是否启动定位功能
        aMap.setMyLocationEnabled(false);
    }


    //将Marker图标缩放为80x80
    public Bitmap changeBitmapSize(Bitmap bitmap) {
        Bitmap newbmp = null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The target side is 80 pixels, and scale factors are computed per axis, so a 160x120
        // bitmap gets 0.5 and about 0.667 and comes out 80x80 without keeping its aspect ratio.
        float size = 10 * 8;
        Matrix matrix = new Matrix();
        //设置缩放比例
        matrix.postScale(size / width, size / height);
        // The filter flag smooths the scaled pixels.
        newbmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        width = newbmp.getWidth();
        height = newbmp.getHeight();
        return newbmp;
    }


    /**
     * Only records the coordinates; GDMap2 also moves its marker and camera.
     */
    public void updatePosition(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }


    /**
     * Returns the title unchanged; GDMap2 first puts it on its marker.
     */
    public String updateTitle(String title) {
        return title;
    }

    public Bitmap convertViewToBitmap(View view) {

        //测量使得view指定大小
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // UNSPECIFIED with size 0 lets the view take whatever size its content asks for, and
        // layout then applies that size so the view can be drawn without being on screen.
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        view.measure(measuredWidth, measuredHeight);

        //调整View的大小
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        //生成bitmap
        view.buildDrawingCache();
        // The result is the view's drawing cache at its measured size.
        return view.getDrawingCache();
    }
}

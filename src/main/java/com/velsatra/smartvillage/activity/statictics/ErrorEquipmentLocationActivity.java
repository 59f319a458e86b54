/*
 * Shows a faulty device's position on an AMap MapView. initDate parses latitude and longitude
 * strings from the Intent and converts them from WGS84 to GCJ02 only when both are non-empty. It
 * then builds a GDMap2 wrapper, initialises it and moves it to that point.
 */
package com.velsatra.smartvillage.activity.statictics;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.amap.api.maps.MapView;
import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.base.BaseActivity;
import com.velsatra.smartvillage.base.BaseConstant;
import com.velsatra.smartvillage.utils.CoordinateUtils;
import com.velsatra.smartvillage.utils.StringUtil;
import com.velsatra.smartvillage.view.gdmap.BaseGDMap;
import com.velsatra.smartvillage.view.gdmap.GDMap2;

/**
 * 故障设备位置界面
 */
public class ErrorEquipmentLocationActivity extends BaseActivity{

    @BindView(R.id.mv_aeel_mv)
    MapView mv_aeel_mv;

    /**
     * Configured and initialised in initDate. It receives the savedInstanceState that was passed
     * in.
     */
    BaseGDMap baseGDMap;

    @Override
    public void onCreate() {
        SetContentLayout(R.layout.activity_error_equipment_location);

        setTitle("故障设备位置");

    }
    @Override
    public void initDate(@Nullable Bundle savedInstanceState) {
        String latitudeStr = getIntent().getStringExtra(BaseConstant.LATITUDE);
        String longitudeStr = getIntent().getStringExtra(BaseConstant.LONGITUDE);

        // An empty string becomes 0. Any other text goes to Double.valueOf, which throws
        // NumberFormatException for non-numeric input.
        double latitude = "".equals(latitudeStr)?0:Double.valueOf(latitudeStr);
        double longitude = "".equals(longitudeStr)?0:Double.valueOf(longitudeStr);

        // If either string is empty, both values skip conversion and are used as they are,
        // including a 0 taken from an empty string.
        if (!StringUtil.isEmpty(latitudeStr) && !StringUtil.isEmpty(longitudeStr)){
            //WGS84坐标转换为GCJ02坐标
            double[] gcj02LatLng = CoordinateUtils.wgs84_To_Gcj02(latitude, longitude);
            latitude = gcj02LatLng[0];
            longitude = gcj02LatLng[1];
        }

        // The icon and MapView are set before initGDMap runs.
        baseGDMap = new GDMap2(savedInstanceState,mActivity)
                .setIcon(R.drawable.icon_dingwei)
                .setMapView(mv_aeel_mv);

        baseGDMap.initGDMap();
        // The position is set only after initGDMap.
        baseGDMap.updatePosition(latitude, longitude);
    }
}

/*
 * Shared constants: intent extra keys, fragment names, type codes for captures and alarms, message
 * and request codes, and per-page count codes. A key must be read with the same constant used to
 * write it; TakeParticularsActivity, for example, reads TAKESTATE and then FACESNAPMODEL or
 * CARSNAPMODEL. Many fields are static but not final, so they can be reassigned at run time and
 * are not compile-time constants.
 */
package com.velsatra.smartvillage.base;

public class BaseConstant {

    //更新图片
    public final static int UPDATEIMAGE = 1003;
    /**
     * Codes from 1001 to 1009 share one group with UPDATEIMAGE, and each value in the group is
     * distinct.
     */
    public final static int SUBMITIMAGE = 1008;
    public final static int SIGNREADED = 1009;
    public final static int GETFACEALARMLIST = 1001;
    public final static int GETCARALARMLIST = 1002;
    /**
     * 100001：警情人员
     * 100002：警情车辆
     * 100003：抓拍人员
     * 100004：抓拍车辆
     */
    public static String VILLAGEID = "villageId";
    public static String CALLPLOICESTATE = "CallPloiceState";
    /**
     * Type codes from the table above; TAKESTATE_STAFF and TAKESTATE_CAR are the values stored
     * under the TAKESTATE key. Because these ints are non-final, they cannot be switch case
     * labels, so callers compare them with ==.
     */
    public static int CALLPLOICESTATE_STAFF = 100001;
    public static int CALLPLOICESTATE_CAR = 100002;
    public static int TAKESTATE_STAFF = 100003;
    public static int TAKESTATE_CAR = 100004;
    public static String TAKESTATE = "TakeState";

    /**
     * Fragmentment名称
     */
    public static String STATISTICSFRAGMENT = "StatisticsFragment";
    /**
     * Fragment names, non-final like the others, so any code that matches on them must read the
     * same field.
     */
    public static String TAKEPHOTOFRAGMENT = "TakePhotoFragment";
    public static String STAFFTAKEFRAGMENT = "StaffTakeFragment";
    public static String CARTAKEFRAGMENT = "CarTakeFragment";
    public static String CALLPOLICEFRAGMENT = "CallPoliceFragment";//接警
    public static String CARCALLPLOICEFRAGMENT = "CarCallPloiceFragment";//抓拍车辆警情
    public static String STAFFCALLPLOICEFRAGMENT = "StaffCallPloiceFragment";//抓拍人员警情
    public static String SEARCHPICTUREFRAGMENT = "SearchPictureFragment";
    public static String MYFRAGMENT = "MyFragment";
    public static String FACEALARMMODEL = "FaceAlarmModel";
    public static String CARALARMMODEL = " CarAlarmModel";
    public static String EQUIPMENTFRAGMENT = "EquipmentFragment";
    public static String VEHICLEFRAGMENTVIEW = "VehicleFragmentView";
    public static String STAFFFRAGMENT = "StaffFragment";
    /**
     * 调用方法类型
     */
    public static int WEB_SOCKET = 300001; //警情提醒
    /**
     * These method-type codes share the 3000xx range and must stay distinct to be told apart.
     */
    public static int TOCALLPOLICEFRAGMENT = 300003; //警情提醒
    public static int CALLPLOICEPARTICULARS = 300002; //警情提醒详情
    /**
     * WebSocket传值
     */
    public static String WEBSOCKETBEANJSON = "WebSocketBeanJson";

    /**
     * 每个页面 明细
     */
   /*  首页*/
    public static int MAINFRAGEMENTCOUNT = 1101;
    /**
     * Each block's non-final ...FRAGEMENTCOUNT field equals the first final code of its block; for
     * example, MAINFRAGEMENTCOUNT and STATISTICS_COUNT are both 1101. Blocks use 11xx for the home
     * page, 12xx for statistics, 13xx for capture and 14xx for alarms.
     */
    public final static int STATISTICS_COUNT = 1101;
    public final static int TAKEPHOTO_COUNT = 1102;
    public final static int CALLPOLICE_COUNT = 1103;
    public final static int SEARCH_PICTURE_COUNT = 1104;
    public final static int MY_COUNT = 1105;
    /**
     * 首页 -》 统计分析
     */
    public static int STATISTICESFRAGEMENTCOUNT = 1201;
    /**
     * SSTATISTICES_STAFF_COUNT shares 1201 with STATISTICESFRAGEMENTCOUNT, so a comparison by
     * value cannot tell them apart.
     */
    public final static int SSTATISTICES_STAFF_COUNT = 1201;
    public final static int SSTATISTICES_VEHICLE_COUNT = 1202;
    public final static int SSTATISTICES_EQUIPMENT_COUNT = 1203;
    /**
     * 首页 -》 布控抓拍
     */
    public static int TAKEPHOTOFRAGEMENTCOUNT = 1301;
    public final static int STAFFTAKE_COUNT = 1301;
    public final static int CARTAKE_COUNT = 1302;
    /**
     * 首页 -》 布警
     */
    public static int CALLPOLICEFRAGEMENTCOUNT = 1401;
    public final static int STAFFCALLPLOICE_COUNT = 1401;
    public final static int CARCALLPLOICE_COUNT = 1402;

    /**
     * Key
     */

    public static String LATITUDE = "latitude";

    public static String LONGITUDE = "longitude";
    /**
     * Extra keys for the serialized capture models that TakeParticularsActivity reads according to
     * TAKESTATE.
     */
    public static String FACESNAPMODEL = " FaceSnapModel";
    public static String CARSNAPMODEL = " CarSnapModel";

    /**
     * 常量
     */
    //apk 名称
    public static String APK_NAME = "SmartVillage.apk";
    /**
     * The only final constant among these keys and constants; its value 10004 does not collide
     * with any other int code in this class.
     */
    public final static int REQUEST_CODE_SELECT = 10004;
    //图片路径名称
    public static String LOCALIMAGEURL = "localImageUrl";
    //广播
    public static String BROADCAST_TYPE = "BROADCAST_TYPE";
    //pos
    public static String POSITION = "position";
}

package com.velsatra.smartvillage.utils;

public class UrlUtil {
    // The system property smartvillage.server (for example http://127.0.0.1:18088/) points the app
    // at another back end; without it the addresses stay as they were.
    private static final String SERVER = System.getProperty("smartvillage.server", "http://api.example:8088/");
    public static String BASE_URL = SERVER;
    public static String webSocketUrl = SERVER.replaceFirst("^http", "ws") + "mobile/websocket.ws?accessToken=";
    public static String DEMO_PICTURE_URL = System.getProperty("smartvillage.demoPicture",
            "http://203.0.113.10/group1/M00/00/EC/rBo_jl4hGh2EBM86AAAAAIXGOAQ930.jpg");

}

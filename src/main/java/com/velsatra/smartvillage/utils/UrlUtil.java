package com.velsatra.smartvillage.utils;

public class UrlUtil {
    public static String BASE_URL = "http://api.example:8088/";
    public static String webSocketUrl = "ws://api.example:8088/mobile/websocket.ws?accessToken=";

}

/*
 * Retrofit service for the backend's HTTP endpoints. Every method yields a Call<BaseBean>, so each
 * reply is parsed into the same envelope type and callers unpack the payload themselves. Nothing
 * is sent until a caller executes or enqueues the returned Call, and paths resolve against the
 * base URL of the Retrofit instance that creates this interface.
 */
package com.velsatra.smartvillage.mvp;

import com.velsatra.smartvillage.mvp.bean.BaseBean;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ResponseInfoAPI {

    @POST("mobile/login")
    Call<BaseBean> login(@Query("name") String name, @Query("password") String password);

    /**
     * The token parameter is named accessToken here but access_token on several other endpoints,
     * and each name must match what its endpoint expects.
     */
    @GET("mobile/login/token")
    Call<BaseBean> login_token(@Query("accessToken") String token);

    @GET("mobile/appversion/getNewVersion")
    Call<BaseBean> getNewVersion(@Query("access_token") String token, @Query("phoneType") String phoneType, @Query("version") String version);


    /**
     * Paging values are strings sent verbatim; for example, pageNum "1" and pageSize "20" add
     * pageNum=1&pageSize=20 to the query.
     */
    @GET("mobile/snap/getCarSnapList")
    Call<BaseBean> getCarSnapList(@Query("access_token") String token, @Query("pageNum") String pageNum, @Query("pageSize") String pageSize);

    /**
     * Retrofit leaves out any null String filter, but isDemo is a primitive int and is therefore
     * always sent.
     */
    @GET("mobile/snap/searchByImage")
    Call<BaseBean> searchByImage(@Query("access_token") String token, @Query("picUrl") String picUrl, @Query("startTime") String startTime, @Query("endTime") String endTime
            , @Query("villageIds") String villageIds, @Query("similarity") String similarity, @Query("sort") String sort, @Query("pageNum") String pageNum, @Query("pageSize") String pageSize, @Query("isDemo") int isDemo);

    @GET("mobile/snap/getFaceSnapList")
    Call<BaseBean> getFaceSnapList(@Query("access_token") String token, @Query("pageNum") String pageNum, @Query("pageSize") String pageSize);

    @GET("mobile/alram/getCarAlarmList")
    Call<BaseBean> getCarAlarmList(@Query("access_token") String token, @Query("pageNum") String pageNum, @Query("pageSize") String pageSize);

    @GET("mobile/alram/getFaceAlarmList")
    Call<BaseBean> getFaceAlarmList(@Query("access_token") String token, @Query("pageNum") String pageNum, @Query("pageSize") String pageSize);


    /**
     * Both passwords travel as query parameters on this POST, and id identifies the account being
     * changed.
     */
    @POST("mobile/sysUser/updatePassword")
    Call<BaseBean> updatePassword(@Query("accessToken") String access, @Query("id") String id,
                                  @Query("oldPassword") String oldPassword, @Query("newPassword") String newPassword);

    /**
     * The image goes as a plain string query value rather than as a multipart file part.
     */
    @POST("mobile/sysUser/updateImage")
    Call<BaseBean> updateImage(@Query("accessToken") String access, @Query("id") String id,
                               @Query("image") String image);

    /**
     * 签收、已阅接口(车牌/人脸通用)
     */
    @GET("mobile/alram/signReaded")
    Call<BaseBean> signReaded(@Query("access_token") String token, @Query("eventId") String eventId, @Query("type") String type);

    /*获取摄像机信息*/
    @GET("mobile/camerainfo/getCameraList")
    Call<BaseBean> getCameraList(@Query("accessToken") String access, @Query("villageId") String villageId, @Query("type") String type);
    /*摄像机统计信息*/
    @GET("mobile/camerainfo/getCameraInfo")
    Call<BaseBean> getCameraInfo(@Query("accessToken") String access, @Query("villageIds") String villageIds);

    // 图片上传
    @Multipart
    @POST("web/common/image")
    Call<BaseBean> submitImage(@Part MultipartBody.Part part);

    //车牌统计趋势
    @GET("mobile/statistic/car/make")
    Call<BaseBean> car_make(@Query("accessToken") String access, @Query("villageIds") String villageIds);

    //人脸统计趋势
    @GET("mobile/statistic/face/make")
    Call<BaseBean> face_make(@Query("accessToken") String access, @Query("villageIds") String villageIds);
}

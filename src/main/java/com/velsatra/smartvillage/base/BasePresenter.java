/*
 * Base for presenters that call the server through Retrofit. Each instance builds its own OkHttp
 * client with TokenInterceptord and creates a ResponseInfoAPI service from it. The interceptor
 * adds appVersion and platform parameters plus a phone_id header to most requests.
 * RetrofitCallback unwraps each response as a BaseBean. It passes the data field, re-serialized to
 * JSON text, to parserData, and reports everything else to failed with a server or local error
 * code. A single static Gson is shared by all presenters for both the converter and that
 * re-serialization.
 */
package com.velsatra.smartvillage.base;

import android.app.Activity;
import android.provider.Settings;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.mvp.ResponseInfoAPI;
import com.velsatra.smartvillage.mvp.bean.BaseBean;
import com.velsatra.smartvillage.utils.LogUtils;
import com.velsatra.smartvillage.utils.UrlUtil;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BasePresenter {
    /**
     * Receives only the data part of a successful response, as a JSON string that subclasses parse
     * into their own types.
     */
    protected abstract void parserData(String data);

    /**
     * Receives either the server's message and code, or one of the local codes: 100001 no
     * response, 100002 no body, 100003 exception while handling, 100004 request failure.
     */
    protected abstract void failed(String msg, String code);

    public ResponseInfoAPI responseInfoAPI;
    private Activity mActivity;
    private static Gson gson;
    Retrofit retrofit;
    OkHttpClient.Builder clientBuilder;
    /**
     * Sent as appVersion on every decorated request.
     */
    String versionName = "1.2.3";

    public BasePresenter(Activity activity) {
        mActivity = activity;
        // The builder is per instance, so every presenter gets its own client and interceptor
        // bound to its own activity.
        clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(new TokenInterceptord());
        // The field has no initializer, so this check always passes in the constructor and each
        // instance creates its own Retrofit service.
        if (responseInfoAPI == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(UrlUtil.BASE_URL)
                    .client(clientBuilder.build())
                    .addConverterFactory(GsonConverterFactory.create(buildGson()))
                    .build();
            responseInfoAPI = retrofit.create(ResponseInfoAPI.class);
        }
    }

    /**
     * Built once and cached in the static field, which RetrofitCallback reads directly. The
     * constructor's call here ensures it exists before any response arrives. Dates use the given
     * pattern and Strings go through StringConverter.
     */
    public static Gson buildGson() {
        if (gson == null) {
            GsonBuilder builder = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd HH:mm:ss")
                    .registerTypeAdapter(String.class, new StringConverter());
            gson = builder.create();
        }
        return gson;
    }

    public class RetrofitCallback<T> implements Callback<T> {

        @Override
        public void onResponse(Call<T> call, retrofit2.Response<T> response) {
            try {
                if (response == null) {
                    failed(mActivity.getString(R.string.response_no_value_error), "100001");
                } else if (response.body() == null) {
                    failed(mActivity.getString(R.string.response_no_body_error), "100002");
                } else {
                    // If the response type is not a BaseBean, the cast throws and the catch
                    // reports it as 100003.
                    BaseBean bean = (BaseBean) response.body();
                    LogUtils.i("BasePresenter :response body value : " + gson.toJson(bean));
                    // A null code also throws here and ends up as 100003.
                    if (bean.getCode().equals("200")) {
                        // A "200" reply with null data still counts as a failure, so failed can be
                        // called with code "200" and the server's message.
                        if (bean.getData() != null) {
                            parserData(gson.toJson(bean.getData()));
                        } else {
                            failed(bean.getMsg(), bean.getCode());
                        }
                    } else {
                        failed(bean.getMsg(), bean.getCode());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                failed(mActivity.getResources().getString(R.string.response_error), "100003");
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            // Covers transport errors such as no connection or timeouts, where no response body
            // exists.
            t.printStackTrace();
            failed(mActivity.getResources().getString(R.string.request_error), "100004");
        }
    }

    public static class StringConverter implements JsonSerializer<String>, JsonDeserializer<String> {
        @Override
        public JsonElement serialize(String src, Type typeOfSrc,
                                     JsonSerializationContext context) {
            if (src == null) {
                return new JsonPrimitive("");
            } else {
                return new JsonPrimitive(src.toString());
            }
        }

        @Override
        public String deserialize(JsonElement json, Type typeOfT,
                                  JsonDeserializationContext context) throws JsonParseException {
            // Any JSON primitive is read as text, for example a number 42 becomes "42" and true
            // becomes "true". Objects and arrays throw, because getAsJsonPrimitive rejects them.
            return json.getAsJsonPrimitive().getAsString();
        }
    }

    /**
     * 拦截器
     */
    public class TokenInterceptord implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request newRequest = null;
            // Each branch either sends the request unchanged for an exempt URL or builds
            // newRequest, which is sent at the end.
            if ("POST".equals(request.method())) {

                // Multipart bodies are left untouched, and only the phone_id header is added.
                if (request.body() instanceof MultipartBody) {//multipart 请求
                    newRequest = request.newBuilder()
                            .addHeader("phone_id", Settings.System.getString(mActivity.getContentResolver(), Settings.System.ANDROID_ID))
                            .build();
                } else if (request.body() instanceof FormBody) {
                    String url = request.url().toString();

                    // These are exact string comparisons, so the same path with a query string is
                    // still decorated.
                    if (url.equals(UrlUtil.BASE_URL + "common/countries") || url.equals(UrlUtil.BASE_URL + "updatePwd_forgetPwd")) {//不需要添加统一参数的处理
                        return chain.proceed(request);
                    }
                    // FormBody cannot be modified, so its pairs are copied into a new builder.
                    // addEncoded keeps the values exactly as already encoded, so they are not
                    // encoded twice.
                    FormBody.Builder builder = new FormBody.Builder();
                    FormBody body = (FormBody) request.body();
                    int i = 0;
                    while (i < body.size()) {
                        builder.addEncoded(body.encodedName(i), body.encodedValue(i));
                        i++;
                    }
                    FormBody body2;
                    if (request.header("Authorization") == null) {
                        body2 = builder.addEncoded("appVersion", versionName)
                                .addEncoded("platform", "android")
                                .build();
                    } else {
                        body2 = builder.addEncoded("appVersion", versionName)
                                .addEncoded("platform", "android").build();
                    }
                    // The rebuilt form replaces the original body. For example, a=1&b=2 is sent as
                    // a=1&b=2&appVersion=1.2.3&platform=android.
                    newRequest = request.newBuilder()
                            .post(body2)
                            .addHeader("phone_id", Settings.System.getString(mActivity.getContentResolver(), Settings.System.ANDROID_ID))
                            .build();
                } else {
                    String url = request.url().toString();
                    // Other POST bodies get the parameters in the URL instead, with their own
                    // exemption list.
                    if (url.equals(UrlUtil.BASE_URL + "common/countries") ||
                            url.equals(UrlUtil.BASE_URL + "register") ||
                            url.equals(UrlUtil.BASE_URL + "sms") ||
                            url.equals(UrlUtil.BASE_URL + "login") ||
                            url.equals(UrlUtil.BASE_URL + "sms_forgetPwd")) {//不需要添加统一参数的处理
                        return chain.proceed(request);
                    }
                    // setEncodedQueryParameter replaces any existing value with the same name
                    // rather than adding a second one.
                    HttpUrl httpUrl = request.url().newBuilder()
                            .setEncodedQueryParameter("appVersion", versionName)
                            .setEncodedQueryParameter("platform", "android")
                            .build();
                    // The original method and body are kept, and only the URL and header change.
                    newRequest = request.newBuilder()
                            .addHeader("phone_id", Settings.System.getString(mActivity.getContentResolver(), Settings.System.ANDROID_ID))
                            .method(request.method(), request.body()).url(httpUrl)
                            .build();
                    // only header names are logged so tokens stay out of the log
                    LogUtils.i("BasePresenter:request Head:" + request.headers().names().toString());
                }

            } else {

                // Non-POST requests are exempt by substring match, so any URL containing that base
                // path is passed through unchanged.
                if (request.url().toString().indexOf(UrlUtil.BASE_URL + "user/phone") != -1) {
                    return chain.proceed(request);
                }

                // addQueryParameter appends. For example, GET .../news?page=2 becomes
                // ?page=2&appVersion=1.2.3&platform=android, and an existing appVersion would
                // appear twice.
                HttpUrl httpUrl = request.url().newBuilder()
                        .addQueryParameter("appVersion", versionName)
                        .addQueryParameter("platform", "android")
                        .build();
                // The phone_id value is the device's ANDROID_ID read from system settings.
                // addHeader appends rather than replaces an existing header.
                newRequest = request.newBuilder()
                        .url(httpUrl)
                        .addHeader("phone_id", Settings.System.getString(mActivity.getContentResolver(), Settings.System.ANDROID_ID))
                        .build();

            }

            return chain.proceed(newRequest);
        }

        private String bodyToString(final RequestBody requestBody) {
            try {
                final Buffer buffer = new Buffer();
                if (requestBody != null)
                    requestBody.writeTo(buffer);
                else
                    return "";
                return buffer.readUtf8();
            } catch (final IOException e) {
                return "did not work";
            }
        }
    }
}

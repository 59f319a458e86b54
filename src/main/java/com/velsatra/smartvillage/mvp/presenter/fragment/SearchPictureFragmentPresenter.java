/*
 * Uploads a local image file as a multipart form part named image, then hands the reply, decoded
 * as a String, to the view. submitImage sets the public flag to SUBMITIMAGE before sending, and
 * parserData acts only on that value. This lets subclasses add their own requests and fall back to
 * this class for the upload.
 */
package com.velsatra.smartvillage.mvp.presenter.fragment;

import android.app.Activity;

import com.google.gson.Gson;
import com.velsatra.smartvillage.base.BaseConstant;
import com.velsatra.smartvillage.base.BasePresenter;
import com.velsatra.smartvillage.mvp.IView;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import com.velsatra.smartvillage.mvp.bean.BaseBean;
import retrofit2.Call;

public class SearchPictureFragmentPresenter extends BasePresenter {

    private IView iView;
    public int flag;

    public SearchPictureFragmentPresenter(IView iView, Activity activity) {
        super(activity);
        this.iView = iView;
    }


    @Override
    protected void parserData(String data) {
        if (flag == BaseConstant.SUBMITIMAGE) {
            iView.success(new Gson().fromJson(data, String.class), flag);
        }
    }

    @Override
    protected void failed(String msg, String code) {
        iView.failed(msg, code, flag);

    }

    public void submitImage(String path) {
        flag = BaseConstant.SUBMITIMAGE;
        File file = new File(path);
        // new File only wraps the path. OkHttp reads the file's bytes when it writes the body, not
        // here.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), requestBody);
        Call<BaseBean> call = responseInfoAPI.submitImage(part);
        call.enqueue(new RetrofitCallback<>());
    }
}

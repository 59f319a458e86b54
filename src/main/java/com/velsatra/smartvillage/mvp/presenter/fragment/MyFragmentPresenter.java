/*
 * Adds an image URL update for an id on top of the image upload of SearchPictureFragmentPresenter.
 * Each request sets the shared flag first. parserData decodes a String for UPDATEIMAGE and passes
 * any other flag to the superclass, which handles SUBMITIMAGE.
 */
package com.velsatra.smartvillage.mvp.presenter.fragment;

import android.app.Activity;

import com.google.gson.Gson;
import com.velsatra.smartvillage.base.BaseConstant;
import com.velsatra.smartvillage.mvp.IView;
import com.velsatra.smartvillage.mvp.views.fragment.MyFragmentView;

import com.velsatra.smartvillage.mvp.bean.BaseBean;
import retrofit2.Call;

public class MyFragmentPresenter extends SearchPictureFragmentPresenter {
    private IView iView;

    public MyFragmentPresenter(MyFragmentView iView, Activity activity) {
        super(iView, activity);
        this.iView = iView;
    }

    @Override
    protected void parserData(String data) {
        if (flag == BaseConstant.UPDATEIMAGE) {
            Gson gson = new Gson();
            String bean = gson.fromJson(data, String.class);
            iView.success(bean, flag);
        }
        else super.parserData(data);
    }

    @Override
    protected void failed(String msg, String code) {
        iView.failed(msg, code, flag);
    }

    public void updateImage(String token, String id, String imageUrl) {
        flag = BaseConstant.UPDATEIMAGE;
        Call<BaseBean> call = responseInfoAPI.updateImage(token, id, imageUrl);
        // This callback carries no tag, so the reply is routed by whatever value flag holds when
        // it is parsed.
        call.enqueue(new RetrofitCallback<>());
    }

    @Override
    public void submitImage(String path) {
        // Adds nothing to the upload. Its reply is decoded by the superclass branch for
        // SUBMITIMAGE.
        super.submitImage(path);
    }
}

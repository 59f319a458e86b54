/*
 * Runs an image search with the picture URL and its filters, then decodes the reply as one
 * PageBean of FaceSnapModel for the view. searchByImage sets flag to 0 and enqueues the call.
 * parserData and failed report back with that flag, so the view sees 0 for both outcomes.
 */
package com.velsatra.smartvillage.mvp.presenter.activity;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velsatra.smartvillage.base.BasePresenter;
import com.velsatra.smartvillage.mvp.IView;
import com.velsatra.smartvillage.mvp.bean.FaceSnapModel;
import com.velsatra.smartvillage.mvp.bean.PageBean;
import com.velsatra.smartvillage.mvp.views.activity.searchpicture.SearchResultActivityView;

import java.lang.reflect.Type;

import com.velsatra.smartvillage.mvp.bean.BaseBean;
import retrofit2.Call;

/**
 * Searches by image with village, date, similarity and paging filters, and returns one page of face
 * snapshots.
 */
public class SearchResultActivityPresenter extends BasePresenter {
    private IView iView;
    private int flag;

    public SearchResultActivityPresenter(SearchResultActivityView iView, Activity activity) {
        super(activity);
        this.iView = iView;
    }

    @Override
    protected void parserData(String data) {
        // The TypeToken subclass carries the PageBean<FaceSnapModel> type argument past erasure,
        // so the page items come back as FaceSnapModel rather than as generic maps.
        Type type = new TypeToken<PageBean<FaceSnapModel>>() {
        }.getType();
        Gson gson = new Gson();
        PageBean<FaceSnapModel> bean = gson.fromJson(data, type);
        iView.success(bean, flag);
    }

    @Override
    protected void failed(String msg, String code) {
        iView.failed(msg, code, flag);

    }

    public void searchByImage(String token, String picUrl, String startTime, String endTime
            , String villageIds, String similarity, String sort, String pageNum, String pageSize, int isDemo)
    {
        // Set before the call is built, so the reply is reported with 0 whenever it arrives.
        flag = 0;
        // Arguments pass straight through in this order. Only isDemo is an int; the paging values
        // stay strings.
        Call<BaseBean> call = responseInfoAPI.searchByImage(token, picUrl, startTime, endTime
                , villageIds, similarity, sort, pageNum, pageSize, isDemo);
        call.enqueue(new RetrofitCallback<>());
    }
}

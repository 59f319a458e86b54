/*
 * Runs image-based face snapshot searches for SearchResultActivity with paging. refreshDate always
 * asks for page 1 and loadmoreDate for pageNum + 1, each with a page size of 10 and isTest sent as
 * isDemo 1 or 0. success adopts the page number and page count the server reports, clears the
 * accumulated list when that page is 1, appends the new items and tells the activity whether
 * another page exists. loadmoreDate relies on pageNum having been set by the previous success.
 */
package com.velsatra.smartvillage.mvp.views.activity.searchpicture;

import com.alibaba.sdk.android.push.CommonCallback;
import com.velsatra.smartvillage.activity.LoginActivity;
import com.velsatra.smartvillage.activity.searchpicture.SearchResultActivity;
import com.velsatra.smartvillage.base.MyApplication;
import com.velsatra.smartvillage.mvp.IView;
import com.velsatra.smartvillage.mvp.bean.FaceSnapModel;
import com.velsatra.smartvillage.mvp.bean.PageBean;
import com.velsatra.smartvillage.mvp.presenter.activity.SearchResultActivityPresenter;
import com.velsatra.smartvillage.utils.ActivityManager;
import com.velsatra.smartvillage.utils.DateUtil;
import com.velsatra.smartvillage.utils.Manager;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivityView implements IView {

    private SearchResultActivity activity;
    private SearchResultActivityPresenter presenter;

    /**
     * Accumulates items across pages; the same list instance is handed to refreshUi each time.
     */
    private List<FaceSnapModel> list;
    /**
     * Only success overwrites pageNum, so a loadmoreDate before any success asks for page 2.
     */
    private int pageNum = 1;
    private int pages = 0;
    private int pageSize = 10;
    private int isDemo = 0;
    public SearchResultActivityView(SearchResultActivity activity) {
        this.activity = activity;
        presenter = new SearchResultActivityPresenter(this, this.activity);
        list = new ArrayList<>();
    }

    public void refreshDate(String keyImage, long startTime, long endTime, String villageIds,
                            String similarity, int sort, boolean isTest) {
        activity.showLoading();
        // isTest is sent as 1 or 0.
        if(isTest){
            isDemo = 1;
        }else{
            isDemo = 0;
        }
        // The page argument is a literal "1", so a refresh ignores the current pageNum.
        presenter.searchByImage(Manager.getToken(activity),keyImage,DateUtil.dateToAllTime(startTime)
        ,DateUtil.dateToAllTime(endTime),villageIds,similarity,sort+"","1",pageSize+"",isDemo);
    }

    public void loadmoreDate(String keyImage, long startTime, long endTime, String villageIds,
                             String similarity, int sort,boolean isTest) {
        activity.showLoading();
        if(isTest){
            isDemo = 1;
        }else{
            isDemo = 0;
        }
        presenter.searchByImage(Manager.getToken(activity),keyImage,DateUtil.dateToAllTime(startTime)
                ,DateUtil.dateToAllTime(endTime),villageIds,similarity,sort+"",(pageNum+1)+"",pageSize+"",isDemo);
    }


    @Override
    public void success(Object object, int status) {
        activity.dismissLoading();
        PageBean pageBean = (PageBean) object;
        // The server's page number replaces the local one, so a failed load-more leaves pageNum as
        // it was and the next load-more asks for the same page again.
        this.pageNum = pageBean.getPageNum();
        this.pages = pageBean.getPages();
        if(1==pageNum){
            list.clear();
        }
        list.addAll(pageBean.getList());
        boolean loadMore = true;
        // For example, page 2 of 5 keeps loading on, page 5 of 5 stops it, and an empty result
        // with pages 0 also stops it, since 1 >= 0.
        if(pageNum >= pages){
            loadMore = false;
        }
        activity.refreshUi(list,loadMore);

    }

    @Override
    public void failed(String msg, String code, int status) {
        activity.dismissLoading();
        activity.showToast(msg);
        if("60004".equals(code)){
            // Both callbacks do the same thing, so the user is sent to login whether or not
            // unbinding succeeds.
            MyApplication.getInstance().getPushService().unbindAccount(new CommonCallback() {
                @Override
                public void onSuccess(String response) {
                    ActivityManager.getInstance().exit();
                    activity.startActivity(activity,LoginActivity.class,false);
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    ActivityManager.getInstance().exit();
                    activity.startActivity(activity,LoginActivity.class,false);
                }
            });

        }else if("200".equals(code)){
           // Code "200" shows an empty list with loading more turned off; the stored list itself
           // is not cleared.
           activity.refreshUi(new ArrayList<FaceSnapModel>(),false);
        }else if(1 == pageNum){
            activity.finish();
        }

    }
}

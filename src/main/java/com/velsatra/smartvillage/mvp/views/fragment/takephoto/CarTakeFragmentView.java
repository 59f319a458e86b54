/*
 * Pages the car snapshot list between the fragment and CarTakeFragmentPresenter. refreshDate asks
 * for page 1 and loadmoreDate for the page after the last one received; both first show the
 * fragment's loading state, which success or failed clears. success keeps pageNum and pages from
 * the reply and gives the fragment the accumulated list and whether more pages remain. failed
 * shows the message and, for code 60004, finishes every screen and opens LoginActivity.
 */
package com.velsatra.smartvillage.mvp.views.fragment.takephoto;

import com.velsatra.smartvillage.activity.LoginActivity;
import com.velsatra.smartvillage.fragment.takephoto.CarTakeFragment;
import com.velsatra.smartvillage.mvp.IView;
import com.velsatra.smartvillage.mvp.bean.CarSnapModel;
import com.velsatra.smartvillage.mvp.bean.PageBean;
import com.velsatra.smartvillage.mvp.presenter.fragment.CarTakeFragmentPresenter;
import com.velsatra.smartvillage.utils.ActivityManager;
import com.velsatra.smartvillage.utils.Manager;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the car snapshot list to its presenter and keeps every loaded page in list.
 */
public class CarTakeFragmentView implements IView {
    private CarTakeFragment fragment;
    private CarTakeFragmentPresenter presenter;
    private List<CarSnapModel> list;
    /**
     * pageNum changes only in success, from the reply, so loadmoreDate always asks for one past
     * the last page received.
     */
    private int pageNum = 1, pages = 0, pageSize = 10;

    public CarTakeFragmentView(CarTakeFragment fragment) {
        this.fragment = fragment;
        presenter = new CarTakeFragmentPresenter(this, this.fragment.mContext);
        list = new ArrayList<>();
    }

    public void refreshDate() {
        fragment.showLoading();
        // Always asks for page 1, so the reply's pageNum of 1 makes success clear the old items.
        presenter.getCarSnapList(Manager.getToken(fragment.mContext), "1", pageSize + "");
    }

    public void loadmoreDate() {
        fragment.showLoading();
        // Example: after a reply with pageNum 2 and pages 5, this asks for page 3.
        presenter.getCarSnapList(Manager.getToken(fragment.mContext), (pageNum + 1) + "", pageSize + "");
    }

    @Override
    public void success(Object data, int id) {
        fragment.dismissLoading();
        PageBean pageBean = (PageBean<CarSnapModel>) data;
        pageNum = pageBean.getPageNum();
        pages = pageBean.getPages();
        // Page 1 is a fresh load; later pages are appended.
        if (1 == pageNum) {
            list.clear();
        }
        list.addAll(pageBean.getList());
        // Example: pageNum 3 with pages 3 gives 3 < 3, which is false, telling the fragment that
        // no more pages follow.
        fragment.refreshUi(list, pageNum < pages);
    }

    @Override
    public void failed(String error_msg, String error_code, int id) {
        fragment.dismissLoading();
        fragment.showToast(error_msg);
        if ("60004".equals(error_code)) {
            // exit runs first, so the login screen started next is not among the screens it
            // finishes.
            ActivityManager.getInstance().exit();
            fragment.startActivity(fragment.mContext, LoginActivity.class, false);
        }
    }
}

/*
 * Pages the face snapshot list between StaffTakeFragment and StaffTakeFragmentPresenter. The two
 * loaders show the loading state and ask for page 1 or for the page after the last one received.
 * The presenter answers through success, which replaces or extends the list and reports whether
 * more pages exist, or through failed, which shows the message and sends the user back to login on
 * code 60004.
 */
package com.velsatra.smartvillage.mvp.views.fragment.takephoto;

import com.velsatra.smartvillage.activity.LoginActivity;
import com.velsatra.smartvillage.fragment.takephoto.StaffTakeFragment;
import com.velsatra.smartvillage.mvp.IView;
import com.velsatra.smartvillage.mvp.bean.FaceSnapModel;
import com.velsatra.smartvillage.mvp.bean.PageBean;
import com.velsatra.smartvillage.mvp.presenter.fragment.StaffTakeFragmentPresenter;
import com.velsatra.smartvillage.utils.ActivityManager;
import com.velsatra.smartvillage.utils.Manager;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the face snapshot list to its presenter and keeps every loaded page in list.
 */
public class StaffTakeFragmentView implements IView {
    private StaffTakeFragment fragment;
    private StaffTakeFragmentPresenter presenter;
    /**
     * This is the package's top-level FaceSnapModel bean, not the inner class of MakeFaceModel.
     */
    private List<FaceSnapModel> list;
    private int pageNum = 1, pages = 0, pageSize = 10;

    public StaffTakeFragmentView(StaffTakeFragment fragment) {
        this.fragment = fragment;
        presenter = new StaffTakeFragmentPresenter(this, this.fragment.mContext);
        list = new ArrayList<>();
    }

    public void refreshDate() {
        fragment.showLoading();
        presenter.getFaceSnapList(Manager.getToken(fragment.mContext), "1", pageSize + "");
    }

    public void loadmoreDate() {
        fragment.showLoading();
        // Example: with pageNum 1 and pages 4 stored, this asks for page 2 with a pageSize of 10.
        presenter.getFaceSnapList(Manager.getToken(fragment.mContext), (pageNum + 1) + "", pageSize + "");
    }

    @Override
    public void success(Object data, int id) {
        fragment.dismissLoading();
        PageBean pageBean = (PageBean<FaceSnapModel>) data;
        pageNum = pageBean.getPageNum();
        pages = pageBean.getPages();
        // Page 1 is a fresh load; later pages are appended.
        if (1 == pageNum) {
            list.clear();
        }
        list.addAll(pageBean.getList());
        // Example: a reply with pageNum 1 and pages 0 gives 1 < 0, which is false, so the fragment
        // is told that nothing more follows.
        fragment.refreshUi(list, pageNum < pages);
    }

    @Override
    public void failed(String error_msg, String error_code, int id) {
        fragment.dismissLoading();
        fragment.showToast(error_msg);
        if ("60004".equals(error_code)) {
            // Every live screen is finished before login opens, so the user does not come back to
            // this list after logging in again.
            ActivityManager.getInstance().exit();
            fragment.startActivity(fragment.mContext, LoginActivity.class, false);
        }
    }
}

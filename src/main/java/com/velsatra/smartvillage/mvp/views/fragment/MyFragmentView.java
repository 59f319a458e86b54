/*
 * Handles two things for the "my" fragment: changing the avatar and sharing a download link.
 * Changing the avatar takes two requests in a fixed order. submitImage stores the userId and
 * uploads the image data through the presenter. success with id SUBMITIMAGE takes the returned URL
 * and calls updateImage, which sends the token, that userId and the URL. Any other success id
 * counts as the final step and refreshes the fragment. shareContent opens a Umeng share panel, and
 * shareListener reports its outcome as toasts.
 */
package com.velsatra.smartvillage.mvp.views.fragment;

import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.base.BaseConstant;
import com.velsatra.smartvillage.fragment.MyFragment;
import com.velsatra.smartvillage.mvp.IView;
import com.velsatra.smartvillage.mvp.presenter.fragment.MyFragmentPresenter;
import com.velsatra.smartvillage.utils.Manager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class MyFragmentView implements IView {
    private MyFragment fragment;
    private MyFragmentPresenter presenter;
    private String imageUrl;
    private String userId;

    public MyFragmentView(MyFragment fragment) {
        this.fragment = fragment;
        presenter = new MyFragmentPresenter(this, this.fragment.mContext);
    }

    /**
     * Reads the userId field, so submitImage must run first. The loading indicator stays up until
     * success or failed dismisses it.
     */
    public void updateImage(String imageUrl) {
        fragment.showLoading();
        presenter.updateImage(Manager.getToken(fragment.mContext), userId, imageUrl);
    }

    /**
     * userId is stored before the upload because the success path later calls updateImage, which
     * reads it from the field.
     */
    public void submitImage(String data, String userId) {
        this.userId = userId;
        fragment.showLoading();
        presenter.submitImage(data);
    }

    public void shareContent() {
        UMImage image = new UMImage(fragment.mContext, R.mipmap.ic_launcher_round);//资源文件
        UMWeb web = new UMWeb("https://app.example/safevillage/download.html");
        web.setTitle(fragment.mContext.getResources().getString(R.string.app_name));//标题
        web.setThumb(image);  //缩略图
        web.setDescription("平安乡村是一个提供安全监控服务的应用,为北京市的乡村提供助力。");//描述

        // The panel offers five targets. Each result, cancel or error arrives in shareListener as
        // a toast.
        new ShareAction(fragment.mContext)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .withMedia(web)
                .setCallback(shareListener)
                .open();
    }

    @Override
    public void success(Object data, int id) {
        // The upload's success does not dismiss loading, so one indicator covers both requests.
        // Only the second success or a failure in either step hides it.
        if (id == BaseConstant.SUBMITIMAGE) {
            imageUrl = (String) data;
            updateImage(imageUrl);
        } else {
            fragment.dismissLoading();
            fragment.showToast("修改头像成功");
            imageUrl = (String) data;
            fragment.refreshUi(imageUrl);
        }
    }

    @Override
    public void failed(String error_msg, String error_code, int id) {
        // A failure in either the upload or the avatar update ends the whole chain here.
        fragment.dismissLoading();
        fragment.showToast(error_msg);
    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            fragment.showToast("成功了");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            fragment.showToast("取消了");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            fragment.showToast("失败");
        }

        // Nothing is done when sharing starts.
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }
    };
}

/*
 * Connects MyFragment's avatar image, its three text fields and six action rows to the fragment.
 * Each of the seven clickable views sends clicks through a debouncing listener to onViewClicked,
 * and the view is kept in a field of this class. unbind clears the fragment's four view fields,
 * removes all seven listeners, and then calls the base unbind.
 */
package com.velsatra.smartvillage.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.base.BaseFragment_ViewBinding;

public class MyFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MyFragment target;

  private View headView;
  private View passwordView;
  private View shareContentView;
  private View logOutView;
  private View serviceView;
  private View locksmithView;
  private View feedbackView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The avatar image is both assigned to a fragment field and made clickable, which is why the
    // lookup message names the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_fm_head, "field 'iv_fm_head' and method 'onViewClicked'");
    target.iv_fm_head = Utils.castView(view, R.id.iv_fm_head, "field 'iv_fm_head'", ImageView.class);
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three text views are display-only, so they are bound without listeners.
    target.tv_fm_name = Utils.findRequiredViewAsType(source, R.id.tv_fm_name, "field 'tv_fm_name'", TextView.class);
    target.tv_fm_en_name = Utils.findRequiredViewAsType(source, R.id.tv_fm_en_name, "field 'tv_fm_en_name'", TextView.class);
    target.iv_mf_version = Utils.findRequiredViewAsType(source, R.id.iv_mf_version, "field 'iv_mf_version'", TextView.class);
    // The rows are bound only for clicks and not stored on the fragment, so this class keeps each
    // one for unbind to release.
    view = Utils.findRequiredView(source, R.id.ll_fm_mode_password, "method 'onViewClicked'");
    passwordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fm_share_ontent, "method 'onViewClicked'");
    shareContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_fm_log_out, "method 'onViewClicked'");
    logOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fm_mode_service, "method 'onViewClicked'");
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fm_mode_locksmith, "method 'onViewClicked'");
    locksmithView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fm_mode_feedback, "method 'onViewClicked'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // Calling unbind again throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_fm_head = null;
    target.tv_fm_name = null;
    target.tv_fm_en_name = null;
    target.iv_mf_version = null;

    // Each listener is removed before its reference is dropped; the fragment's fields were cleared
    // just above.
    headView.setOnClickListener(null);
    headView = null;
    passwordView.setOnClickListener(null);
    passwordView = null;
    shareContentView.setOnClickListener(null);
    shareContentView = null;
    logOutView.setOnClickListener(null);
    logOutView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    locksmithView.setOnClickListener(null);
    locksmithView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;

    super.unbind();
  }
}

/*
 * Binds TakePhotoFragment's two tab text views and its main layout from the inflated view, and
 * sends taps on either tab to onViewClicked through a debouncing listener. The two tab views are
 * kept in private fields so unbind can remove their listeners. unbind nulls the fragment's view
 * fields and may run only once.
 */
package com.velsatra.smartvillage.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.base.BaseFragment_ViewBinding;

public class TakePhotoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TakePhotoFragment target;

  private View view7f080274;

  private View view7f08027a;

  @UiThread
  public TakePhotoFragment_ViewBinding(final TakePhotoFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_ftp_staff, "field 'tv_ftp_staff' and method 'onViewClicked'");
    target.tv_ftp_staff = Utils.castView(view, R.id.tv_ftp_staff, "field 'tv_ftp_staff'", TextView.class);
    // Kept so unbind can clear this listener, which holds the fragment through the captured
    // target.
    view7f080274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ftp_car, "field 'tv_ftp_car' and method 'onViewClicked'");
    target.tv_ftp_car = Utils.castView(view, R.id.tv_ftp_car, "field 'tv_ftp_car'", TextView.class);
    view7f08027a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_ftp_main = Utils.findRequiredViewAsType(source, R.id.ll_ftp_main, "field 'll_ftp_main'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TakePhotoFragment target = this.target;
    // Throws on a second call, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ftp_staff = null;
    target.tv_ftp_car = null;
    target.ll_ftp_main = null;

    // Removing the listeners releases the fragment the views were holding through the listeners.
    view7f080274.setOnClickListener(null);
    view7f080274 = null;
    view7f08027a.setOnClickListener(null);
    view7f08027a = null;

    // The base binding is released last, reversing the constructor order.
    super.unbind();
  }
}

/*
 * Binds CarCallPloiceFragment's list, refresh layout, banners, popup and drag button from the
 * inflated view, and sends taps on four views to onViewClicked through debouncing listeners. Two
 * of these, tv_fccp and iv_fccp_gotop, are also stored on the fragment. tv_fccp_on1 and
 * tv_fccp_on2 are bound only for their clicks. Each clickable view is kept in a private field so
 * unbind can remove its listener, and unbind nulls every fragment view field and may run only
 * once.
 */
package com.velsatra.smartvillage.fragment.callpolice;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.base.BaseFragment_ViewBinding;
import com.velsatra.smartvillage.view.DragView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CarCallPloiceFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Nulled by unbind, so a null here means the bindings were already cleared.
   */
  private CarCallPloiceFragment target;

  private View view7f080276;

  private View view7f0801e9;

  private View view7f080275;

  private View view7f080278;

  @UiThread
  public CarCallPloiceFragment_ViewBinding(final CarCallPloiceFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different class, so a
    // layout change fails at bind time rather than later.
    target.srl_fccp = Utils.findRequiredViewAsType(source, R.id.srl_fccp, "field 'srl_fccp'", SmartRefreshLayout.class);
    target.rv_fccp = Utils.findRequiredViewAsType(source, R.id.rv_fccp, "field 'rv_fccp'", RecyclerView.class);
    target.ll_fccp = Utils.findRequiredViewAsType(source, R.id.ll_fccp, "field 'll_fccp'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_fccp, "field 'tv_fccp' and method 'onViewClicked'");
    target.tv_fccp = Utils.castView(view, R.id.tv_fccp, "field 'tv_fccp'", TextView.class);
    view7f080276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fccp_gotop, "field 'iv_fccp_gotop' and method 'onViewClicked'");
    target.iv_fccp_gotop = Utils.castView(view, R.id.iv_fccp_gotop, "field 'iv_fccp_gotop'", ImageView.class);
    view7f0801e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_fccp_massageChange = Utils.findRequiredViewAsType(source, R.id.rl_fccp_massageChange, "field 'rl_fccp_massageChange'", RelativeLayout.class);
    target.ll_fccp_noDate = Utils.findRequiredViewAsType(source, R.id.ll_fccp_noDate, "field 'll_fccp_noDate'", LinearLayout.class);
    target.dv_fccp_refresh = Utils.findRequiredViewAsType(source, R.id.dv_fccp_refresh, "field 'dv_fccp_refresh'", DragView.class);
    // Bound for its click only; the fragment has no field for it, so this binding reaches the view
    // only through view7f080275.
    view = Utils.findRequiredView(source, R.id.tv_fccp_on1, "method 'onViewClicked'");
    view7f080275 = view;
    // The anonymous listener captures target, so the view keeps the fragment reachable until
    // unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fccp_on2, "method 'onViewClicked'");
    view7f080278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarCallPloiceFragment target = this.target;
    // A second call throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_fccp = null;
    target.rv_fccp = null;
    target.ll_fccp = null;
    target.tv_fccp = null;
    target.iv_fccp_gotop = null;
    target.rl_fccp_massageChange = null;
    target.ll_fccp_noDate = null;
    target.dv_fccp_refresh = null;

    // The four view fields are non-null here, because findRequiredView throws rather than
    // returning null. Clearing each listener releases the target it captured.
    view7f080276.setOnClickListener(null);
    view7f080276 = null;
    view7f0801e9.setOnClickListener(null);
    view7f0801e9 = null;
    view7f080275.setOnClickListener(null);
    view7f080275 = null;
    view7f080278.setOnClickListener(null);
    view7f080278 = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}

/*
 * Connects CarTakeFragment's three annotated view fields and its click handler to the inflated
 * layout, and undoes that on unbind. The constructor looks up each id in source and fails if one
 * is missing or has the wrong type. unbind clears the fields and the listener so the fragment no
 * longer holds the views.
 */
package com.velsatra.smartvillage.fragment.takephoto;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.base.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CarTakeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CarTakeFragment target;

  /**
   * Kept so unbind can detach the click listener set on it.
   */
  private View gotopView;

  @UiThread
  public CarTakeFragment_ViewBinding(final CarTakeFragment target, View source) {
    super(target, source);

    this.target = target;

    target.srl_fct = Utils.findRequiredViewAsType(source, R.id.srl_fct, "field 'srl_fct'", SmartRefreshLayout.class);
    target.rv_fct = Utils.findRequiredViewAsType(source, R.id.rv_fct, "field 'rv_fct'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_fct_gotop, "field 'iv_fct_gotop' and method 'onViewClicked'");
    target.iv_fct_gotop = Utils.castView(view, R.id.iv_fct_gotop, "field 'iv_fct_gotop'", ImageView.class);
    gotopView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarTakeFragment target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_fct = null;
    target.rv_fct = null;
    target.iv_fct_gotop = null;

    gotopView.setOnClickListener(null);
    gotopView = null;

    super.unbind();
  }
}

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

public class StaffCallPloiceFragment_ViewBinding extends BaseFragment_ViewBinding {
  private StaffCallPloiceFragment target;

  private View viewTvFscp;
  private View viewIvFscpGotop;
  private View viewTvFscpOn1;
  private View viewTvFscpOn2;

  @UiThread
  public StaffCallPloiceFragment_ViewBinding(final StaffCallPloiceFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.srl_fscp = Utils.findRequiredViewAsType(source, R.id.srl_fscp, "field 'srl_fscp'", SmartRefreshLayout.class);
    target.rv_fscp = Utils.findRequiredViewAsType(source, R.id.rv_fscp, "field 'rv_fscp'", RecyclerView.class);
    target.ll_fscp = Utils.findRequiredViewAsType(source, R.id.ll_fscp, "field 'll_fscp'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_fscp, "field 'tv_fscp' and method 'onViewClicked'");
    target.tv_fscp = Utils.castView(view, R.id.tv_fscp, "field 'tv_fscp'", TextView.class);
    viewTvFscp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fscp_gotop, "field 'iv_fscp_gotop' and method 'onViewClicked'");
    target.iv_fscp_gotop = Utils.castView(view, R.id.iv_fscp_gotop, "field 'iv_fscp_gotop'", ImageView.class);
    viewIvFscpGotop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rl_fscp_massageChange = Utils.findRequiredViewAsType(source, R.id.rl_fscp_massageChange, "field 'rl_fscp_massageChange'", RelativeLayout.class);
    target.ll_fscp_noDate = Utils.findRequiredViewAsType(source, R.id.ll_fscp_noDate, "field 'll_fscp_noDate'", LinearLayout.class);
    target.dv_fscp_refresh = Utils.findRequiredViewAsType(source, R.id.dv_fscp_refresh, "field 'dv_fscp_refresh'", DragView.class);
    view = Utils.findRequiredView(source, R.id.tv_fscp_on1, "method 'onViewClicked'");
    viewTvFscpOn1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fscp_on2, "method 'onViewClicked'");
    viewTvFscpOn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    StaffCallPloiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_fscp = null;
    target.rv_fscp = null;
    target.ll_fscp = null;
    target.tv_fscp = null;
    target.iv_fscp_gotop = null;
    target.rl_fscp_massageChange = null;
    target.ll_fscp_noDate = null;
    target.dv_fscp_refresh = null;

    viewTvFscp.setOnClickListener(null);
    viewTvFscp = null;
    viewIvFscpGotop.setOnClickListener(null);
    viewIvFscpGotop = null;
    viewTvFscpOn1.setOnClickListener(null);
    viewTvFscpOn1 = null;
    viewTvFscpOn2.setOnClickListener(null);
    viewTvFscpOn2 = null;

    super.unbind();
  }
}

/*
 * Binds BaseActivity's header. It looks up the title, right text and right icon views by id into
 * the activity's fields. It attaches debounced click listeners to the right text, right icon and
 * back views, and all three call onViewClicked. The view references are kept so unbind can detach
 * the listeners; a subclass binding calls this constructor first and this unbind last.
 */
package com.velsatra.smartvillage.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsatra.smartvillage.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  /**
   * The back view has no field on the activity; this reference exists only so its listener can be
   * detached.
   */
  private View backView;

  private View rightTextView;

  private View rightIconView;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    View view;
    target.tv_bt_title = Utils.findRequiredViewAsType(source, R.id.tv_bt_title, "field 'tv_bt_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bt_right_text, "field 'tv_bt_right_text' and method 'onViewClicked'");
    target.tv_bt_right_text = Utils.castView(view, R.id.tv_bt_right_text, "field 'tv_bt_right_text'", TextView.class);
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vi_bt_right_icon, "field 'vi_bt_right_icon' and method 'onViewClicked'");
    target.vi_bt_right_icon = Utils.castView(view, R.id.vi_bt_right_icon, "field 'vi_bt_right_icon'", ImageView.class);
    rightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click handling only: no activity field is assigned for the back view.
    view = Utils.findRequiredView(source, R.id.rl_bt_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bt_title = null;
    target.tv_bt_right_text = null;
    target.vi_bt_right_icon = null;

    rightTextView.setOnClickListener(null);
    rightTextView = null;
    rightIconView.setOnClickListener(null);
    rightIconView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

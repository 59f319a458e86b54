/*
 * Connects SearchResultActivity's three annotated view fields to the views with matching ids under
 * a root view, and clears them on unbind. findRequiredViewAsType throws if a view is missing or
 * has the wrong type.
 */
package com.velsatra.smartvillage.activity.searchpicture;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.base.BaseActivity_ViewBinding;
import com.velsatra.smartvillage.view.MyGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchResultActivity target;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ll_asr_noSearch = Utils.findRequiredViewAsType(source, R.id.ll_asr_noSearch, "field 'll_asr_noSearch'", LinearLayout.class);
    target.srl_asr = Utils.findRequiredViewAsType(source, R.id.srl_asr, "field 'srl_asr'", SmartRefreshLayout.class);
    target.mgv_asr = Utils.findRequiredViewAsType(source, R.id.mgv_asr, "field 'mgv_asr'", MyGridView.class);
  }

  @Override
  public void unbind() {
    SearchResultActivity target = this.target;
    // unbind works once. A second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_asr_noSearch = null;
    target.srl_asr = null;
    target.mgv_asr = null;

    // The parent's bindings are cleared after this class's own fields.
    super.unbind();
  }
}

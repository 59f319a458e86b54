/*
 * Binds the activity's WebView field to the view with id wv_aa and clears it on unbind. The parent
 * binding handles the base class's own views.
 */
package com.velsatra.smartvillage.activity.my;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.base.BaseActivity_ViewBinding;

public class AgreementActivity_ViewBinding extends BaseActivity_ViewBinding {

    private AgreementActivity target;
    @UiThread
    public AgreementActivity_ViewBinding(AgreementActivity target) {
        // With no source given, lookups start from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgreementActivity_ViewBinding(AgreementActivity target, View source) {
        super(target, source);
        this.target = target;

        target.wv_aa = Utils.findRequiredViewAsType(source, R.id.wv_aa, "field 'wv_aa'",
                WebView.class);
    }

    @Override
    public void unbind() {
        AgreementActivity target = this.target;
        // A second unbind call fails here instead of clearing an already released target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wv_aa = null;
        super.unbind();
    }
}

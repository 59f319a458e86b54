/*
 * Wires LoginActivity to its layout. The constructors look up the two text fields and the login
 * button in the given root view and assign the fields straight into the activity. Button clicks go
 * through a debouncing listener to onViewClicked. unbind reverses all of this and can run only
 * once per binding.
 */
package com.velsatra.smartvillage.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsatra.smartvillage.R;
import com.velsatra.smartvillage.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
    private LoginActivity target;

    private View loginView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // With no explicit root, the activity's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        target.et_al_account = Utils.findRequiredViewAsType(source, R.id.et_al_account, "field 'et_al_account'", EditText.class);
        target.et_al_password = Utils.findRequiredViewAsType(source, R.id.et_al_password, "field 'et_al_password'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_al_login, "method 'onViewClicked'");
        // Kept so that unbind can detach the click listener again.
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // target doubles as the bound flag: it is null after the first unbind, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_al_account = null;
        target.et_al_password = null;

        loginView.setOnClickListener(null);
        loginView = null;

        super.unbind();
    }
}

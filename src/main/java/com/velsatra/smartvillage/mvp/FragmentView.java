/*
 * Declares the fragment contract: supply a layout resource, build views from it, and toggle
 * loading.
 */
package com.velsatra.smartvillage.mvp;

import android.os.Bundle;
import android.view.View;

public interface FragmentView {

    int getLayoutRes();

    void initView(View view, Bundle savedInstanceState);

    void showLoading();

    void dismissLoading();
}

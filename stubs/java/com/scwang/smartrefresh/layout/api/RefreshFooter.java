// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): a footer view shown on a pull up.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {

    View getView();

    void setPrimaryColors(int... colors);
}

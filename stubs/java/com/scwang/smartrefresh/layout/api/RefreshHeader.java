// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): a header view shown on a pull down.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    View getView();

    void setPrimaryColors(int... colors);
}

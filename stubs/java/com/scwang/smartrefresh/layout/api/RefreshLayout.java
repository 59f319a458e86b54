// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): the layout as seen by creators and listeners.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout setPrimaryColorsId(int... primaryColorId);
}

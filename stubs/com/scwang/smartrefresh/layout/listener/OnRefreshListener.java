/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): told of a pull down at the top.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}

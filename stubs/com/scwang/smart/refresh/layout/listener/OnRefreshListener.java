// Stands in for SmartRefreshLayout's OnRefreshListener (refresh-layout-kernel, built on android.support).
package com.scwang.smart.refresh.layout.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}

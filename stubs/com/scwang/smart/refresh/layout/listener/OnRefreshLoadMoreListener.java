// Stands in for SmartRefreshLayout's OnRefreshLoadMoreListener (refresh-layout-kernel, built on android.support).
package com.scwang.smart.refresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}

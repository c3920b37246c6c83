// Stand-in for the indicator interface of the unserved bannerview/indicator library.
package com.zhpan.indicator.base;

/** Told how many pages there are and which one is selected. */
public interface IIndicator {
    void setPageSize(int pageSize);

    void onPageSelected(int position);
}

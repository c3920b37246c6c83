// Stand-in for the BannerViewPager widget of the unserved bannerview library: only what this tree uses.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A banner view that pages through items of type T. */
public class BannerViewPager<T> extends FrameLayout {

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

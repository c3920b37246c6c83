// Stand-in for the BannerViewPager widget of the unserved bannerview library: only what this tree uses.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.base.IIndicator;

import java.util.List;

/** A banner view that pages through items of type T on a ViewPager2; no auto play here. */
public class BannerViewPager<T> extends FrameLayout {

    /** Called when a page is clicked. */
    public interface OnBannerListener {
        void onBannerClick(View clickedView, int position);
    }

    private final ViewPager2 viewPager;
    private BaseBannerAdapter<T> adapter;
    private IIndicator indicator;
    private OnBannerListener bannerListener;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) indicator.onPageSelected(position);
            }
        });
    }

    /**
     * Ignores the lifecycle in this stub, unlike the library, which uses it to pause and resume
     * auto play.
     */
    public BannerViewPager<T> bindLifecycle(Lifecycle lifecycle) {
        return this;
    }

    /**
     * Ignores the flag, so pages never turn on their own here, while the library's banner plays in
     * a loop when auto play is on.
     */
    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        return this;
    }

    public BannerViewPager<T> setIndicator(IIndicator indicator) {
        this.indicator = indicator;
        if (indicator instanceof View) {
            addView((View) indicator, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.setPageClickListener((view, position) -> {
            if (bannerListener != null) bannerListener.onBannerClick(view, position);
        });
        return this;
    }

    public void start() {
        if (adapter != null && viewPager.getAdapter() != adapter) viewPager.setAdapter(adapter);
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.bannerListener = listener;
    }

    public void addOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        viewPager.registerOnPageChangeCallback(callback);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void setCurrentPosition(int position, boolean smoothScroll) {
        viewPager.setCurrentItem(position, smoothScroll);
    }

    public void setData(List<? extends T> list) {
        start();
        if (adapter != null) adapter.setData(list);
        if (indicator != null) indicator.setPageSize(list == null ? 0 : list.size());
    }
}

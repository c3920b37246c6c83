package com.quaronia.finevideo.ui.widget.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.finevideo.R;
import com.quaronia.finevideo.http.bean.HomeListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 可横向滚动的标签栏: one tab per page of a ViewPager, each tab's custom view holding its title
 * (tv_tab_title) and a red point. Tabs come from the classify list given by setClassifyListBeans
 * (initTabs) or, when none or a different count is given, from the pager's page titles. The selected
 * tab's title shows in the selected size and colour (bold if set); with the red-point style each tab
 * shows a red point until it is first selected.
 */
public class TabLayout extends HorizontalScrollView {

    public interface OnTabSelectedListener {
        void onTabSelected(@Nullable Tab tab);

        void onTabUnselected(@Nullable Tab tab);

        void onTabReselected(@Nullable Tab tab);
    }

    public static class Tab {
        private final int position;
        private final CharSequence text;
        private final View customView;
        private boolean visited;

        Tab(int position, CharSequence text, View customView) {
            this.position = position;
            this.text = text;
            this.customView = customView;
        }

        public int getPosition() {
            return position;
        }

        @Nullable
        public CharSequence getText() {
            return text;
        }

        @Nullable
        public View getCustomView() {
            return customView;
        }
    }

    private final LinearLayout tabStrip;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private final List<HomeListInfo.ClassifyListBean> classifyListBeans = new ArrayList<>();
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int selectedPosition = -1;
    private float tabTextSize = 14f;
    private float mTabSelectedTextSize = 14f;
    private int textColor = Color.GRAY;
    private int textSelectedColor = Color.BLACK;
    private boolean isSelectedBold = false;
    private boolean needRedPointStyle = false;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public float getTabTextSize() {
        return tabTextSize;
    }

    public void setTabTextSize(float tabTextSize) {
        this.tabTextSize = tabTextSize;
        renderTabs();
    }

    public void setmTabSelectedTextSize(float size) {
        mTabSelectedTextSize = size;
        renderTabs();
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        renderTabs();
    }

    public int getTextSelectedColor() {
        return textSelectedColor;
    }

    public void setTextSelectedColor(int textSelectedColor) {
        this.textSelectedColor = textSelectedColor;
        renderTabs();
    }

    public void setIsSelectedBold(boolean bold) {
        isSelectedBold = bold;
        renderTabs();
    }

    public void setNeedRedPointStyle(boolean needRedPointStyle) {
        this.needRedPointStyle = needRedPointStyle;
        renderTabs();
    }

    public void setClassifyListBeans(@NonNull List<HomeListInfo.ClassifyListBean> beans) {
        classifyListBeans.clear();
        classifyListBeans.addAll(beans);
    }

    /** Builds one tab per classify bean given by setClassifyListBeans. */
    public void initTabs() {
        List<CharSequence> titles = new ArrayList<>();
        for (HomeListInfo.ClassifyListBean bean : classifyListBeans) {
            titles.add(bean.getName() == null ? "" : bean.getName());
        }
        buildTabs(titles);
    }

    public void addOnTabSelectedListener(@NonNull OnTabSelectedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnTabSelectedListener(@NonNull OnTabSelectedListener listener) {
        listeners.remove(listener);
    }

    public void clearOnTabSelectedListeners() {
        listeners.clear();
    }

    public int getTabCount() {
        return tabs.size();
    }

    @Nullable
    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getSelectedTabPosition() {
        return selectedPosition;
    }

    /**
     * Follows the pager: tapping a tab turns to its page, turning a page selects its tab. Keeps the
     * tabs initTabs built when there is one per page, else builds them from the page titles.
     */
    public void setupWithViewPager(@Nullable ViewPager pager) {
        if (viewPager != null && pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        viewPager = pager;
        if (pager == null) {
            return;
        }
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (tabs.size() != count) {
            List<CharSequence> titles = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                CharSequence title = adapter.getPageTitle(i);
                titles.add(title == null ? "" : title);
            }
            buildTabs(titles);
        }
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position != selectedPosition) {
                    selectTab(position);
                }
            }
        };
        pager.addOnPageChangeListener(pageChangeListener);
        selectedPosition = -1;
        selectTab(pager.getCurrentItem());
    }

    public void selectTab(int position) {
        Tab newTab = getTabAt(position);
        if (newTab == null) {
            return;
        }
        if (position == selectedPosition) {
            for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
                listener.onTabReselected(newTab);
            }
            return;
        }
        Tab oldTab = getTabAt(selectedPosition);
        selectedPosition = position;
        newTab.visited = true;
        if (oldTab != null) {
            render(oldTab);
        }
        render(newTab);
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
        View view = newTab.customView;
        smoothScrollTo(Math.max(0, view.getLeft() - (getWidth() - view.getWidth()) / 2), 0);
        for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
            if (oldTab != null) {
                listener.onTabUnselected(oldTab);
            }
            listener.onTabSelected(newTab);
        }
    }

    private void buildTabs(List<CharSequence> titles) {
        tabStrip.removeAllViews();
        tabs.clear();
        selectedPosition = -1;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < titles.size(); i++) {
            View view = inflater.inflate(R.layout.layout_tab_item, tabStrip, false);
            Tab tab = new Tab(i, titles.get(i), view);
            final int position = i;
            view.setOnClickListener(v -> selectTab(position));
            tabs.add(tab);
            tabStrip.addView(view);
            render(tab);
        }
    }

    private void renderTabs() {
        for (Tab tab : tabs) {
            render(tab);
        }
    }

    private void render(Tab tab) {
        boolean selected = tab.position == selectedPosition;
        TextView title = tab.customView.findViewById(R.id.tv_tab_title);
        title.setText(tab.text);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? mTabSelectedTextSize : tabTextSize);
        title.setTextColor(selected ? textSelectedColor : textColor);
        title.setTypeface(selected && isSelectedBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        tab.customView.setSelected(selected);
        View redPoint = tab.customView.findViewById(R.id.view_tab_red_point);
        redPoint.setVisibility(needRedPointStyle && !tab.visited ? View.VISIBLE : View.GONE);
    }
}

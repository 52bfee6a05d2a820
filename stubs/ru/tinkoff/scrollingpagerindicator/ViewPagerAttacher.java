// Stand-in for ScrollingPagerIndicator (ru.tinkoff.scrollingpagerindicator), which no registry serves here:
// keeps the dots in step with a ViewPager: one dot per page, the selected page current.
package ru.tinkoff.scrollingpagerindicator;

import android.database.DataSetObserver;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class ViewPagerAttacher implements ScrollingPagerIndicator.PagerAttacher<ViewPager> {
    private ViewPager pager;
    private PagerAdapter adapter;
    private DataSetObserver observer;
    private ViewPager.OnPageChangeListener pageListener;

    @Override
    public void attachToPager(ScrollingPagerIndicator indicator, ViewPager pager) {
        this.pager = pager;
        adapter = pager.getAdapter();
        if (adapter == null) throw new IllegalStateException("Set adapter before call attachToPager() method");
        indicator.setDotCount(adapter.getCount());
        indicator.setCurrentPosition(pager.getCurrentItem());
        observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                indicator.setDotCount(adapter.getCount());
                indicator.setCurrentPosition(pager.getCurrentItem());
            }
        };
        adapter.registerDataSetObserver(observer);
        pageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setCurrentPosition(position);
            }
        };
        pager.addOnPageChangeListener(pageListener);
    }

    @Override
    public void detachFromPager() {
        adapter.unregisterDataSetObserver(observer);
        pager.removeOnPageChangeListener(pageListener);
    }
}

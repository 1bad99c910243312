/*
 * Keeps a row of dots in step with a ViewPager. bind stores the pager, registers this view as its
 * page listener and calls refresh, which grows or shrinks the dots to the adapter's page count and
 * restyles each through the transformer. Set the transformer through config() before bind, so that
 * the first refresh already uses it. Only page selection triggers a refresh, so a change in page
 * count alone needs its own call to refresh.
 */
package com.welviro.dualspace.dualspace.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.welviro.dualspace.R;

/**
 * One dot per page of the bound ViewPager, each styled by the configured transformer.
 */
public class PageIndicaor extends LinearLayout implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private IndicatorTransformer transformer = new IndicatorTransformer();

    public PageIndicaor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(android.view.Gravity.CENTER);
    }

    public final Config config() {
        return new Config();
    }

    public final class Config {

        public final Config transformer(Class<? extends IndicatorTransformer> type) {
            try {
                // The class needs a public no-argument constructor; any failure to create it comes
                // back as an IllegalArgumentException.
                transformer = type.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException(e);
            }
            return this;
        }

        public final void bind(ViewPager pager) {
            viewPager = pager;
            // This setter holds a single listener, so it replaces one set the same way earlier.
            pager.setOnPageChangeListener(PageIndicaor.this);
            refresh();
        }
    }

    /**
     * Matches the dots to the pager's page count and marks the current page.
     */
    public final void refresh() {
        // Needs bind to have run first, since viewPager is null before that; a pager with no
        // adapter counts as 0 pages and clears every dot.
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        while (getChildCount() < count) {
            // Passing this as the root attaches each inflated dot as a new child, so the loop ends
            // once the counts match.
            LayoutInflater.from(getContext()).inflate(R.layout.item_indicator_dot, this);
        }
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        for (int i = 0; i < count; i++) {
            transformer.transform(getChildAt(i), i == viewPager.getCurrentItem());
        }
    }

    @Override
    public final void onPageSelected(int position) {
        refresh();
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}

/*
 * Splits the app list into pages of up to twelve apps, three columns wide. Each page is a new
 * DragGridView fed by an AppCellAdapter over its slice of the list, and only the last page carries
 * the add cell. Every grid takes the click and drag listeners held at the moment it is built, so
 * set them before the pager builds its pages. setData together with getItemPosition makes the
 * pager rebuild every page.
 */
package com.welviro.dualspace.dualspace.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.welviro.dualspace.R;
import com.welviro.dualspace.dualspace.model.AppItem;
import com.welviro.dualspace.ui.DragGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of DragGridViews holding the chosen apps, PAGE_SIZE cells a page; the cell after the last
 * app is the add cell.
 */
public final class LauncherPagerAdapter extends PagerAdapter {
    static final int COLUMNS = 3;
    static final int PAGE_SIZE = 12;

    private final Context context;
    private List<AppItem> apps = new ArrayList<AppItem>();
    private AdapterView.OnItemClickListener itemClickListener;
    private DragGridView.DragListener dragListener;

    public LauncherPagerAdapter(Context context) {
        this.context = context;
    }

    public final void setData(List<AppItem> list) {
        // A private copy, so later changes to the caller's list reach the pages only through
        // another setData.
        apps = new ArrayList<AppItem>(list);
        notifyDataSetChanged();
    }

    public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public final void setDragListener(DragGridView.DragListener listener) {
        dragListener = listener;
    }

    @Override
    public final int getCount() {
        // Integer division plus one: 0 apps give 1 page holding only the add cell, 12 apps give 2
        // pages with only the add cell on the second, and 13 apps give 2 pages with 1 app and the
        // add cell on the second. The last page holds size % 12 apps, at most 11, so the add cell
        // always fits.
        return apps.size() / PAGE_SIZE + 1;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        int from = position * PAGE_SIZE;
        // Clamped to the list size, so the last page's slice can be empty.
        int to = Math.min(apps.size(), from + PAGE_SIZE);
        DragGridView grid = new DragGridView(context);
        grid.setNumColumns(COLUMNS);
        // Only the last position gets the add cell.
        grid.setAdapter(new AppCellAdapter(context, apps.subList(from, to), position == getCount() - 1,
                context.getResources().getColor(R.color.text_light)));
        grid.setOnItemClickListener(itemClickListener);
        grid.setDragListener(dragListener);
        container.addView(grid);
        return grid;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Every page is rebuilt when the data changes.
     */
    @Override
    public final int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}

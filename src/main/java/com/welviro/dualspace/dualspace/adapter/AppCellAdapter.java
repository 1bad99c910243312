/*
 * Turns a list of AppItem values into cells, each a TextView with the app's icon drawn above its
 * one-line name in the given text color. With addCell set, the count grows by one and that last
 * position maps to a null item, which getView draws as the add icon with the add label.
 */
package com.welviro.dualspace.dualspace.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrobex.framework.utils.ScreenUtils;
import com.welviro.dualspace.R;
import com.welviro.dualspace.dualspace.model.AppItem;

import java.util.List;

/**
 * One cell per app, icon over label; with addCell, one more cell after them whose item is null.
 */
public final class AppCellAdapter extends BaseAdapter {
    private final Context context;
    private final List<AppItem> apps;
    private final boolean addCell;
    private final int textColor;

    public AppCellAdapter(Context context, List<AppItem> apps, boolean addCell, int textColor) {
        this.context = context;
        this.apps = apps;
        this.addCell = addCell;
        this.textColor = textColor;
    }

    @Override
    public final int getCount() {
        // With 5 apps and addCell true this gives 6, and position 5 is the add cell.
        return apps.size() + (addCell ? 1 : 0);
    }

    @Override
    public final Object getItem(int position) {
        // Any position at or past the end of the app list gives null, which getView and
        // DragGridView both take as the add cell.
        return position < apps.size() ? apps.get(position) : null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        AppItem item = (AppItem) getItem(position);
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(textColor);
        cell.setSingleLine(true);
        // Icons are 48dp square, with an eighth of that as padding above and below: at density 2
        // that is 96 px and 12 px.
        int size = ScreenUtils.dpToPx(context, 48);
        cell.setPadding(0, size / 8, 0, size / 8);
        Drawable icon = item != null ? item.icon : context.getResources().getDrawable(R.drawable.ic_add);
        // A fresh drawable from the shared constant state lets this cell set its own bounds
        // without touching item.icon; a drawable with no constant state is used as it is.
        icon = icon.getConstantState() == null ? icon : icon.getConstantState().newDrawable().mutate();
        icon.setBounds(0, 0, size, size);
        cell.setCompoundDrawables(null, icon, null, null);
        cell.setText(item != null ? item.name : context.getString(R.string.add_app));
        return cell;
    }
}

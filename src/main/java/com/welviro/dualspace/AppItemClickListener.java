package com.welviro.dualspace;

import android.view.View;
import android.widget.AdapterView;

import com.welviro.dualspace.dualspace.model.AppItem;

/**
 * The add cell (no item) opens the install dialog; an app cell launches its app.
 */
final class AppItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    AppItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Null marks the add cell. Any other item is cast to AppItem.
        if (item == null) {
            MainActivity.showInstallDialog(activity);
        } else {
            MainActivity.launchApp(activity, (AppItem) item);
        }
    }
}

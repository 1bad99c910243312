/*
 * Lists the apps on offer as icon and name rows. A tap stores the row's item as the one being
 * installed and hands it to the listener. The caller switches to the progress view with
 * setShowProgress(true) and back with false, which also clears the stored item, so getInstalling
 * is non-null from a tap until the list returns.
 */
package com.welviro.dualspace.dualspace.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welviro.dualspace.R;
import com.welviro.dualspace.dualspace.adapter.AppCellAdapter;
import com.welviro.dualspace.dualspace.model.AppItem;

import java.util.List;

/**
 * Lists the apps that can be added; while one is being added it shows a progress view instead.
 */
public class ProgressDialog extends Dialog implements AdapterView.OnItemClickListener {

    public interface Listener {
        void onAppSelected(AppItem item);
    }

    private final ListView appList;
    private final View progress;
    private Listener listener;
    private AppItem installing;

    public ProgressDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_install);
        appList = (ListView) findViewById(R.id.lv_apps);
        progress = findViewById(R.id.pb_installing);
        appList.setOnItemClickListener(this);
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    public final void setApps(List<AppItem> apps) {
        // No add cell here, so every row's item is an AppItem and the cast in onItemClick holds.
        appList.setAdapter(new AppCellAdapter(getContext(), apps, false,
                getContext().getResources().getColor(R.color.text_dark)));
    }

    public final void setShowProgress(boolean show) {
        if (!show) {
            installing = null;
        }
        progress.setVisibility(show ? View.VISIBLE : View.GONE);
        appList.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * The app being added while the progress view shows, else null.
     */
    public final AppItem getInstalling() {
        return installing;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stored before the listener runs, so the listener can already read it through
        // getInstalling.
        installing = (AppItem) parent.getItemAtPosition(position);
        if (listener != null) {
            listener.onAppSelected(installing);
        }
    }
}

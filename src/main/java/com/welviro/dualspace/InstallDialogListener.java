package com.welviro.dualspace;

import com.welviro.dualspace.core.AppListManager;
import com.welviro.dualspace.dualspace.custom.ProgressDialog;
import com.welviro.dualspace.dualspace.model.AppItem;
import com.welviro.dualspace.util.analytics.Analytics;

/**
 * Shows the progress view and adds the picked app; the list update closes the dialog.
 */
final class InstallDialogListener implements ProgressDialog.Listener {
    final MainActivity activity;

    InstallDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAppSelected(AppItem item) {
        Analytics.getInstance().logEvent("install_dlg", "install_app", false);
        // Progress shows before install. The list update that install posts then dismisses the
        // dialog through the listeners.
        activity.installDialog.setShowProgress(true);
        AppListManager.getInstance().install(item);
    }
}

/*
 * Handles clicks on both praise dialog buttons and tells them apart by label. The button showing
 * the submit string logs, marks the user as praised and opens the market page. Any other button
 * logs and opens feedback. Either way the dialog closes.
 */
package com.welviro.dualspace;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welviro.dualspace.core.AppPrefs;
import com.welviro.dualspace.feedback.FeedbackActivity;
import com.welviro.dualspace.util.analytics.Analytics;

final class FiveStarClickListener implements View.OnClickListener {

    final MainActivity activity;

    FiveStarClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        TextView tv = (TextView) v;
        if (TextUtils.equals(tv.getText(), activity.getString(R.string.submit))) {
            Analytics.getInstance().logEvent("five_star_praise", "five_star_submit", false);
            // Once this is set, onCreate's canShow check keeps the praise dialog from appearing
            // again.
            AppPrefs.setPraised();
            MainActivity.openMarket(activity);
        } else {
            Analytics.getInstance().logEvent("five_star_praise", "five_star_feedback", false);
            activity.startActivity(FeedbackActivity.createIntent());
        }
        activity.praiseDialog.dismiss();
    }
}

package com.welviro.dualspace;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welviro.dualspace.ad.AdManager;
import com.welviro.dualspace.core.AppPrefs;
import com.welviro.dualspace.core.AppListManager;
import com.welviro.dualspace.update.UpdateChecker;
import com.welviro.dualspace.vip.PayInAppManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.AppServer;

/**
 * The host's part in tests: launchable apps on Robolectric's device, a fresh process, the server
 * replacement, and reading what the main screen shows.
 */
final class TestDevice {

    static Application context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Registers the package with a launcher activity, so launcher queries and launch intents find
     * it. The label comes from nonLocalizedLabel.
     */
    static void installApp(String packageName, String label) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(context().getPackageManager()).installPackage(info);
        // The activity name is the package plus ".Main", e.g. com.example.mail.Main.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(context().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context().getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /**
     * Installs com.example.(label) for each label; chosen also keeps them as the user's apps, past
     * the welcome dialog.
     */
    static void installApps(boolean chosen, String... labels) throws Exception {
        List<String> names = new ArrayList<String>();
        for (String label : labels) {
            // "Mail" becomes com.example.mail; labels must differ after lowercasing.
            names.add("com.example." + label.toLowerCase());
            installApp(names.get(names.size() - 1), label);
        }
        if (chosen) {
            AppPrefs.setFirstRunShown();
            // Stored comma-joined, the same form getChosenApps returns, e.g.
            // "com.example.mail,com.example.maps".
            AppPrefs.setChosenApps(TextUtils.join(",", names));
        }
    }

    static void uninstall(String packageName) {
        shadowOf(context().getPackageManager()).deletePackage(packageName);
    }

    /**
     * Forgets what the last process kept in memory, as a restart of the app would.
     */
    static void restartProcess() {
        // Drops the singletons while prefs survive, as on a real restart.
        ReflectionHelpers.setStaticField(AppListManager.class, "instance", null);
        ReflectionHelpers.setStaticField(PayInAppManager.class, "instance", null);
        ReflectionHelpers.setStaticField(UpdateChecker.class, "instance", null);
        ReflectionHelpers.setStaticField(AdManager.class, "instance", null);
        // Clears the in-flight flag so an ad request from an earlier start does not carry into
        // this one.
        ReflectionHelpers.setStaticField(AdManager.class, "requesting", false);
    }

    static AppServer startServer(int newestVersion) throws Exception {
        // The port comes from api_base_url, so the app's requests reach this local server.
        int port = Uri.parse(context().getString(R.string.api_base_url)).getPort();
        return new AppServer(port, newestVersion);
    }

    /**
     * Starts MainActivity from the app's launcher intent and lets the screen settle.
     */
    static ActivityController<MainActivity> startMain() {
        restartProcess();
        // The same launch intent a launcher would use for this app.
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        idle();
        return controller;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds (background replies), for at most 5 s.
     */
    static void await(Callable<Boolean> condition) throws Exception {
        // At most 100 × 50 ms = 5 s. On timeout it returns quietly, and the caller's next assert
        // reports the failure.
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    /**
     * The cell labels of the pager's first page, the add cell's last.
     */
    static List<String> labels(MainActivity activity) {
        // Reads only the first page; with more than a page of cells the list is shorter than the
        // total.
        ViewPager pager = activity.viewPager;
        ViewGroup page = (ViewGroup) pager.getChildAt(0);
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < page.getChildCount(); i++) {
            labels.add(((TextView) page.getChildAt(i)).getText().toString());
        }
        return labels;
    }

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both give false.
     */
    static boolean shows(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}

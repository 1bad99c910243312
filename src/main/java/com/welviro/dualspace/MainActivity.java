/*
 * Home screen that shows the launchable apps in a paged, draggable grid over a blurred copy of the
 * wallpaper. It also manages the banners, insert ads, the VIP entry and the start-up dialogs.
 * onCreate builds everything and shows at most one of the first-run, update or praise dialogs,
 * tracked by dialogShown. Small package-private listener classes call its static helpers with the
 * activity and reach into its package-private views and fields. A launch records
 * pendingPackageName, which the inner receiver later matches to decide on a launch ad and
 * finishing.
 */
package com.welviro.dualspace;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.appnext.banners.BannerView;
import com.google.android.gms.ads.AdView;
import com.talrobex.framework.utils.PackageUtils;
import com.talrobex.framework.utils.ScreenUtils;
import com.talrobex.framework.utils.log.Logger;
import com.welviro.dualspace.ad.AdHolder;
import com.welviro.dualspace.ad.AdManager;
import com.welviro.dualspace.ad.AdPlacement;
import com.welviro.dualspace.vip.BuyVipDialog;
import com.welviro.dualspace.vip.PayInAppManager;
import com.welviro.dualspace.base.BaseActivity;
import com.welviro.dualspace.core.AppListManager;
import com.welviro.dualspace.core.AppPrefs;
import com.welviro.dualspace.dualspace.adapter.LauncherPagerAdapter;
import com.welviro.dualspace.dualspace.custom.AnimFrameLayout;
import com.welviro.dualspace.dualspace.custom.IndicatorTransformer;
import com.welviro.dualspace.dualspace.custom.PageIndicaor;
import com.welviro.dualspace.dualspace.custom.ProgressDialog;
import com.welviro.dualspace.dualspace.model.AppItem;
import com.welviro.dualspace.launcher.AppLauncher;
import com.welviro.dualspace.stats.StatsManager;
import com.welviro.dualspace.ui.ActionDialog;
import com.welviro.dualspace.ui.DragGridView;
import com.welviro.dualspace.ui.FiveStarDialog;
import com.welviro.dualspace.update.UpdateChecker;
import com.welviro.dualspace.util.BlurUtils;
import com.welviro.dualspace.util.DeviceUtils;
import com.welviro.dualspace.util.analytics.Analytics;
import com.welviro.dualspace.util.inject.ViewInject;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MainActivity extends BaseActivity implements AppListManager.AppListListener {
    /**
     * Broadcast actions registered in onCreate and matched by DualAppOnResumeReceiver.
     */
    public static String dualAppOnResumeAction = "dual_app_onresume_action";
    public static String bgScreenOnInsertAction = "bg_screen_on_insert_action";

    @ViewInject(id = R.id.frame_root)
    AnimFrameLayout rootFrame;

    @ViewInject(id = R.id.view_pager)
    ViewPager viewPager;

    @ViewInject(id = R.id.indicator)
    PageIndicaor pageIndicator;

    @ViewInject(id = R.id.iv_not_ad)
    ImageView notAdImage;

    @ViewInject(id = R.id.rl_del_view)
    View deleteBar;

    @ViewInject(id = R.id.iv_delete)
    ImageView deleteImage;

    @ViewInject(id = R.id.ll_open_tips)
    View openTipsLayout;

    @ViewInject(id = R.id.iv_circle)
    ImageView circleImage;

    @ViewInject(id = R.id.tv_open_tips)
    TextView openTipsText;

    @ViewInject(id = R.id.ll_main_content)
    View mainContent;

    @ViewInject(id = R.id.iv_addflag_guide_top)
    View addFlagTopGuide;

    @ViewInject(id = R.id.rl_addflag_guide_bottom)
    View addFlagBottomGuide;

    @ViewInject(id = R.id.rl_add_flag_guide_tips)
    View addFlagGuideTips;

    @ViewInject(id = R.id.main_ad_banner)
    AdView mainAdBanner; // Google广告
    @ViewInject(id = R.id.appnext_banner)
    BannerView appnextBanner; // appnext广告

    private AdHolder adHolder;
    ProgressDialog installDialog;
    LauncherPagerAdapter adapter;

    ActionDialog updateDialog;
    ActionDialog firstRunDialog;
    FiveStarDialog praiseDialog;

    boolean resumeHandled = false;
    /**
     * Per-instance flag that a start-up dialog is up. The persisted AppPrefs dialog flag is set
     * alongside it and cleared in onDestroy.
     */
    private boolean dialogShown = false;

    /**
     * Price text from showVipEntry, handed to BuyVipDialog. It stays null until showVipEntry runs.
     */
    private String vipDialogText;
    /**
     * Package of the app last started through launchApp. The receiver compares it with the resumed
     * package and then clears it.
     */
    String pendingPackageName;

    /**
     * 更多按钮
     */
    @ViewInject(id = R.id.dots_more)
    private ImageView dotsMore;

    /**
     * Shows the starting tips with the app name and spins the circle unless an animation is
     * already attached, so repeated launches don't restart it. It then records the package for the
     * receiver and hands the launch to AppLauncher with a callback.
     */
    static void launchApp(MainActivity activity, AppItem item) {
        activity.openTipsLayout.setVisibility(View.VISIBLE);
        activity.openTipsText.setText(String.format(activity.getString(R.string.app_start), item.name));
        if (activity.circleImage.getAnimation() == null) {
            activity.circleImage.startAnimation(createRotateAnimation());
        }
        activity.pendingPackageName = item.info.packageName;
        AppPrefs.onAppLaunch();
        AppLauncher.getInstance().launch(item.info.packageName, new LaunchCallback(activity, item));
    }

    static void showInstallingTips(MainActivity activity, String name) {
        activity.openTipsLayout.setVisibility(View.VISIBLE);
        activity.openTipsText.setText(String.format(activity.getString(R.string.app_installing), name));
        if (activity.circleImage.getAnimation() == null) {
            activity.circleImage.startAnimation(createRotateAnimation());
        }
    }

    /**
     * Creates the dialog once and reuses it. Every call reloads the installable app list and hides
     * the progress display before showing.
     */
    static void showInstallDialog(MainActivity activity) {
        if (activity.installDialog == null) {
            activity.installDialog = new ProgressDialog(activity);
            activity.installDialog.setCanceledOnTouchOutside(true);
            activity.installDialog.setCancelable(true);
            activity.installDialog.setListener(new InstallDialogListener(activity));
            activity.installDialog.setOnKeyListener(new InstallDialogKeyListener(activity));
        }
        activity.installDialog.setShowProgress(false);
        activity.installDialog.setApps(AppListManager.getInstance().getInstallableApps());
        activity.installDialog.show();
    }

    /**
     * Builds a 400 ms slide down from 55dp above the bar's place. ShowDeleteViewRunnable starts it
     * after 200 ms, posted through a Handler on the calling thread's looper.
     */
    static void showDeleteView(MainActivity activity) {
        TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F,
                -ScreenUtils.dpToPx(activity, 55.0F), 0.0F);
        animation.setDuration(400L);
        animation.setInterpolator(new DecelerateInterpolator());
        new Handler().postDelayed(new ShowDeleteViewRunnable(activity, animation), 200L);
    }

    static void hideDeleteView(MainActivity activity) {
        TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F,
                -ScreenUtils.dpToPx(activity, 55.0F));
        animation.setDuration(400L);
        // fillAfter holds the bar at its raised position after the animation until
        // HideDeleteViewListener sets it GONE.
        animation.setFillAfter(true);
        animation.setAnimationListener(new HideDeleteViewListener(activity));
        activity.deleteBar.startAnimation(animation);
    }

    /**
     * A chain of checks: any failing check breaks out of the do-while(false) and skips the ad. The
     * result tells only whether showInsertAd was called.
     */
    static boolean tryShowLaunchAd(MainActivity activity) {
        boolean shown = false;
        AdManager am = AdManager.getInstance();
        boolean canShowAd = false;
        do {
            if (AdManager.isRequesting()) break;
            // VIP不展示
            if (PayInAppManager.getInstance().vip) break;
            if (!AppPrefs.isLaunchAdEnabled()) break;
            // 间隔时间以内不展示
            if (System.currentTimeMillis() - AppPrefs.getLastLaunchAdTime() < TimeUnit.MINUTES.toMillis(AppPrefs.getLaunchAdInterval(AdPlacement.MAIN))) break;
            canShowAd = true;
        } while (false);
        if (canShowAd) {
            am.showInsertAd(activity);
            shown = true;
        }
        return shown;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate to apply to the window. requestWindowFeature
        // must come before setContentView, which would otherwise throw.
        setTheme(R.style.AppTheme_Main);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_main);

        // Uses an injected view right after setContentView, so the @ViewInject fields must be
        // filled by then.
        rootFrame.setListener(new RootFrameListener(this));

        // 设置背景
        View rootView = findViewById(android.R.id.content);
        Drawable wallpaper = WallpaperManager.getInstance(this).getDrawable();
        
		if (wallpaper != null) {
            Bitmap bitmap = null;
            // A BitmapDrawable's own bitmap is used directly. Any other drawable is drawn into a
            // new bitmap at its intrinsic size, or 1x1 when it reports none, as a color drawable
            // does.
            if (wallpaper instanceof BitmapDrawable && ((BitmapDrawable)wallpaper).getBitmap() != null) {
            	bitmap = ((BitmapDrawable)wallpaper).getBitmap();
            } else {
            	if (wallpaper.getIntrinsicWidth() > 0 && wallpaper.getIntrinsicHeight() > 0) {
            		bitmap = Bitmap.createBitmap(wallpaper.getIntrinsicWidth(), wallpaper.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            	} else {
            		bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            	}
            	Canvas canvas = new Canvas(bitmap);
            	wallpaper.setBounds(0,0,canvas.getWidth(),canvas.getHeight());
            	wallpaper.draw(canvas);
            }
            // If blurring returns null, the unblurred wallpaper is used and the root frame gets
            // the fallback color.
            Bitmap blur = BlurUtils.blur(this, bitmap);
            if (blur != null) {
            	rootView.setBackgroundDrawable(new BitmapDrawable(blur));
            } else {
                if (bitmap != null) {
                	rootView.setBackgroundDrawable(new BitmapDrawable(bitmap));
                	rootFrame.setBackgroundColor(getResources().getColor(R.color.color_blur_failed));
                }
            }
		}

        adapter = new LauncherPagerAdapter(this);
        // dragListener and itemClickListener are field initializers, so they are already set when
        // onCreate runs.
        adapter.setDragListener(dragListener);
        adapter.setOnItemClickListener(itemClickListener);
        viewPager.setAdapter(adapter);
        pageIndicator.config().transformer(IndicatorTransformer.class).bind(viewPager);

        dotsMore.setOnClickListener(new MoreClickListener(this));

        // 监听app列表的变化
        AppListManager.getInstance().addListener(this);

        // 刷新界面
        onAppListUpdated(AppListManager.getInstance().getApps());

        // 初始化内购
        PayInAppManager.getInstance().init(this);
        // The no-ads icon stays hidden until showVipEntry reveals it. Its click handler is
        // attached only if the user is not VIP at this point.
        notAdImage.setVisibility(View.GONE);
        if (!PayInAppManager.getInstance().vip) {
            notAdImage.setOnClickListener(new NoAdsClickListener(this));
        }

        // 第一次启动
        if (!AppPrefs.isFirstRunShown()) {
            // The flag is saved before showing, so the first-run dialog appears only once even if
            // this launch is cut short. Main content stays hidden until closeFirstRunDialog.
            AppPrefs.setFirstRunShown();
            mainContent.setVisibility(View.GONE);
            if (firstRunDialog == null) {
                firstRunDialog = new ActionDialog(this, 1);
                firstRunDialog.setPrimaryListener(new FirstRunPrimaryListener(this));
                firstRunDialog.setOnKeyListener(new FirstRunKeyListener(this));
            }
            if (!firstRunDialog.isShowing()) {
                firstRunDialog.show();
            }
            dialogShown = true;
            AppPrefs.setDialogShown(true);
        }

        if (!dialogShown) {
            // The update dialog is offered only when the first-run dialog did not show this time.
            if (UpdateChecker.getInstance().hasNewVersion()) {
                mainContent.setVisibility(View.GONE);
                if (updateDialog == null) {
                    updateDialog = new ActionDialog(this, 0);
                    updateDialog.setSecondaryListener(new UpdateSecondaryListener(this));
                    updateDialog.setPrimaryListener(new UpdatePrimaryListener(this));
                    updateDialog.setOnKeyListener(new UpdateKeyListener(this));
                }
                if (!updateDialog.isShowing()) {
                    updateDialog.show();
                }
                Analytics.getInstance().logEvent("update_dlg", "show", false);
                AppPrefs.onUpdateDialogShown();
                AppPrefs.setDialogShown(true);
                dialogShown = true;
            }
        }

        // 启动5星好评弹框
        long lastPraiseTime = AppPrefs.getLastPraiseTime();
        int praiseIntervalDays = AppPrefs.getPraiseIntervalDays();
        // The praise dialog is due when at least the configured number of days has passed since it
        // last showed, and shows only when no first-run or update dialog is up.
        boolean praiseDue = System.currentTimeMillis() - lastPraiseTime >= TimeUnit.DAYS.toMillis(praiseIntervalDays);
        // New users never see the praise dialog.
        boolean isNewUser = AppPrefs.isNewUser();
        boolean marketEnable = PackageUtils.isInstalled("com.android.vending");
        boolean canShow = !isNewUser && marketEnable && AppPrefs.isPraiseEnabled() && !AppPrefs.isPraised();
        // Example: a 7-day interval with the last praise 8 days ago makes praiseDue true, so the
        // dialog shows if canShow holds.
        if (praiseDue && canShow && !dialogShown) {
            AppPrefs.setDialogShown(true);
            praiseDialog = new FiveStarDialog(this);
            praiseDialog.setOnButtonClickListener(new FiveStarClickListener(this));
            Analytics.getInstance().logEvent("five_star_praise", "five_star_praise_show", false);
            // The praise time is stamped when the dialog shows, so the interval counts from this
            // showing whichever button is pressed.
            AppPrefs.updatePraiseTime();
            praiseDialog.show();
        }

        // Same kind of check chain as tryShowLaunchAd, plus a new-user exclusion. Here the insert
        // ad is only loaded, not shown.
        AdManager am = AdManager.getInstance();
        boolean canShowInsertAd = false;
        do {
            // 新用户不展示
            if (AppPrefs.isNewUser()) break;
            // VIP不加载
            if (PayInAppManager.getInstance().vip) break;
            if (AdManager.isRequesting()) break;
            if (!AppPrefs.isInsertAdEnabled()) break;
            // 间隔时间以内不展示
            if (System.currentTimeMillis() - AppPrefs.getLastInsertAdTime() < TimeUnit.MINUTES.toMillis(AppPrefs.getInsertAdInterval(AdPlacement.MAIN))) break;
            canShowInsertAd = true;
        } while (false);
        // 需要展示插屏广告
        if (canShowInsertAd) {
            am.loadInsertAd(this);
        }

        // 缓存banner广告
        am = AdManager.getInstance();
        boolean canShowBanner = false;
        do {
            if (AdManager.isRequesting()) break;
            if (PayInAppManager.getInstance().vip) break;
            // 新用户不展示
            if (AppPrefs.isNewUser()) break;
            // 服务器不展示
            if (!AppPrefs.isBannerEnabled()) break;
            canShowBanner = true;
        } while (false);

        // The banner is bound into the view that matches its type. Any other type leaves both
        // banners unbound.
        if (canShowBanner) {
            this.adHolder = am.getBannerAd();
            if (adHolder != null) {
                switch (adHolder.getType()) { // 3是Appnext，2是Google
                    case 2:
                        adHolder.bind(mainAdBanner);
                        break;
                    case 3:
                        adHolder.bind(appnextBanner);
                        break;
                }
            }
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(dualAppOnResumeAction);
        filter.addAction(bgScreenOnInsertAction);
        // Paired with the unregisterReceiver call in onDestroy.
        this.registerReceiver(onResumeReceiver, filter);

        StatsManager.getInstance();
        StatsManager.report();
    }

    /**
     * Sets the persisted dialog flag and passes vipDialogText, which is null if showVipEntry has
     * not run yet.
     */
    final void showVipDialog() {
        AppPrefs.setDialogShown(true);
        BuyVipDialog dialog = new BuyVipDialog(this);
        dialog.setBuyClickListener(new BuyVipClickListener(this, dialog));
        dialog.setPrice(vipDialogText);
        Analytics.getInstance().logEvent("vip_no_ads", "vip_view_show", false);
        dialog.show();
    }

    final void hideBannerAds() {
        // INVISIBLE keeps the banner space in the layout. onResume makes both banners visible
        // again.
        appnextBanner.setVisibility(View.INVISIBLE);
        mainAdBanner.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes the grid from AppListManager's current list when returning from the stopped
        // state.
        if (this.adapter != null) {
            onAppListUpdated(AppListManager.getInstance().getApps());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the launch tips and the spinner started by launchApp once this screen is back in
        // front.
        this.hideOpenTips();
        resumeHandled = false;
        appnextBanner.setVisibility(View.VISIBLE);
        mainAdBanner.setVisibility(View.VISIBLE);
        AdManager.getInstance().onResume(this);
        if (DeviceUtils.isX86()) {
            Toast.makeText(this, R.string.x86_unsupport, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops list refreshing and saves the list each time the screen leaves the foreground.
        AppListManager.getInstance().stopRefresh();
        AppListManager.getInstance().persist();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mainAdBanner != null) {
            mainAdBanner.destroy();
        }
        if (appnextBanner != null) {
            appnextBanner.destroy();
        }
        AppListManager.getInstance().removeListener(this);
        // Clearing the persisted dialog flag lets the next instance show its start-up dialogs.
        AppPrefs.setDialogShown(false);
        unregisterReceiver(onResumeReceiver);
        PayInAppManager.getInstance().dispose();
        super.onDestroy();
    }

    @Override
    public final void onAppListUpdated(List list) {
        adapter.setData(list);
        pageIndicator.refresh();
        if (addFlagGuideTips.getVisibility() == View.VISIBLE) {
            this.positionGuideViews();
        }
    }

    @Override
    public final void dismissInstallDialog() {
        if (installDialog != null && installDialog.isShowing()) {
            installDialog.dismiss();
        }
    }

    /**
     * Shared listener instances, handed to the adapter in onCreate.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AppItemClickListener(this);

    private DragGridView.DragListener dragListener = new AppDragListener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug("onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // Forwards results to the billing manager before the default handling.
        PayInAppManager.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reveals the no-ads icon and stores the price. When the billing state is 5, it also opens the
     * VIP dialog and then sets preference 6, unless the price is empty or the user is new. It
     * returns at once if the activity is destroyed or the user is VIP.
     */
    public final void showVipEntry(String price) {
        if (isActivityDestroyed() || PayInAppManager.getInstance().vip) {
            return;
        }
        notAdImage.setVisibility(View.VISIBLE);
        this.vipDialogText = price;
        if (AppPrefs.getBillingState() == 5) {
            if (TextUtils.isEmpty(vipDialogText)) {
                return;
            }
            if (AppPrefs.isNewUser()) return;
            this.showVipDialog();
            AppPrefs.setValue(6, true);
        }
    }

    public final void hideVipEntry() {
        // Acts only once the user is VIP: it hides the icon and both banners.
        if (isActivityDestroyed() || !PayInAppManager.getInstance().vip) return;
        notAdImage.setVisibility(View.GONE);
        hideBannerAds();
    }

    /**
     * One full turn per second around the view's center, repeating until hideOpenTips clears it.
     */
    static Animation createRotateAnimation() {
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatMode(Animation.RESTART);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        return rotate;
    }

    /**
     * Targets the market app's package so no other app handles the link. Any failure to start it,
     * such as the app being absent, is caught and printed.
     */
    static void openMarket(MainActivity activity) {
        try {
            Uri uri = Uri.parse("market://details?id=com.welviro.dualspace");
            Intent mobAppIntent = new Intent(Intent.ACTION_VIEW, uri);
            mobAppIntent.setPackage("com.android.vending");
            mobAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(mobAppIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void closeFirstRunDialog(MainActivity activity) {
        // Requires the first-run dialog created in onCreate. Content is shown before the guides
        // are placed, because their placement reads mainContent's screen position.
        activity.firstRunDialog.dismiss();
        activity.mainContent.setVisibility(View.VISIBLE);
        activity.positionGuideViews();
    }

    static void closeUpdateDialog(MainActivity activity) {
        // Requires updateDialog to have been created in onCreate.
        activity.updateDialog.dismiss();
        activity.mainContent.setVisibility(View.VISIBLE);
    }

    /**
     * Tints the delete icon with the focus color while focused and white otherwise.
     */
    static void setDeleteFocused(MainActivity activity, boolean focused) {
        if (focused) {
            activity.deleteImage.setColorFilter(activity.getResources().getColor(R.color.Drag_del_focus));
        } else {
            activity.deleteImage.setColorFilter(Color.WHITE);
        }
    }

    /**
     * Handles both registered actions. A resume broadcast for the last launched package may show a
     * launch ad and finish. The background action always finishes.
     */
    public class DualAppOnResumeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(dualAppOnResumeAction)) {
                String packageName = intent.getStringExtra("pkg_name");
                // Finishes only when the package matches and tryShowLaunchAd called showInsertAd.
                if (packageName != null && packageName.equals(pendingPackageName)
                        && tryShowLaunchAd(MainActivity.this)) {
                    MainActivity.this.finish();
                }
                // Cleared after any resume broadcast, so only the first one after a launch can
                // trigger the ad.
                pendingPackageName = null;
            }
            if (intent.getAction().equals(bgScreenOnInsertAction)) {
                MainActivity.this.finish();
            }
        }
    }

    /**
     * An inner-class instance, so it can read pendingPackageName and finish this activity.
     */
    private DualAppOnResumeReceiver onResumeReceiver = new DualAppOnResumeReceiver();

    final void hideOpenTips() {
        if (circleImage != null) {
            circleImage.clearAnimation();
        }
        if (openTipsLayout != null) {
            openTipsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Untranslated screen positions of the two guide views, filled by GuideLayoutRunnable. Zeros
     * mean not yet read.
     */
    int[] topGuideLocation = new int[2];
    int[] bottomGuideLocation = new int[2];

    final void positionGuideViews() {
        // Posted to the tips view's queue, so positions are read after the pending layout pass.
        addFlagGuideTips.post(new GuideLayoutRunnable(this));
    }
}

/*
 * Checks buying VIP against a local AppServer. The dialog opened from the no-ads icon shows the
 * price. An unpaid buy toasts buy_failed and keeps ads. The buy after IabHelper.payNextPurchase
 * sets the VIP pref, hides the icon and both banners, and registers the device once with the
 * server. VIP survives a restart in PayInAppManager, and after prefs are cleared a start gets it
 * back from the server. With no server running, the user stays non-VIP.
 */
package com.welviro.dualspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.welviro.dualspace.core.AppPrefs;
import com.welviro.dualspace.util.inappbilling.IabHelper;
import com.welviro.dualspace.vip.BuyVipDialog;
import com.welviro.dualspace.vip.PayInAppManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class VipTest {
    /**
     * Set only by the test that needs the server, and stopped after each test.
     */
    AppServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    private static BuyVipDialog openVipDialog(MainActivity activity) {
        activity.notAdImage.performClick();
        // Relies on the icon tap leaving the purchase dialog as the latest dialog.
        return (BuyVipDialog) ShadowDialog.getLatestDialog();
    }

    private static Callable<Boolean> vip() {
        return new Callable<Boolean>() {
            public Boolean call() {
                return AppPrefs.isVip();
            }
        };
    }

    @Test
    public void unpaidBuyKeepsAdsAndAPaidOneMakesTheDeviceVip() throws Exception {
        server = TestDevice.startServer(1);
        AppPrefs.setFirstRunShown();
        MainActivity activity = TestDevice.startMain().get();
        // Lets the start's VIP query answer before anything is bought.
        Thread.sleep(500);
        TestDevice.idle();
        assertTrue(TestDevice.shows(activity.notAdImage));
        BuyVipDialog dialog = openVipDialog(activity);
        // The price text joins the amount and the currency code.
        assertEquals("1.99 USD", dialog.<android.widget.TextView>findViewById(R.id.tv_vip_price).getText().toString());
        dialog.findViewById(R.id.tv_close).performClick();
        assertFalse(dialog.isShowing());

        openVipDialog(activity).findViewById(R.id.tv_btn_buy).performClick();
        TestDevice.idle();
        assertEquals(activity.getString(R.string.buy_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(TestDevice.shows(activity.notAdImage));

        IabHelper.payNextPurchase();
        openVipDialog(activity).findViewById(R.id.tv_btn_buy).performClick();
        TestDevice.idle();
        assertTrue(AppPrefs.isVip());
        assertFalse(TestDevice.shows(activity.notAdImage));
        // The banners become INVISIBLE, not GONE, so each is compared with that exact value.
        assertEquals(View.INVISIBLE, activity.mainAdBanner.getVisibility());
        assertEquals(View.INVISIBLE, activity.appnextBanner.getVisibility());
        TestDevice.await(new Callable<Boolean>() {
            public Boolean call() {
                return !server.vipDevices.isEmpty();
            }
        });
        // Exactly one registration, though the wait only required the first.
        assertEquals(1, server.vipDevices.size());

        TestDevice.startMain();
        // startMain clears the PayInAppManager singleton first, so this vip flag was rebuilt by
        // the start.
        assertTrue(PayInAppManager.getInstance().vip);

        // A fresh install on the registered device asks the server.
        TestDevice.context().getSharedPreferences("app_prefs", 0).edit().clear().commit();
        AppPrefs.setFirstRunShown();
        activity = TestDevice.startMain().get();
        TestDevice.await(vip());
        assertTrue(AppPrefs.isVip());
        assertFalse(TestDevice.shows(activity.notAdImage));
    }

    @Test
    public void withTheServerDownTheUserStaysNonVip() throws Exception {
        AppPrefs.setFirstRunShown();
        MainActivity activity = TestDevice.startMain().get();
        // Gives the start's VIP query time to fail before the state is checked.
        Thread.sleep(500);
        TestDevice.idle();
        assertFalse(AppPrefs.isVip());
        assertTrue(TestDevice.shows(activity.notAdImage));
    }
}

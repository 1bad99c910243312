/*
 * Run on the UI thread to show the VIP entry on the manager's activity with a price text such as
 * "4.99 USD" built by InventoryListener.
 */
package com.welviro.dualspace.vip;

final class ShowPriceRunnable implements Runnable {
    @Override
    public final void run() {
        inventoryListener.manager.activity.showVipEntry(price);
    }

    final InventoryListener inventoryListener;

    final String price;

    ShowPriceRunnable(InventoryListener inventoryListener, String price) {
        this.inventoryListener = inventoryListener;
        this.price = price;
    }
}

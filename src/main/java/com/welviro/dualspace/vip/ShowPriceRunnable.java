package com.welviro.dualspace.vip;

final class ShowPriceRunnable implements Runnable {
    public final void run() {
        inventoryListener.manager.activity.showVipEntry(price);
    }

    final InventoryListener inventoryListener;

    final String price;

    ShowPriceRunnable(InventoryListener i, String s) {
        super();
        inventoryListener = i;
        price = s;

    }
}

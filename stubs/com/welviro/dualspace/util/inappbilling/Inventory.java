/*
 * Stand-in for the billing helper's inventory: the items' details; no purchase is ever owned.
 */
package com.welviro.dualspace.util.inappbilling;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    final Map<String, SkuDetails> skuDetails = new HashMap<String, SkuDetails>();

    public Purchase getPurchase(String sku) {
        return null;
    }

    public SkuDetails getSkuDetails(String sku) {
        return skuDetails.get(sku);
    }
}

/*
 * Stand-in for a store purchase: the item and the payload it was launched with.
 */
package com.welviro.dualspace.util.inappbilling;

public class Purchase {
    private final String sku;
    private final String developerPayload;

    Purchase(String sku, String developerPayload) {
        this.sku = sku;
        this.developerPayload = developerPayload;
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    @Override
    public String toString() {
        return "Purchase: " + sku + " (" + developerPayload + ")";
    }
}

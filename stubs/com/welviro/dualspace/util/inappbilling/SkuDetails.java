/*
 * Stand-in for an item's store details: its price.
 */
package com.welviro.dualspace.util.inappbilling;

public class SkuDetails {
    private final long priceAmountMicros;
    private final String priceCurrencyCode;

    SkuDetails(long priceAmountMicros, String priceCurrencyCode) {
        this.priceAmountMicros = priceAmountMicros;
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }
}

/*
 * Part of the stand-in for the in-app billing client (see IabHelper): a purchase of one SKU.
 * The stand-in never makes one.
 */
package com.solnorio.screenie.inAppBillingUtils;

public class Purchase {

    private final String sku;

    public Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    @Override
    public String toString() {
        return "Purchase: " + sku;
    }
}

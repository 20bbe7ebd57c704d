/*
 * Part of the stand-in for the in-app billing client (see IabHelper): the purchases the user
 * owns, by SKU. The stand-in's inventory is always empty.
 */
package com.solnorio.screenie.inAppBillingUtils;

import java.util.HashMap;
import java.util.Map;

public class Inventory {

    private final Map<String, Purchase> purchases = new HashMap<>();

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}

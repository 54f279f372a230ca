package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing's product details (see BillingClient; none is ever returned).
 */
public class SkuDetails {
    private final String originalJson;

    public SkuDetails(String originalJson) {
        this.originalJson = originalJson;
    }

    public String getOriginalJson() {
        return originalJson;
    }
}

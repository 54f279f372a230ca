package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing's purchase (see BillingClient; none is ever made).
 */
public class Purchase {
    private final String originalJson;
    private final String signature;
    private final String orderId;
    private final String purchaseToken;

    /**
     * The library's Purchase(json, signature) reads the order id and token from the JSON instead.
     */
    public Purchase(String originalJson, String signature, String orderId, String purchaseToken) {
        this.originalJson = originalJson;
        this.signature = signature;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}

// Plain stand-in for Play Billing's client type (the code works through BillingClientImpl).
package com.android.billingclient.api;

public abstract class BillingClient {
}

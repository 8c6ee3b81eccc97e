/*
 * Handles the billing client's setup result. When billingResult.a is 0, it builds an "inapp"
 * product request for "premium_upgrade" and hands it to the helper's client, together with a
 * PurchaseFlowLauncher made from the same BillingHelper. The launcher is called directly when
 * client.a() is false or when client.e(...) returns null. Any other setup result is only logged
 * with its b and a values.
 */
package app.billing;

import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.BillingClientImpl;
import com.google.android.gms.internal.play_billing.zza;

import i2.u_2;

import java.util.ArrayList;

public class BillingSetupListener implements i2.c_2 {
  public final BillingHelper loginHelper;

  public BillingSetupListener(BillingHelper helper) {
    this.loginHelper = helper;
  }

  public void a(i2.e_2 billingResult) {
    if (billingResult.a == 0) {
      Log.e("LoginBillingHelper", "Client ready");
      BillingHelper helper = this.loginHelper;
      final ArrayList<String> arrayList = new ArrayList<>();
      arrayList.add("premium_upgrade");
      ArrayList<String> skuList = new ArrayList<>(arrayList);
      BillingClientImpl client = (BillingClientImpl) helper.billingClient;
      final PurchaseFlowLauncher purchaseFlowLauncher = new PurchaseFlowLauncher(helper);
      if (!client.a()) {
        purchaseFlowLauncher.a(i2.p_2.l, null);
      } else if (TextUtils.isEmpty("inapp")) {
        zza.f("BillingClient", "Please fix the input params. SKU type can't be empty.");
        purchaseFlowLauncher.a(i2.p_2.f, null);
      } else {
        final ArrayList skuRequests = new ArrayList();
        for (final String str : skuList) {
          // An empty SKU throws here, before any request is sent to the client.
          if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("SKU must be set.");
          }
          skuRequests.add(new i2.r_2(str));
        }
        // When client.e returns null, the launcher is called with client.d() instead, so it still
        // gets a result.
        if (client.e(new u_2(client, "inapp", skuRequests, purchaseFlowLauncher), 30000L, new i2.m_2(purchaseFlowLauncher), client.b()) == null) {
          purchaseFlowLauncher.a(client.d(), null);
        }
      }
    } else {
      Log.e("LoginBillingHelper", "Error:" + billingResult.b + " Code: " + billingResult.a);
    }
  }
}

/*
 * Receives the SKU details result, stores the list on BillingHelper and starts a purchase for the
 * first SKU. It validates the one-item list and fills a d_2 with fixed defaults. Then, when the
 * billing client's a() holds, it checks capability flags, builds a buy-intent Bundle from the
 * SKU's JSON fields and runs the buy-intent call with a 5000 ms limit. A successful Bundle
 * launches ProxyBillingActivity with its pending intent, while error codes, timeouts and failed
 * checks go to billingClientImpl.c instead. An empty list only shows a no-items message.
 */
package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zza;
import com.magicart.watereffect.R;

import i2.d_2;
import i2.e_2;
import i2.k_2;
import i2.p_2;
import i2.t_2;
import i2.w_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseFlowLauncher implements k_2 {
    public final BillingHelper billingHelper;
    public PurchaseFlowLauncher(BillingHelper billingHelper) {
        this.billingHelper = billingHelper;
    }

    @Override
    public void a(e_2 billingResult, List<SkuDetails> skuDetailsList) {
        Log.e("LoginBillingHelper", "Sku details fetched");
        // The stored list is replaced even when empty, so an empty response clears any items
        // fetched earlier.
        billingHelper.skuDetailsList = skuDetailsList;

        if(skuDetailsList.size() > 0) {
            // Only the first SKU is bought; any others remain stored on the helper but are not
            // used here.
            SkuDetails skuDetails = billingHelper.skuDetailsList.get(0);

            ArrayList<SkuDetails> skusParams = new ArrayList<>();
            skusParams.add(skuDetails);

            if (skusParams.isEmpty()) {
                throw new IllegalArgumentException("SkuDetails must be provided.");
            }
            // Scans by index and throws on the first null entry before any entry is used.
            int nullCheckIndex = 0;
            while (true) {
                int size = skusParams.size();

                if (nullCheckIndex >= size) {
                    break;
                }

                if (skusParams.get(nullCheckIndex) == null) {
                    throw new IllegalArgumentException("SKU cannot be null.");
                }
                ++nullCheckIndex;
            }
            // Runs only for more than one SKU. Each SKU must then share the first SKU's b() type
            // and c() package name, unless either side has type play_pass_subs.
            if (skusParams.size() > 1) {
                SkuDetails firstParam = skusParams.get(0);
                String firstType = firstParam.b();
                for (int typeIndex = 0; typeIndex < skusParams.size(); typeIndex++) {
                    SkuDetails otherParam = skusParams.get(typeIndex);
                    if (!firstType.equals("play_pass_subs") && !otherParam.b().equals("play_pass_subs") && !firstType.equals(otherParam.b())) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                }
                String packageName = firstParam.c();
                int packageIndex = 0;
                while (true) {
                    int size3 = skusParams.size();

                    if (packageIndex >= size3) {
                        break;
                    }

                    SkuDetails otherParam = skusParams.get(packageIndex);

                    if (!firstType.equals("play_pass_subs") && !otherParam.b().equals("play_pass_subs") && !packageName.equals(otherParam.c())) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                    ++packageIndex;
                }
            }
            // Only field a depends on the SKU, true when the first SKU's c() is non-empty; the
            // other fields are fixed to null, 0 or false.
            d_2 billingFlowParams = new d_2();
            billingFlowParams.a = !skusParams.get(0).c().isEmpty();
            billingFlowParams.b = null;
            billingFlowParams.d = null;
            billingFlowParams.c = null;
            billingFlowParams.e = 0;
            // f holds the validated SKU list that the launch code below copies back out.
            billingFlowParams.f = skusParams;
            billingFlowParams.g = false;


            com.android.billingclient.api.BillingClient billingClient = billingHelper.billingClient;
            Activity activity = billingHelper.activity;

            com.android.billingclient.api.BillingClientImpl billingClientImpl = (com.android.billingclient.api.BillingClientImpl) billingClient;

            e_2 flowResult;

            // The labelled blocks route outcomes. break finish reports flowResult through c(),
            // break disconnected falls to the p_2.l result, and a successful launch or a non-zero
            // buy response returns directly.
            finish:
            {
                disconnected:
                {
                    // When a() is false, control leaves both blocks and p_2.l is reported.
                    if (billingClientImpl.a()) {
                        ArrayList<SkuDetails> skuDetailsArrayList = new ArrayList<>();
                        skuDetailsArrayList.addAll(billingFlowParams.f);
                        SkuDetails firstSku = skuDetailsArrayList.get(0);
                        String itemType = firstSku.b();
                        // A subs item needs client flag h; without it, p_2.n is reported and
                        // nothing launches.
                        if (itemType.equals("subs") && !billingClientImpl.h) {
                            zza.f("BillingClient", "Current client doesn't support subscriptions.");
                            flowResult = p_2.n;
                            break finish;
                        }
                        // True if any field differs from its default. Since the others are fixed
                        // above, this follows field a alone: a non-empty package name from c()
                        // makes it true.
                        boolean hasExtraParams = (!billingFlowParams.g && billingFlowParams.b == null && billingFlowParams.d == null && billingFlowParams.e == 0 && !billingFlowParams.a) ? false : true;
                        // Extra params need flag j, which also selects the extended request path
                        // below.
                        if (hasExtraParams && !billingClientImpl.j) {
                            zza.f("BillingClient", "Current client doesn't support extra params for buy intent.");
                            flowResult = p_2.g;
                            break finish;
                        }
                        // More than one SKU needs flag o.
                        if (skuDetailsArrayList.size() > 1 && !billingClientImpl.o) {
                            zza.f("BillingClient", "Current client doesn't support multi-item purchases.");
                            flowResult = p_2.o;
                            break finish;
                        }
                        // Builds a comma-separated text of each SKU's string form for the logs.
                        // Example: SKUs A and B give "A, B" with no trailing separator.
                        int joinIndex = 0;
                        String skuList = "";
                        while (joinIndex < skuDetailsArrayList.size()) {
                            String joined = String.valueOf(skuList);
                            String skuText = String.valueOf(skuDetailsArrayList.get(joinIndex));
                            int length = joined.length();
                            int length2 = skuText.length();
                            skuList = StringJoiner.joinStrings(new StringBuilder(length + length2), joined, skuText);
                            if (joinIndex < skuDetailsArrayList.size() - 1) {
                                skuList = String.valueOf(skuList).concat(", ");
                            }
                            joinIndex++;
                        }
                        int length = String.valueOf(skuList).length();
                        int length2 = itemType.length();
                        // The 41 presizes the builder for the two literals, "Constructing buy
                        // intent for " (28 characters) and ", item type: " (13 characters), plus
                        // the two values.
                        zza.e("BillingClient", MessageJoiner.join(new StringBuilder(length + 41 + length2),
                                "Constructing buy intent for ", skuList, ", item type: ", itemType));
                        Callable buyIntentCallable;
                        // With flag j, the w_2 request is built with a Bundle of options; without
                        // it, the t_2 request gets only the first SKU and its type.
                        if (billingClientImpl.j) {
                            boolean supportsAcknowledge = billingClientImpl.k;
                            boolean pendingPurchasesEnabled = billingClientImpl.p;
                            String paymentsPurchaseParams = null;
                            // The bundle starts with the version string b and gains a key only for
                            // each non-default parameter.
                            Bundle bundle = BundleUtil.createBundle("playBillingLibraryVersion", billingClientImpl.b);
                            int prorationMode = billingFlowParams.e;
                            if (prorationMode != 0) {
                                bundle.putInt("prorationMode", prorationMode);
                            }
                            if (!TextUtils.isEmpty(billingFlowParams.b)) {
                                bundle.putString("accountId", billingFlowParams.b);
                            }
                            if (!TextUtils.isEmpty(billingFlowParams.d)) {
                                bundle.putString("obfuscatedProfileId", billingFlowParams.d);
                            }
                            if (billingFlowParams.g) {
                                bundle.putBoolean("vr", true);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                            }
                            if (!TextUtils.isEmpty(billingFlowParams.c)) {
                                bundle.putString("oldSkuPurchaseToken", billingFlowParams.c);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("oldSkuPurchaseId", null);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("paymentsPurchaseParams", paymentsPurchaseParams);
                            }
                            // enablePendingPurchases is sent only when both k and p are true.
                            if (supportsAcknowledge) {
                                if (pendingPurchasesEnabled) {
                                    bundle.putBoolean("enablePendingPurchases", true);
                                }
                            }
                            int skuCount = skuDetailsArrayList.size();

                            boolean hasOfferIdToken = false;
                            boolean hasOfferId = false;
                            boolean hasOfferType = false;
                            boolean hasSerializedDocId = false;

                            ArrayList<String> skuDetailTokensBundle = new ArrayList<>();
                            ArrayList<String> skuOfferIdTokenList = new ArrayList<>();
                            ArrayList<String> skuOfferIdList = new ArrayList<>();
                            ArrayList<Integer> skuOfferTypeList = new ArrayList<>();
                            ArrayList<String> serializedDocIdList = new ArrayList<>();

                            // Fills lists index-aligned with the SKUs, together with flags that
                            // record whether any entry is non-empty. Each list goes into the
                            // bundle only if its flag is set, so lists whose entries are all empty
                            // are left out.
                            for (int skuIndex = 0; skuIndex < skuCount; skuIndex++) {
                                SkuDetails sku = skuDetailsArrayList.get(skuIndex);
                                String skuDetailsToken = sku.b.optString("skuDetailsToken");
                                if (!skuDetailsToken.isEmpty()) {
                                    skuDetailTokensBundle.add(sku.b.optString("skuDetailsToken"));
                                }
                                String originalJson = sku.a;
                                String offerIdToken = "";
                                // offer_id_token is read by parsing the raw JSON string a again; a
                                // parse failure leaves it as an empty string.
                                try {
                                    JSONObject skuJson = new JSONObject(originalJson);
                                    offerIdToken = skuJson.optString("offer_id_token");
                                } catch (JSONException ignored) {
                                    // unparsable JSON leaves the token empty
                                }
                                String offerId = sku.b.optString("offer_id");
                                int offerType = sku.b.optInt("offer_type");
                                String serializedDocId = sku.b.optString("serializedDocid");
                                skuOfferIdTokenList.add(offerIdToken);
                                hasOfferIdToken = hasOfferIdToken | !TextUtils.isEmpty(offerIdToken);
                                skuOfferIdList.add(offerId);
                                hasOfferId |= !TextUtils.isEmpty(offerId);
                                skuOfferTypeList.add(offerType);
                                hasOfferType |= offerType != 0;
                                hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                                serializedDocIdList.add(serializedDocId);
                            }
                            if (!skuDetailTokensBundle.isEmpty()) {
                                bundle.putStringArrayList("skuDetailsTokens", skuDetailTokensBundle);
                            }
                            // An offer token needs flag m. Without it, p_2.h is reported and no
                            // intent is requested.
                            if (hasOfferIdToken) {
                                boolean supportsOfferIdToken = billingClientImpl.m;
                                if (!supportsOfferIdToken) {
                                    flowResult = p_2.h;
                                    break finish;
                                }
                                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", skuOfferIdTokenList);
                            }
                            if (hasOfferId) {
                                bundle.putStringArrayList("SKU_OFFER_ID_LIST", skuOfferIdList);
                            }
                            if (hasOfferType) {
                                bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", skuOfferTypeList);
                            }
                            if (hasSerializedDocId) {
                                bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIdList);
                            }

                            boolean hasSkuPackageName = false;
                            // hasSkuPackageName later selects request code 15 when flag n is also
                            // set.
                            if (!TextUtils.isEmpty(firstSku.c())) {
                                bundle.putString("skuPackageName", firstSku.c());
                                hasSkuPackageName = true;
                            }

                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("accountName", null);
                            }

                            // SKUs after the first are added as additionalSkus, index-aligned with
                            // their types, because the first SKU is passed to w_2 directly.
                            if (skuDetailsArrayList.size() > 1) {
                                ArrayList<String> skusToPurchaseList = new ArrayList<>(skuDetailsArrayList.size() - 1);
                                ArrayList<String> skuTypesToPurchaseList = new ArrayList<>(skuDetailsArrayList.size() - 1);
                                for (int extraIndex = 1; extraIndex < skuDetailsArrayList.size(); extraIndex++) {
                                    skusToPurchaseList.add(skuDetailsArrayList.get(extraIndex).a());
                                    skuTypesToPurchaseList.add(skuDetailsArrayList.get(extraIndex).b());
                                }
                                bundle.putStringArrayList("additionalSkus", skusToPurchaseList);
                                bundle.putStringArrayList("additionalSkuTypes", skuTypesToPurchaseList);
                            }
                            // When the activity was started with a PROXY_PACKAGE extra, that name
                            // and its installed version are forwarded; an uninstalled package gets
                            // the text "package not found" instead of failing.
                            if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                String intentStringExtra = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                                bundle.putString("proxyPackage", intentStringExtra);
                                try {
                                    bundle.putString("proxyPackageVersion", billingClientImpl.e.getPackageManager().getPackageInfo(intentStringExtra, 0).versionName);
                                } catch (PackageManager.NameNotFoundException e) {
                                    bundle.putString("proxyPackageVersion", "package not found");
                                }
                            }
                            // Chosen from the flags: 15 if n is set and a package name exists,
                            // otherwise 9 if k is set, otherwise 7 or 6 depending on g. Example: k
                            // true and n false give 9.
                            int requestCode;
                            if (billingClientImpl.n && hasSkuPackageName) {
                                requestCode = 15;
                            } else if (billingClientImpl.k) {
                                requestCode = 9;
                            } else {
                                requestCode = billingFlowParams.g ? 7 : 6;
                            }
                            buyIntentCallable = new w_2(billingClientImpl, requestCode, firstSku, itemType, billingFlowParams, bundle);
                        } else {
                            buyIntentCallable = new t_2(billingClientImpl, firstSku, itemType);
                        }

                        // Submitted with a 5000 ms limit and no timeout callback. The get below
                        // waits up to the same 5000 ms on the calling thread.
                        Future future = billingClientImpl.e(buyIntentCallable, 5000L, null, billingClientImpl.c);
                        try {
                            Bundle bundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                            int responseCode = zza.a(bundle, "BillingClient");
                            String debugMessage = zza.d(bundle, "BillingClient");
                            // A non-zero code read from the bundle is logged and reported through
                            // c() with its debug message, and no activity is started.
                            if (responseCode != 0) {
                                StringBuilder sb2 = new StringBuilder(52);
                                sb2.append("Unable to buy item, Error response code: ");
                                sb2.append(responseCode);

                                zza.f("BillingClient", sb2.toString());
                                e_2 errorResult = new e_2();
                                errorResult.a = responseCode;
                                errorResult.b = debugMessage;

                                billingClientImpl.c(errorResult);
                                return;
                            }
                            // The pending intent from the bundle is passed to
                            // ProxyBillingActivity, which is started from the helper's activity.
                            Intent intent = new Intent(activity, ProxyBillingActivity.class);
                            intent.putExtra("BUY_INTENT", (PendingIntent) bundle.getParcelable("BUY_INTENT"));
                            activity.startActivity(intent);
                        } catch (TimeoutException | CancellationException e) {
                            int messageLength = String.valueOf(skuList).length();
                            StringBuilder sb3 = new StringBuilder(messageLength + 68);
                            sb3.append("Time out while launching billing flow: ; for sku: ");
                            sb3.append(skuList);
                            sb3.append("; try to reconnect");

                            zza.f("BillingClient", sb3.toString());
                            flowResult = p_2.m;
                            break finish;
                        } catch (Exception e) {
                            int messageLength = String.valueOf(skuList).length();
                            StringBuilder sb4 = new StringBuilder(messageLength + 69);
                            sb4.append("Exception while launching billing flow: ; for sku: ");
                            sb4.append(skuList);
                            sb4.append("; try to reconnect");

                            zza.f("BillingClient", sb4.toString());
                            break disconnected;
                        }
                        e_2 okResult = p_2.k;
                        return;
                    }
                }
                flowResult = p_2.l;
            }

            // Every failed check and exception ends here with a single c() call.
            billingClientImpl.c(flowResult);

        }else{
            // An empty SKU list shows a message instead of starting any purchase flow.
            billingHelper.activity.showMessageRes(R.string.no_purchase_items);
        }

    }
}

/*
 * Stand-in for the store's billing service (not rebuilt): it answers unpaid. Whoever starts it gives
 * the catalogue; it hands out no buy intent, and a SKU is owned only when a test's own call says so.
 */
package com.android.vending.billing;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class StoreStandIn extends IInAppBillingService.Stub {
    private final Map<String, String> catalogue = new LinkedHashMap<>();
    private final Set<String> owned = new HashSet<>();

    public void add(String sku, String price, String title, String description) {
        try {
            catalogue.put(sku, new JSONObject().put("productId", sku).put("price", price).put("title", title)
                    .put("description", description).toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Only a test's own call marks a SKU owned. */
    public void markOwned(String sku) {
        owned.add(sku);
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
        ArrayList<String> details = new ArrayList<>();
        for (String sku : skus.getStringArrayList("ITEM_ID_LIST")) {
            if (catalogue.containsKey(sku)) {
                details.add(catalogue.get(sku));
            }
        }
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", 0);
        result.putStringArrayList("DETAILS_LIST", details);
        return result;
    }

    /** Unpaid: there is no buy intent. */
    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        return new Bundle();
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> purchases = new ArrayList<>();
        for (String sku : owned) {
            // Each purchase holds only its productId, and no signature list is sent with the
            // purchases.
            purchases.add("{\"productId\":\"" + sku + "\"}");
        }
        Bundle result = new Bundle();
        // No RESPONSE_CODE is put, unlike the store's billing service, whose purchases bundle
        // carries one.
        result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", purchases);
        return result;
    }
}

/*
 * Background load of donation details for DonationFragment. doInBackground asks the billing
 * service for the SKU details of every entry in donations and copies price, title and description
 * into the matching Donation. It then lists the user's purchases and sets owned on each bought
 * SKU. onPostExecute runs on the main thread and redraws the donation views, even when the load
 * stopped early.
 */
package com.sybemex.wearaware.settings;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class LoadDonationsTask extends AsyncTask<Void, Void, Void> {

    final DonationFragment fragment;

    LoadDonationsTask(DonationFragment fragment) {
        this.fragment = fragment;
    }

    protected Void doInBackground(Void... params) {
        ArrayList<String> skuList = new ArrayList<String>();
        for (Donation donation : fragment.donations)
            skuList.add(donation.sku);
        Bundle querySkus = new Bundle();
        querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
        try {
            Bundle skuDetails = fragment.billingService.getSkuDetails(3, fragment.getActivity().getPackageName(), "inapp", querySkus);
            int response = skuDetails.getInt("RESPONSE_CODE");
            // Response code 0 means success; on any other code the details are skipped, but
            // purchases are still read.
            if (response == 0) {
                ArrayList<String> responseList
                        = skuDetails.getStringArrayList("DETAILS_LIST");
                for (String thisResponse : responseList) {
                    JSONObject object = new JSONObject(thisResponse);
                    String sku = object.getString("productId");
                    Donation donation = fragment.donationsById.get(sku);
                    donation.price = object.getString("price");
                    donation.title = object.getString("title");
                    donation.description = object.getString("description");
                }
            }
            // See which donations were already purchased
            skuDetails = fragment.billingService.getPurchases(3, fragment.getActivity().getPackageName(), "inapp", null);
            ArrayList<String> responseList
                    = skuDetails.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            // A missing purchase list leaves every owned flag as it was.
            if (responseList != null) {
                for (String thisResponse : responseList) {
                    JSONObject object = new JSONObject(thisResponse);
                    String sku = object.getString("productId");
                    fragment.donationsById.get(sku).owned = true;
                }
            }
        } catch (RemoteException e) {
            // A remote or JSON error ends the whole load, and any Donation updated before it keeps
            // its new values.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void onPostExecute(Void v) {
        super.onPostExecute(v);
        fragment.updateDonationViews();
    }

}

/*
 * Donation page that sells three in-app products through the Play billing service. Attaching binds
 * the service; BillingServiceConnection then fills donations and donationsById and calls
 * queryDonations. The background task started there loads prices, titles and owned flags and
 * finally calls updateDonationViews. Tapping an unowned offer calls purchase, which launches the
 * store's buy flow, and onActivityResult marks the bought product owned and redraws. The hosting
 * activity must implement FragmentListener.
 */
package com.sybemex.wearaware.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.sybemex.wearaware.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DonationFragment extends BaseSettingsFragment {

    /**
     * Kept in display order: entries 0, 1 and 2 feed the donation1, donation2 and donation3 views.
     */
    List<Donation> donations = new ArrayList<>();
    Map<String, Donation> donationsById = new HashMap<>();
    IInAppBillingService billingService;
    ServiceConnection connection = new BillingServiceConnection(this);

    void queryDonations() {
        new LoadDonationsTask(this).execute();
    }

    final void updateDonationViews() {
        View view = getView();
        // Skipped when there is no view, such as when the loading task ends after the page's view
        // is gone. Otherwise donations must already hold at least three entries.
        if (view != null) {
            bindDonation(view.findViewById(R.id.donation1), donations.get(0));
            bindDonation(view.findViewById(R.id.donation2), donations.get(1));
            bindDonation(view.findViewById(R.id.donation3), donations.get(2));
        }
    }

    private void bindDonation(View holder, Donation item) {
        ((ImageView) holder.findViewById(R.id.donationIcon)).setImageResource(item.iconRes);
        ((TextView) holder.findViewById(R.id.donationAmount)).setText(item.price);
        String description = item.title != null ? item.title : "";
        // Drops the bracketed suffix and the character before it. Example: in "Lollipop (Sample)"
        // the "(" is at index 9, so substring(0, 8) gives "Lollipop". A title that starts with "("
        // (pos 0) or has none is left whole.
        int pos = description.indexOf("(");
        if (pos > 0)
            description = description.substring(0, pos - 1);
        ((TextView) holder.findViewById(R.id.donationDescription)).setText(description);
        // Only unowned offers get a click listener; owned ones show a thank-you text in place of
        // the price.
        if (!item.owned) {
            holder.setOnClickListener(new DonateClickListener(this, item.sku));
        } else {
            ((TextView) holder.findViewById(R.id.donationAmount)).setText("Thank you!");
        }
    }

    final void purchase(String sku) {
        try {
            // Uses billing API version 3 with item type "inapp" and passes the SKU again as the
            // developer payload.
            Bundle buyIntentBundle = billingService.getBuyIntent(3, getActivity().getPackageName(),
                    sku, "inapp", sku);
            PendingIntent pendingIntent = buyIntentBundle.getParcelable(
                    "BUY_INTENT");
            // A missing BUY_INTENT means no buy flow can be started, so the user gets a dialog
            // instead.
            if (pendingIntent == null) {
                new AlertDialog.Builder(getActivity())
                        .setPositiveButton(android.R.string.ok, null)
                        .setTitle("Sorry.")
                        .setMessage(
                                "You need to have access to Google Play Store to make a donation.")
                        .create()
                        .show();
            } else {
                // Started through the activity with request code 1, the code that onActivityResult
                // looks for.
                getActivity().startIntentSenderForResult(pendingIntent.getIntentSender(),
                        1, new Intent(), 0, 0, 0);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("inapp", String.format("req %d, res %d", requestCode, resultCode));
        if (requestCode == 1) {
            int respCode = data.getIntExtra("RESPONSE_CODE", 0);
            Log.e("inapp", String.format("respCode %d", respCode));
            if (resultCode == Activity.RESULT_OK) {
                String respData = data.getStringExtra("INAPP_PURCHASE_DATA");
                try {
                    // INAPP_PURCHASE_DATA is a JSON purchase record; its productId selects the
                    // Donation to mark owned.
                    JSONObject jObj = new JSONObject(respData);
                    String sku = jObj.getString("productId");
                    donationsById.get(sku).owned = true;
                    updateDonationViews();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.donations, container, false);
        return view;
    }

    @Override
    public void onResume() {
        // Reloads prices and ownership each time the page resumes, but only once the service is
        // bound and the view exists; the first load comes from BillingServiceConnection.
        if (billingService != null && getView() != null)
            queryDonations();
        super.onResume();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((FragmentListener) activity).onSettingsAttached(this);
        // Binds only when no service is held. BIND_AUTO_CREATE starts the service if needed, and
        // the explicit package limits the bind to the Play Store app.
        if (billingService == null) {
            try {
                Intent serviceIntent =
                        new Intent("com.android.vending.billing.InAppBillingService.BIND");
                serviceIntent.setPackage("com.android.vending");
                getActivity().bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                Log.e("Billing", "failed", e);
            }
        }
    }

    @Override
    public void onDetach() {
        if (billingService != null)
            getActivity().unbindService(connection);
        ((FragmentListener) getActivity()).onSettingsDetached(this);
        super.onDetach();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

}

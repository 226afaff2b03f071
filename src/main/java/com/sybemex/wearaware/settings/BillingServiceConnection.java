/*
 * Connection to the in-app billing service for DonationFragment. On connect it stores the service
 * interface, creates the three donation offers and starts loading their details; on disconnect it
 * clears the service field.
 */
package com.sybemex.wearaware.settings;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;
import com.sybemex.wearaware.R;

class BillingServiceConnection implements ServiceConnection {

    final DonationFragment fragment;

    BillingServiceConnection(DonationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        fragment.billingService = null;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        fragment.billingService = IInAppBillingService.Stub.asInterface(service);
        fragment.donations.add(new Donation(fragment, R.drawable.donation_lollipop, "donation_1"));
        fragment.donations.add(new Donation(fragment, R.drawable.donation_cupcake, "donation_2"));
        fragment.donations.add(new Donation(fragment, R.drawable.donation_doughnuts, "donation_3"));
        // The by-SKU map must be filled before queryDonations, because LoadDonationsTask finds
        // each returned product through it.
        for (Donation donation : fragment.donations)
            fragment.donationsById.put(donation.sku, donation);
        fragment.queryDonations();
    }

}

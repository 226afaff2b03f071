/*
 * Click handler for one donation row; it starts the purchase flow for the SKU it was created with.
 */
package com.sybemex.wearaware.settings;

import android.view.View;

class DonateClickListener implements View.OnClickListener {

  final DonationFragment fragment;
  final String sku;

  DonateClickListener(DonationFragment fragment, String sku) {
    this.fragment = fragment;
    this.sku = sku;
  }

  @Override
  public void onClick(View v) {
    fragment.purchase(sku);
  }
}

/*
 * One donation offer: icon and SKU are fixed at creation, while price, title, description and
 * owned are filled from billing queries.
 */
package com.sybemex.wearaware.settings;

class Donation {
    int iconRes;
    String sku, price, title, description;
    boolean owned;
    final DonationFragment fragment;

    Donation(DonationFragment fragment, int iconRes, String sku) {
        this.fragment = fragment;
        this.iconRes = iconRes;
        this.sku = sku;
    }

}

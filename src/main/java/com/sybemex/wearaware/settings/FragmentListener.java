package com.sybemex.wearaware.settings;

import android.app.Fragment;

/**
 * Implemented by the hosting activity. DonationFragment casts to it on attach and detach.
 */
public interface FragmentListener {

    void onSettingsAttached(Fragment fragment);

    void onSettingsDetached(Fragment fragment);

}

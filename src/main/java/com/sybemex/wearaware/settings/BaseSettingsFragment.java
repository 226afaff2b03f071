/*
 * Common base type for the settings pages; it adds nothing to Fragment.
 */
package com.sybemex.wearaware.settings;

import android.app.Fragment;

public abstract class BaseSettingsFragment extends Fragment {
}

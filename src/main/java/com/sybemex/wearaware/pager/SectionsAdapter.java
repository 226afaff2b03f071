/*
 * Supplies the three settings pages to the pager: donations, alert level and phone finder, at
 * positions 0, 1 and 2. createFragment and getPageTitle share that numbering and return null for
 * any other position, while getCount keeps the pager within it.
 */
package com.sybemex.wearaware.pager;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;

import com.sybemex.wearaware.R;
import com.sybemex.wearaware.settings.AlertSettingsFragment;
import com.sybemex.wearaware.settings.BaseSettingsFragment;
import com.sybemex.wearaware.settings.DonationFragment;
import com.sybemex.wearaware.settings.PhoneFinderFragment;

public class SectionsAdapter extends FragmentTabAdapter {

  private final Context context;

  public SectionsAdapter(Context context, FragmentManager fm) {
    super(fm);
    this.context = context;
  }

  @Override
  public Fragment createFragment(int position) {
    BaseSettingsFragment fragment;
    switch (position) {
      case 0:
        fragment = new DonationFragment();
        break;
      case 1:
        fragment = new AlertSettingsFragment();
        break;
      case 2:
        fragment = new PhoneFinderFragment();
        break;
      default:
        fragment = null;
    }
    return fragment;
  }

  @Override
  public int getCount() {
    return 3;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    CharSequence title;
    switch (position) {
      case 0:
        title = buildDonationTitle();
        break;
      case 1:
        title = context.getString(
            R.string.page_alert_selector);
        break;
      case 2:
        title = context.getString(R.string.page_phone_finder);
        break;
      default:
        title = null;
        break;
    }
    return title;
  }

  /**
   * Builds the donation tab title as an icon with no visible text.
   */
  private CharSequence buildDonationTitle() {
      Drawable image = context.getResources().getDrawable(R.drawable.donate_heart);
      // Replace the placeholder character with the heart icon
      SpannableStringBuilder donationTitle = new SpannableStringBuilder("M");
      // An ImageSpan draws its drawable within the drawable's bounds, so without setting them to
      // the intrinsic size the icon would take up no space.
      image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
      ImageSpan imageSpan = new ImageSpan(image, DynamicDrawableSpan.ALIGN_BOTTOM);
      // The span covers exactly the single character, from index 0 to 1, and the exclusive flags
      // keep it from spreading to text inserted at either edge.
      donationTitle.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      return donationTitle;
  }

}

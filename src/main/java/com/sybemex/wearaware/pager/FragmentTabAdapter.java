/*
 * Pager adapter that keeps each page as a fragment tagged by container id and item id, so a page
 * can be reattached instead of recreated. instantiateItem and the three-argument a queue attach,
 * add and detach operations on one transaction that is begun lazily. b(ViewGroup) commits that
 * transaction and executes it at once. The three-argument b tracks the current page: it gives that
 * fragment a visible menu and a true user-visible hint, and clears both on the previous one. No
 * pager state is saved or restored.
 */
package com.sybemex.wearaware.pager;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentTabAdapter extends PagerAdapter {

  private final FragmentManager fragmentManager;
  private FragmentTransaction transaction = null;
  private Fragment currentFragment = null;

  public abstract Fragment createFragment(int position);

  public FragmentTabAdapter(FragmentManager fragmentManager) {
    this.fragmentManager = fragmentManager;
  }

  @Override
  public void a(ViewGroup container) {
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // One pending transaction is shared by all queued operations until b(ViewGroup) commits it and
    // resets the field to null.
    if (transaction == null) {
      transaction = fragmentManager.beginTransaction();
    }

    final long itemId = getItemId(position);

    String tag = buildFragmentTag(container.getId(), itemId);
    // A fragment kept under this tag from an earlier detach is reattached with its state;
    // otherwise the subclass builds a new one. Example: container id 7 at position 2 gives the tag
    // "android:switcher:7:2".
    Fragment f = fragmentManager.findFragmentByTag(tag);
    if (f != null) {
      transaction.attach(f);
    } else {
      f = createFragment(position);
      transaction.add(container.getId(), f,
          buildFragmentTag(container.getId(), itemId));
    }
    // A new or reattached page starts hidden until the three-argument b makes it current.
    if (f != currentFragment) {
      f.setMenuVisibility(false);
      f.setUserVisibleHint(false);
    }

    return f;
  }

  public long getItemId(int position) {
    return position;
  }

  private static String buildFragmentTag(int viewId, long id) {
    return "android:switcher:" + viewId + ":" + id;
  }

  @Override
  public void a(ViewGroup container, int position, Object object) {
    if (transaction == null) {
      transaction = fragmentManager.beginTransaction();
    }
    transaction.detach((Fragment) object);
  }

  @Override
  public void b(ViewGroup container, int position, Object object) {
    Fragment fragment = (Fragment) object;
    if (fragment != currentFragment) {
      if (currentFragment != null) {
        currentFragment.setMenuVisibility(false);
        currentFragment.setUserVisibleHint(false);
      }
      if (fragment != null) {
        fragment.setMenuVisibility(true);
        fragment.setUserVisibleHint(true);
      }
      currentFragment = fragment;
    }
  }

  @Override
  public void b(ViewGroup container) {
    if (transaction != null) {
      transaction.commitAllowingStateLoss();
      transaction = null;
      // Executing at once makes the queued attach, add and detach operations take effect before
      // this method returns.
      fragmentManager.executePendingTransactions();
    }
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return ((Fragment) object).getView() == view;
  }

  @Override
  public Parcelable saveState() {
    return null;
  }

  @Override
  public void restoreState(Parcelable state, ClassLoader loader) {
  }

}

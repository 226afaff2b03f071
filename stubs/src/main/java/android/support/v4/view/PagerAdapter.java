/* Stand-in for the support library's pager adapter: the calls ViewPager makes on its pages. */
package android.support.v4.view;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public abstract int getCount();

    public abstract Object instantiateItem(ViewGroup container, int position);

    /** Starts an update of the shown pages. */
    public void a(ViewGroup container) {
    }

    /** Destroys a page. */
    public abstract void a(ViewGroup container, int position, Object object);

    /** Sets the current page. */
    public void b(ViewGroup container, int position, Object object) {
    }

    /** Finishes an update of the shown pages. */
    public void b(ViewGroup container) {
    }

    public abstract boolean isViewFromObject(View view, Object object);

    public Parcelable saveState() {
        return null;
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }
}

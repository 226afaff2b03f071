/*
 * Stand-in for the support library's view pager, on a plain LinearLayout: keeps the current page and
 * its neighbours instantiated, destroys pages further away and shows only the current page's view,
 * below its PagerTabStrip child. No swiping.
 */
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ViewPager extends LinearLayout {
    private PagerAdapter adapter;
    private Object[] pages;
    private int current;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        pages = new Object[adapter.getCount()];
        current = 0;
        populate();
    }

    /**
     * Unlike the support library's ViewPager, which clamps the item to the adapter's range, this
     * stub stores it unchecked, so an out-of-range item throws in populate.
     */
    public void setCurrentItem(int item) {
        current = item;
        populate();
    }

    private void populate() {
        adapter.a(this);
        for (int position = 0; position < pages.length; position++) {
            boolean near = Math.abs(position - current) <= 1;
            if (near && pages[position] == null) {
                pages[position] = adapter.instantiateItem(this, position);
            } else if (!near && pages[position] != null) {
                adapter.a(this, position, pages[position]);
                pages[position] = null;
            }
        }
        adapter.b(this, current, pages[current]);
        adapter.b(this);
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (child instanceof PagerTabStrip) {
                ((PagerTabStrip) child).update(this, adapter, current);
            } else {
                showIfCurrent(child);
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (adapter != null && !(child instanceof PagerTabStrip)) {
            showIfCurrent(child);
        }
    }

    private void showIfCurrent(View child) {
        child.setVisibility(adapter.isViewFromObject(child, pages[current]) ? VISIBLE : GONE);
    }
}

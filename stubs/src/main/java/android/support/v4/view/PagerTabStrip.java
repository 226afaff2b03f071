/*
 * Stand-in for the support library's pager tab strip: a row of the page titles, the current one
 * marked; tapping a title selects its page.
 */
package android.support.v4.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PagerTabStrip extends LinearLayout {
    public PagerTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBaselineAligned(false);
    }

    /**
     * Adds one title per page, unlike the support library's strip, which shows only the previous,
     * current and next titles.
     */
    void update(ViewPager pager, PagerAdapter adapter, int current) {
        removeAllViews();
        for (int position = 0; position < adapter.getCount(); position++) {
            final int page = position;
            TextView title = new TextView(getContext());
            title.setText(adapter.getPageTitle(position));
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, 24, 0, 24);
            title.setTextColor(Color.WHITE);
            title.setBackgroundColor(position == current ? 0xFF1565C0 : 0xFF78909C);
            title.setOnClickListener(view -> pager.setCurrentItem(page));
            addView(title, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }
}

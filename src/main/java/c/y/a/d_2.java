package c.y.a;

import androidx.viewpager.widget.ViewPager;

/**
 * Holds the pager so it can be posted and run later.
 */
public class d_2 implements Runnable {
    public final ViewPager a;

    public d_2(ViewPager pager) {
        a = pager;
    }

    @Override
    public void run() {
        // The scroll state is set to 0 before g() runs.
        a.setScrollState(0);
        a.g();
    }
}

package c.y.a;

import androidx.viewpager.widget.ViewPager;

import java.util.Comparator;

/**
 * Orders entries by their b field in ascending order.
 */
public final class b_2 implements Comparator<ViewPager.b_2> {
    @Override
    public int compare(ViewPager.b_2 lhs, ViewPager.b_2 rhs) {
        // A negative result puts lhs first, and equal b values compare as 0.
        return lhs.b - rhs.b;
    }
}

package c.y.a;

import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import c.h.j.L;
import c.h.j.X;
import c.h.j.z;

/**
 * Insets listener that narrows the pager's insets to the smallest value any child reports.
 */
public class e_2 implements z {
    public final ViewPager b;
    /**
     * This Rect is reused and fully overwritten on every call.
     */
    public final Rect a;

    public e_2(ViewPager pager) {
        b = pager;
        a = new Rect();
    }

    @Override
    public X a(View view, X originalInsets) {
        X applied = L.b(view, originalInsets);
        // Returned unchanged when e() reports true, so children are not asked.
        if (applied.e()) {
            return applied;
        }
        Rect res = this.a;
        res.left = applied.b();
        res.top = applied.d();
        res.right = applied.c();
        res.bottom = applied.a();
        int count = b.getChildCount();
        // Per side, the minimum across children wins. With a pager left of 24 and children
        // reporting 0 and 24, the left becomes 0.
        for (int i = 0; i < count; i++) {
            X childInsets = L.a(b.getChildAt(i), applied);
            res.left = Math.min(childInsets.b(), res.left);
            res.top = Math.min(childInsets.d(), res.top);
            res.right = Math.min(childInsets.c(), res.right);
            res.bottom = Math.min(childInsets.a(), res.bottom);
        }
        return applied.a(res.left, res.top, res.right, res.bottom);
    }
}

package c.z.a;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract holder whose subclasses expose their FrameLayout through C().
 */
public abstract class b_2 extends RecyclerView.x {
    public abstract FrameLayout C();

    protected b_2() {
        // Passes null to the superclass constructor.
        super(null);
    }
}

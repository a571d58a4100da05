package c.z.a;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract adapter bound to b_2 holders that also implements c_2.
 */
public abstract class a_2 extends RecyclerView.a_2<b_2> implements c_2 {
    public abstract void a(b_2 holder);

    public abstract boolean d();
}

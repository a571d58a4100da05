package c.y.a;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter-style contract made only of abstract overloads distinguished by parameter types;
 * subclasses supply every one of them.
 */
public abstract class a_2 {
    public abstract float a(int position);

    public abstract int a();

    public abstract int a(Object item);

    public abstract Object a(ViewGroup container, int position);

    public abstract void a(DataSetObserver observer);

    public abstract void a(Parcelable state, ClassLoader loader);

    public abstract void a(ViewGroup container);

    public abstract void a(ViewGroup container, int position, Object item);

    public abstract boolean a(View view, Object item);

    public abstract Parcelable b();

    public abstract void b(ViewGroup container);

    public abstract void b(ViewGroup container, int position, Object item);
}

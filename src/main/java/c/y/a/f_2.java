package c.y.a;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.viewpager.widget.ViewPager;

/**
 * Creator used when unparcelling saved pager state.
 */
public final class f_2 implements Parcelable.ClassLoaderCreator<ViewPager.i_2> {
    @Override
    public ViewPager.i_2 createFromParcel(Parcel source) {
        // Without a loader the state is built with a null class loader.
        return new ViewPager.i_2(source, null);
    }

    @Override
    public ViewPager.i_2 createFromParcel(Parcel source, ClassLoader loader) {
        return new ViewPager.i_2(source, loader);
    }

    @Override
    public ViewPager.i_2[] newArray(int size) {
        // Returns an array of size nulls, filled later by the caller.
        return new ViewPager.i_2[size];
    }
}

/*
 * Kotlin two-argument function: it casts the first argument to TaskGroup and unboxes the second
 * through Number, then forwards both to HomeFragment.onGroupSelected for the fragment it holds,
 * and returns Unit.
 */
package app.ui.home;

import tasker.app.core.main.data.TaskGroup;

import com.github.cyvidor.tasker.home.HomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class HomeItemSelectedHandler extends Lambda implements Function2 {
    public final HomeFragment fragment;

    @Override
    public Object invoke(Object group, Object index) {
        // Casting through Number accepts any boxed numeric type; a value of the wrong type for
        // either argument throws ClassCastException.
        this.handleSelection((TaskGroup) group, ((Number) index).intValue());
        return Unit.INSTANCE;
    }

    public final void handleSelection(TaskGroup group, int index) {
        HomeFragment.onGroupSelected(this.fragment, group, index);
    }

    public HomeItemSelectedHandler(HomeFragment fragment) {
        super(2);
        this.fragment = fragment;
    }
}

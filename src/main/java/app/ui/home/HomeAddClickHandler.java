/*
 * Click handler shaped as a Kotlin one-argument function: invoke casts its argument to View and
 * ignores it, calls HomeFragment.openAddTask with the fragment given to the constructor, then
 * returns Unit.
 */
package app.ui.home;

import android.view.View;

import com.github.cyvidor.tasker.home.HomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HomeAddClickHandler extends Lambda implements Function1 {
    public final HomeFragment fragment;

    @Override
    public Object invoke(Object view) {
        this.handleClick((View) view);
        return Unit.INSTANCE;
    }

    public final void handleClick(View it) {
        HomeFragment.openAddTask(this.fragment);
    }

    public HomeAddClickHandler(HomeFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}

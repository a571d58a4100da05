/*
 * A one-argument Kotlin function object for a click: invoke casts its argument to View and calls
 * handleClick, which asks the fragment to open its add screen, and then returns Unit.
 */
package app.groups;

import android.view.View;

import com.github.cyvidor.tasker.settings.groups.GroupsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Opens the add-group screen with no group. The clicked view is not used.
 */
public final class AddGroupClickListener extends Lambda implements Function1 {
    public final GroupsFragment fragment;

    @Override
    public Object invoke(Object view) {
        this.handleClick((View) view);
        return Unit.INSTANCE;
    }

    public final void handleClick(View it) {
        fragment.openAddGroup();
    }

    public AddGroupClickListener(GroupsFragment fragment) {
        // Lambda is given arity 1, which matches Function1.
        super(1);
        this.fragment = fragment;
    }
}

/*
 * A Function1 click handler: invoke casts its argument to View and calls handleClick, which passes
 * the adapter's current list, in any order set by dragging, to the view model's saveGroups, and
 * then returns Unit.
 */
package app.groups;

import android.view.View;

import com.github.cyvidor.tasker.settings.groups.GroupsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Saves the groups in the order shown. The clicked view is not used.
 */
public final class FabSaveClickListener extends Lambda implements Function1 {
    public final GroupsFragment fragment;

    @Override
    public Object invoke(Object view) {
        this.handleClick((View) view);
        return Unit.INSTANCE;
    }

    public final void handleClick(View it) {
        fragment.viewModel.saveGroups(fragment.adapter.getItems());
    }

    public FabSaveClickListener(GroupsFragment fragment) {
        // Arity 1, for the one View argument.
        super(1);
        this.fragment = fragment;
    }
}

/*
 * A two-argument function for a row tap: invoke casts the first argument to TaskGroup and ignores
 * the position, and onClick passes the group, with action code 1, to the fragment's
 * handleGroupAction.
 */
package app.groups;

import com.github.cyvidor.tasker.settings.groups.GroupsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import tasker.app.core.main.data.TaskGroup;

/**
 * A row tap: opens the group for editing (action 1).
 */
public final class GroupItemClickListener extends Lambda implements Function2 {
    public final GroupsFragment fragment;

    @Override
    public Object invoke(Object group, Object position) {
        this.onClick((TaskGroup) group);
        return Unit.INSTANCE;
    }

    public final void onClick(TaskGroup group) {
        fragment.handleGroupAction(group, 1);
    }

    public GroupItemClickListener(GroupsFragment fragment) {
        // Arity 2: the group and its position.
        super(2);
        this.fragment = fragment;
    }
}

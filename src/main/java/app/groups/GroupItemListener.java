/*
 * A two-argument function for a row's delete control: invoke casts the group and unboxes the
 * position through Number, then onDelete asks the fragment to show the delete snackbar for that
 * position; the group itself is not passed on.
 */
package app.groups;

import com.github.cyvidor.tasker.settings.groups.GroupsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import tasker.app.core.main.data.TaskGroup;

/**
 * A row's delete control: asks whether to delete the group at that position.
 */
public final class GroupItemListener extends Lambda implements Function2 {
    public final GroupsFragment fragment;

    @Override
    public Object invoke(Object group, Object position) {
        this.onDelete((TaskGroup) group, ((Number) position).intValue());
        return Unit.INSTANCE;
    }

    public final void onDelete(TaskGroup group, int position) {
        fragment.showDeleteSnackbar(position);
    }

    public GroupItemListener(GroupsFragment fragment) {
        super(2);
        this.fragment = fragment;
    }
}

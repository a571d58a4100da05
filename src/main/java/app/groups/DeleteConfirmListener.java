/*
 * Holds the fragment and a row position fixed when the snackbar was built, and on click passes the
 * group at that position, with action code 0, to handleGroupAction.
 */
package app.groups;

import android.view.View;

import com.github.cyvidor.tasker.settings.groups.GroupsFragment;

/**
 * The snackbar's "yes": deletes the group at the position captured when it was asked (action 0).
 */
public final class DeleteConfirmListener implements View.OnClickListener {
    public final GroupsFragment fragment;
    public final int position;

    @Override
    public void onClick(View view) {
        // The group is looked up in the adapter's list at the moment of the click.
        fragment.handleGroupAction(fragment.adapter.getItems().get(position), 0);
    }

    public DeleteConfirmListener(GroupsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }
}

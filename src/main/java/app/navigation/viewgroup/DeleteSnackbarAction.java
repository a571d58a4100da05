/*
 * A snackbar action: on click it copies the adapter's tasks, removes the one at the captured
 * position, and hands the shorter list to the fragment's setItems.
 */
package app.navigation.viewgroup;

import android.view.View;

import com.github.cyvidor.tasker.group.view.ViewGroupFragment;

import java.util.ArrayList;
import java.util.List;

import tasker.app.core.main.data.Task;

/**
 * The snackbar's "yes": removes the task at the position captured when it was asked, and saves.
 */
public final class DeleteSnackbarAction implements View.OnClickListener {
    public final ViewGroupFragment fragment;
    public final int position;

    @Override
    public void onClick(View view) {
        // The adapter's own list stays unchanged until setItems replaces it.
        List<Task> items = new ArrayList<>(fragment.adapter.getItems());
        items.remove(position);
        fragment.setItems(items);
    }

    public DeleteSnackbarAction(ViewGroupFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }
}

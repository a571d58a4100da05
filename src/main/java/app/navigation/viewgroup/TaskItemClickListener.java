/*
 * A Function1 over a row position: onClick copies the adapter's task list, flips isDone on the
 * task at that position, and passes the copy to the fragment's setItems.
 */
package app.navigation.viewgroup;

import com.github.cyvidor.tasker.group.view.ViewGroupFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tasker.app.core.main.data.Task;

/**
 * A tap on a task: checks or unchecks it and saves the group.
 */
public final class TaskItemClickListener extends Lambda implements Function1 {
    public final ViewGroupFragment fragment;

    @Override
    public Object invoke(Object position) {
        this.onClick(((Number) position).intValue());
        return Unit.INSTANCE;
    }

    public final void onClick(int position) {
        List<Task> items = new ArrayList<>(fragment.adapter.getItems());
        Task task = items.get(position);
        // Only the list is copied; the Task is the adapter's own instance, so it changes before
        // setItems is called.
        task.setDone(!task.isDone());
        fragment.setItems(items);
    }

    public TaskItemClickListener(ViewGroupFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}

/*
 * A Function1 click handler bound to one TaskListAdapter view holder: invoke casts its argument to
 * View and calls handleClick, which calls the static TaskListAdapter.toggle.
 */
package app.ui.settings;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Row click handler. It passes the holder's adapter and the value of holder.getAdapterPosition() to toggle.
 */
public final class SettingsItemToggleHandler extends Lambda implements Function1 {
    public final TaskListAdapter.TaskViewHolder holder;

    @Override
    public Object invoke(Object view) {
        this.handleClick((View) view);
        return Unit.INSTANCE;
    }

    public final void handleClick(View it) {
        // Read once into a local, so the adapter and the index come from the same holder.
        TaskListAdapter.TaskViewHolder holder = this.holder;
        // The position is read at click time, so it follows any moves made since the holder was
        // bound.
        TaskListAdapter.toggle(holder.adapter, holder.getAdapterPosition());
    }

    public SettingsItemToggleHandler(TaskListAdapter.TaskViewHolder holder) {
        super(1);
        this.holder = holder;
    }
}

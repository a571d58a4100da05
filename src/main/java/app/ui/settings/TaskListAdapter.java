package app.ui.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.cyvidor.tasker.R;

import tasker.app.core.main.data.TaskGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import lib.ui.views.ext.ViewExtKt;

/**
 * Lists task groups with a check mark. The checked flag lives on each TaskGroup, not in the
 * adapter.
 */
public final class TaskListAdapter extends RecyclerView.Adapter<TaskListAdapter.TaskViewHolder> {
    public final List<TaskGroup> tasks = new ArrayList<>();
    /**
     * Ids that submitTasks marks as checked. It starts empty, so nothing is pre-checked.
     */
    public Set<String> checkedIds = SetsKt.emptySet();
    public boolean clickable = true;

    /**
     * Static entry point that forwards to toggleItem, so the clickable rule still applies.
     */
    public static final void toggle(TaskListAdapter adapter, int position) {
        adapter.toggleItem(position);
    }

    @Override public int getItemCount() {
        return tasks.size();
    }

    @Override public void onBindViewHolder(TaskViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        holder.bind(tasks.get(position));
    }

    /**
     * Replaces all rows. A group is marked checked when its id, as a string, is in checkedIds. The
     * passed groups are changed in place, so set checkedIds before calling this.
     */
    public final void submitTasks(List<TaskGroup> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        tasks.clear();
        List<TaskGroup> list = data;
        for (TaskGroup task : list) {
            task.setChecked(checkedIds.contains(String.valueOf(task.getId())));
        }
        tasks.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Only submitTasks reads this, so rows already shown keep their current state.
     */
    public final void setCheckedIds(Set<String> checkedIds) {
        Intrinsics.checkParameterIsNotNull(checkedIds, "<set-?>");
        this.checkedIds = checkedIds;
    }

    public final void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    @Override public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_group_check, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare\u2026oup_check, parent, false)");
        return new TaskViewHolder(view);
    }

    /**
     * Built from the rows' current flags, not from the checkedIds field. Ids 1, 2 and 3 with 1 and
     * 3 checked give {"1", "3"}. Equal ids collapse into one entry.
     */
    public final Set<String> getCheckedIds() {
        Iterable<TaskGroup> source = tasks;
        Collection<TaskGroup> checked = new ArrayList<>();
        for (TaskGroup task : source) {
            if (task.isChecked()) {
                checked.add(task);
            }
        }
        Collection<String> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(checked, 10));
        for (TaskGroup task : checked) {
            ids.add(String.valueOf(task.getId()));
        }
        return CollectionsKt.toSet(ids);
    }

    public final void toggleItem(int position) {
        TaskGroup item;
        // While clickable is false, toggles are ignored and the state stays as it is.
        if (!clickable) return;
        item = tasks.get(position);
        item.setChecked(!tasks.get(position).isChecked());
        // Redraws only this row, so its status icon follows the new flag.
        notifyItemChanged(position);
    }

    public final class TaskViewHolder extends RecyclerView.ViewHolder {
        public final TaskListAdapter adapter = TaskListAdapter.this;

        /**
         * Both branches set the icon because reused holders would otherwise keep the previous
         * row's icon.
         */
        public final void bind(TaskGroup task) {
            Intrinsics.checkParameterIsNotNull(task, "task");
            TextView summaryView = itemView.findViewById(R.id.summaryView);
            Intrinsics.checkExpressionValueIsNotNull(summaryView, "itemView.summaryView");
            summaryView.setText(task.getTitle());
            if (task.isChecked()) {
                ((ImageView) itemView.findViewById(R.id.statusView)).setImageResource(R.drawable.ic_status_check);
            } else {
                ((ImageView) itemView.findViewById(R.id.statusView)).setImageResource(R.drawable.ic_status_non_check);
            }
        }

        public TaskViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
            ImageView statusView = itemView.findViewById(R.id.statusView);
            Intrinsics.checkExpressionValueIsNotNull(statusView, "itemView.statusView");
            // Only the status icon gets the tap handler, not the whole row.
            ViewExtKt.onClick(statusView, new SettingsItemNavigateHandler(this));
        }
    }
}

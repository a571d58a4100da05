/*
 * Shows task groups as rows with a title and check icon, storing the checked state on each
 * TaskGroup. submitGroups replaces the rows and seeds each flag from checkedIds, so setCheckedIds
 * must precede it to take effect; a tap on a row's status icon flips the flag via toggleItem
 * unless clickable is false, and getCheckedIds reads the flags back as id strings.
 */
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

import lib.ui.views.ext.ViewExtKt;

public final class TaskListAdapter extends RecyclerView.Adapter<TaskListAdapter.TaskViewHolder> {
    public final List<TaskGroup> groups = new ArrayList<>();
    /**
     * Ids that submitGroups marks as checked. It starts empty, so nothing is pre-checked.
     */
    public Set<String> checkedIds = SetsKt.emptySet();
    /**
     * When false, toggleItem ignores taps; it does not change how rows are drawn.
     */
    public boolean clickable = true;

    public static final void toggle(TaskListAdapter adapter, int position) {
        adapter.toggleItem(position);
    }

    @Override public int getItemCount() {
        return groups.size();
    }

    @Override public void onBindViewHolder(TaskViewHolder holder, int position) {
        holder.bind(groups.get(position));
    }

    public final void submitGroups(List<TaskGroup> data) {
        // Clearing first makes each call replace the rows rather than append.
        groups.clear();
        for (TaskGroup group : data) {
            // Mutates the caller's TaskGroup objects: checkedIds {"3"} marks the group with id 3
            // checked and every other group unchecked, overwriting any earlier flag.
            group.setChecked(checkedIds.contains(String.valueOf(group.getId())));
        }
        groups.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Only submitGroups reads this, so rows already shown keep their current state.
     */
    public final void setCheckedIds(Set<String> checkedIds) {
        this.checkedIds = checkedIds;
    }

    public final void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    @Override public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_group_check, parent, false);
        return new TaskViewHolder(view);
    }

    public final Set<String> getCheckedIds() {
        // Example: groups with ids 1, 2, 5 where 2 and 5 are checked yield {"2", "5"}; an empty
        // list yields an empty set.
        Collection<TaskGroup> checked = new ArrayList<>();
        for (TaskGroup group : groups) {
            if (group.isChecked()) {
                checked.add(group);
            }
        }
        Collection<String> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(checked, 10));
        for (TaskGroup group : checked) {
            ids.add(String.valueOf(group.getId()));
        }
        return CollectionsKt.toSet(ids);
    }

    public final void toggleItem(int position) {
        if (!clickable) return;
        TaskGroup item = groups.get(position);
        item.setChecked(!item.isChecked());
        // Only this row is rebound, so its icon reflects the new flag.
        notifyItemChanged(position);
    }

    public final class TaskViewHolder extends RecyclerView.ViewHolder {
        public final TaskListAdapter adapter = TaskListAdapter.this;

        /**
         * The icon is chosen from the group's flag on every bind, so recycled holders show the
         * current state.
         */
        public final void bind(TaskGroup group) {
            TextView summaryView = itemView.findViewById(R.id.summaryView);
            summaryView.setText(group.getTitle());
            if (group.isChecked()) {
                ((ImageView) itemView.findViewById(R.id.statusView)).setImageResource(R.drawable.ic_status_check);
            } else {
                ((ImageView) itemView.findViewById(R.id.statusView)).setImageResource(R.drawable.ic_status_non_check);
            }
        }

        public TaskViewHolder(View itemView) {
            super(itemView);
            ImageView statusView = itemView.findViewById(R.id.statusView);
            // The click handler is attached to the status icon alone, not the whole row view.
            ViewExtKt.onClick(statusView, new SettingsItemToggleHandler(this));
        }
    }
}

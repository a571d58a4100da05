/*
 * Shows a list of task groups in a RecyclerView, lets the user reorder them by drag, delete them
 * after a snackbar confirmation, and open an add or edit screen through the navigation controller.
 * onViewCreated wires both floating buttons, the adapter and an ItemTouchHelper, then fetches the
 * view model and observes its groups with the view lifecycle. submitGroups pushes a list into the
 * adapter and refreshes the empty placeholder. On pause the adapter's current items go to the view
 * model and a backup coroutine is launched on the application.
 */
package com.github.cyvidor.tasker.settings.groups;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.cyvidor.tasker.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import app.ui.ids.ViewIds;
import tasker.app.core.main.base.BaseFragment;
import tasker.app.core.main.base.GroupTouchContract;
import tasker.app.core.main.data.TaskGroup;
import app.groups.AddGroupClickListener;
import app.groups.BackupDataCoroutine;
import app.groups.DeleteConfirmListener;
import app.groups.EditGroupDirections;
import app.groups.FabSaveClickListener;
import app.groups.GroupItemClickListener;
import app.groups.GroupItemListener;
import app.groups.GroupsAdapter;
import app.groups.GroupsFragmentDirections;
import app.groups.GroupsObserver;
import app.groups.GroupsViewModel;
import app.groups.GroupTouchCallback;
import tasker.app.core.main.util.CoroutineUtil;
import lib.ui.views.ext.ViewExtKt;

import java.util.HashMap;
import java.util.List;

public final class GroupsFragment extends BaseFragment implements GroupTouchContract {

    /**
     * Raw map from boxed view id to the view found for it; findCachedView creates it lazily and
     * clearFindViewByIdCache empties it.
     */
    public HashMap viewCache;
    public GroupsAdapter adapter = new GroupsAdapter();
    public GroupsViewModel viewModel;
    /**
     * Stays null until onViewCreated, which is why startDrag checks it first.
     */
    public ItemTouchHelper itemTouchHelper;

    // Stores the current groups and starts the background task.
    @Override
    public void onPause() {
        super.onPause();
        // Reads the items from the adapter, so the order left by any drag in the list is what gets
        // saved.
        viewModel.saveGroups(adapter.getItems());
        syncGroups();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the hierarchy just destroyed; clearing keeps findCachedView from
        // returning them after the view is recreated.
        clearFindViewByIdCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_groups, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FloatingActionButton fab = (FloatingActionButton) findCachedView(ViewIds.fab);
        ViewExtKt.onClick(fab, new FabSaveClickListener(this));
        FloatingActionButton fabAdd = (FloatingActionButton) findCachedView(ViewIds.fabAdd);
        ViewExtKt.onClick(fabAdd, new AddGroupClickListener(this));
        // A fresh adapter is built for each new view, so the listeners, the list and the touch
        // callback below all share this one instance.
        adapter = new GroupsAdapter();
        // The fragment is the drag listener, so a drag started from an item comes back through
        // startDrag.
        adapter.setDragListener(this);
        adapter.setOnDeleteListener(new GroupItemListener(this));
        adapter.setOnItemClickListener(new GroupItemClickListener(this));
        RecyclerView tasksList = (RecyclerView) findCachedView(ViewIds.tasksList);
        tasksList.setLayoutManager(new LinearLayoutManager(getContext()));
        tasksList.setAdapter(adapter);
        // The touch callback gets the same adapter that is set on the list.
        itemTouchHelper = new ItemTouchHelper(new GroupTouchCallback(adapter));
        itemTouchHelper.attachToRecyclerView(tasksList);
        // Runs before the view model is observed, so the placeholder reflects the adapter as it
        // stands before any groups are delivered.
        updateEmptyView();
        setupViewModel();
    }

    @Override
    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        ItemTouchHelper helper = itemTouchHelper;
        // Null when onViewCreated has not yet run.
        if (helper != null) {
            helper.startDrag(viewHolder);
        }
    }

    public final void deleteGroup(TaskGroup taskGroup) {
        viewModel.deleteGroup(taskGroup);
    }

    // Action 0 deletes the group, action 1 opens it for editing.
    public final void handleGroupAction(TaskGroup item, int action) {
        // Any other action value is ignored.
        if (action == 0) {
            deleteGroup(item);
        } else if (action == 1) {
            editGroup(item);
        }
    }

    public final void submitGroups(List<TaskGroup> list) {
        adapter.setItems(list);
        // Keeps the placeholder in step with each new list; an empty list makes it visible.
        updateEmptyView();
    }

    public final void editGroup(TaskGroup taskGroup) {
        EditGroupDirections action = GroupsFragmentDirections
                .actionGroupsFragmentToAddGroupFragment();
        // Same action that openAddGroup uses, here with the group's id set as its argument.
        action.setGroupId(taskGroup.getId());
        NavHostFragment.findNavController(this).navigate(action);
    }

    // Looks up a view by id once and keeps it for later calls.
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        // A missing entry, or a null stored by an earlier failed lookup, triggers a fresh
        // findViewById.
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                // Before onCreateView or after the view is destroyed there is no root, so null is
                // returned and nothing is cached.
                return null;
            }
            view = rootView.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public final void showDeleteSnackbar(int position) {
        Snackbar deleteSnackbar = Snackbar.make((CoordinatorLayout) findCachedView(ViewIds.coordinator), getString(R.string.delete_this_group_), Snackbar.LENGTH_LONG);
        // The list position is handed to the confirm listener, which the snackbar invokes only
        // when the user taps the yes action.
        deleteSnackbar.setAction(getString(R.string.yes), new DeleteConfirmListener(this, position));
        Context context = getContext();
        deleteSnackbar.setActionTextColor(ContextCompat.getColor(context, R.color.colorRed));
        deleteSnackbar.show();
    }

    @Override
    public void clearFindViewByIdCache() {
        HashMap map = viewCache;
        if (map != null) {
            map.clear();
        }
    }

    public final void syncGroups() {
        Activity activity = getActivity();
        // Skips the backup when the fragment is not attached to an activity.
        if (activity != null) {
            Application application = activity.getApplication();
            if (application != null) {
                CoroutineUtil.launch(new BackupDataCoroutine(application));
            }
        }
    }

    public final void setupViewModel() {
        // Scoped to this fragment, so the same view model instance is returned while the fragment
        // lives, across view recreations.
        viewModel = ViewModelProviders.of(this).get(GroupsViewModel.class);
        // Observing with the view lifecycle owner stops updates when the view is destroyed; each
        // onViewCreated registers a new observer.
        viewModel.getGroups().observe(getViewLifecycleOwner(), new GroupsObserver(this));
    }

    public final void openAddGroup() {
        NavHostFragment.findNavController(this).navigate(GroupsFragmentDirections
                .actionGroupsFragmentToAddGroupFragment());
    }

    public final void updateEmptyView() {
        LinearLayout emptyView;
        int visibility;
        // For example, zero items shows the placeholder, while one or more hides it with GONE so
        // it takes no layout space.
        if (adapter.getItemCount() == 0) {
            emptyView = (LinearLayout) findCachedView(ViewIds.emptyView);
            visibility = View.VISIBLE;
        } else {
            emptyView = (LinearLayout) findCachedView(ViewIds.emptyView);
            visibility = View.GONE;
        }
        emptyView.setVisibility(visibility);
    }
}

/*
 * Shows the tasks of one task group, whose id comes from the navigation arguments in onCreate.
 * onViewCreated wires the three floating buttons and the task list, then setupViewModel observes
 * the view model's items through TaskListObserver. bindTaskGroup fills in the title, notification
 * icon and sorted task list, and saves the group through GroupSaver. setItems and toggleSilence
 * change the bound group in place and pass it to the view model's updateGroup. Views are looked up
 * through a per-fragment id cache that is emptied when the view is destroyed.
 */
package com.github.cyvidor.tasker.group.view;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import androidx.lifecycle.ViewModelProviders;

import com.github.cyvidor.tasker.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import app.ui.ids.ViewIds;
import tasker.app.core.main.base.BaseFragment;
import tasker.app.core.main.data.Task;
import tasker.app.core.main.data.TaskGroup;
import app.navigation.viewgroup.AddFabClickListener;
import app.groups.BackupDataCoroutine;
import app.navigation.viewgroup.DeleteSnackbarAction;
import app.navigation.viewgroup.FabClickListener;
import app.ui.home.ImportantFirstComparator;
import app.navigation.viewgroup.NotificationFabClickListener;
import app.navigation.viewgroup.TaskGroupAdapter;
import app.navigation.viewgroup.TaskItemActionListener;
import app.navigation.viewgroup.TaskItemClickListener;
import app.navigation.viewgroup.TaskListObserver;
import app.navigation.viewgroup.ViewGroupFragmentArgs;
import app.task.AddViewModel;
import app.task.ViewGroupViewModelFactory;
import tasker.app.core.main.util.CoroutineUtil;
import tasker.app.core.main.util.GroupSaver;
import tasker.app.core.main.util.Preferences;

import lib.ui.views.ext.ViewExtKt;

import kotlin.collections.CollectionsKt;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public final class ViewGroupFragment extends BaseFragment {
    /**
     * Maps view ids to found views. It is null until the first findCachedView call and is cleared
     * in onDestroyView, so views from a destroyed layout are not returned.
     */
    public HashMap viewCache;

    /**
     * Stays 0 when the fragment has no arguments. It is passed to the view model factory in
     * setupViewModel.
     */
    public int groupId;

    public AddViewModel viewModel;

    public final TaskGroupAdapter adapter = new TaskGroupAdapter();

    /**
     * Null until bindTaskGroup runs. While it is null, setItems and toggleSilence do nothing.
     */
    public TaskGroup taskGroup;

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_view_group, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FloatingActionButton fab = (FloatingActionButton) this.findCachedView(ViewIds.fab);
        ViewExtKt.onClick(fab, new FabClickListener(this));
        FloatingActionButton fabAdd = (FloatingActionButton) this.findCachedView(ViewIds.fabAdd);
        ViewExtKt.onClick(fabAdd, new AddFabClickListener(this));
        FloatingActionButton fabNotification = (FloatingActionButton) this.findCachedView(ViewIds.fabNotification);
        ViewExtKt.onClick(fabNotification, new NotificationFabClickListener(this));
        RecyclerView tasksList;
        RecyclerView.LayoutManager layoutManager;
        // A two-column staggered grid is used only on a tablet in landscape. Every other case gets
        // a single-column linear list.
        if (this.isTablet() && this.isLandscape()) {
            tasksList = (RecyclerView) this.findCachedView(ViewIds.tasksList);
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        } else {
            tasksList = (RecyclerView) this.findCachedView(ViewIds.tasksList);
            layoutManager = new LinearLayoutManager(this.getContext());
        }
        tasksList.setLayoutManager(layoutManager);
        adapter.setClickListener(new TaskItemClickListener(this));
        adapter.setActionListener(new TaskItemActionListener(this));
        tasksList.setAdapter(adapter);
        // Sets the empty view from the adapter's current count before the view model delivers
        // data.
        updateEmptyView();
        // This must run in onViewCreated or later because it observes through
        // getViewLifecycleOwner, which exists only while the view does.
        setupViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Reading the argument here sets groupId before setupViewModel builds the factory.
            groupId = ViewGroupFragmentArgs.fromBundle(arguments).getGroupId();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A backup coroutine starts every time the fragment pauses.
        startBackgroundSync();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing drops references to the old view hierarchy. A recreated view refills the cache
        // on demand.
        clearFindViewByIdCache();
    }

    public final void updateEmptyView() {
        LinearLayout emptyView;
        int visibility;
        // The empty view shows only when the adapter has no items.
        if (adapter.getItemCount() == 0) {
            emptyView = (LinearLayout) findCachedView(ViewIds.emptyView);
            visibility = View.VISIBLE;
        } else {
            emptyView = (LinearLayout) findCachedView(ViewIds.emptyView);
            visibility = View.GONE;
        }

        emptyView.setVisibility(visibility);
    }

    public final void bindTaskGroup(TaskGroup taskGroup) {
        this.taskGroup = taskGroup;
        FloatingActionButton fabNotification = (FloatingActionButton) findCachedView(ViewIds.fabNotification);
        fabNotification.setImageResource(taskGroup.isSilenced()
                ? R.drawable.ic_silence
                : R.drawable.ic_alarm);
        // A silenced group is stored through saveSilentGroup and any other group through
        // saveGroup. Each call uses a new GroupSaver, and requireContext throws if the fragment is
        // detached.
        if (taskGroup.isSilenced()) {
            new GroupSaver(requireContext())
                    .saveSilentGroup(taskGroup);
        } else {
            new GroupSaver(requireContext())
                    .saveGroup(taskGroup);
        }

        TextView titleView = (TextView) findCachedView(ViewIds.titleView);
        titleView.setText(taskGroup.getTitle());
        List<Task> items = taskGroup.getTasks();
        Preferences preferences = Preferences.factory.get(requireContext());
        int sortType = preferences.getSortMode();
        // Example: with sort mode 2, group id 7 and a stored set holding "7", the sort branch is
        // taken and the flag below is true. With the same mode and a set lacking "7", or with any
        // mode other than 1 or 2, sorted stays the same list as items and the flag is false.
        Set<String> importantFirstIds = preferences
                .getStringSet("important_first_ids");
        // Important tasks go first for sort mode 1, or for mode 2 when this group is listed.
        List<Task> sorted = sortType == 1 || sortType == 2 && importantFirstIds.contains(String.valueOf(taskGroup.getId()))
                ? CollectionsKt.toMutableList(CollectionsKt.sortedWith(items, new ImportantFirstComparator<>())) : items;

        // Favourites first where the mode applies (sorted is then a new list), then time, then title.
        adapter.setItems(ImportantFirstComparator.sortTasks(items, sorted != items));
        updateEmptyView();
    }

    public final void showDeleteConfirm(int position) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findCachedView(ViewIds.coordinator);
        // The snackbar attaches to the coordinator layout. DeleteSnackbarAction runs with the row
        // position only when Yes is tapped, so letting the snackbar time out deletes nothing.
        Snackbar deleteSnackbar = Snackbar.make(coordinatorLayout, getString(R.string.delete_this_task_), Snackbar.LENGTH_LONG);
        deleteSnackbar.setAction(getString(R.string.yes), new DeleteSnackbarAction(this, position));
        int color = ContextCompat.getColor(requireContext(), R.color.colorRed);
        deleteSnackbar.setActionTextColor(color);
        deleteSnackbar.show();
    }

    public final void setItems(List<Task> items) {
        TaskGroup group = taskGroup;
        if (group != null) {
            // The group's own task list is replaced in place, then the whole group is sent to
            // updateGroup.
            group.getTasks().clear();
            group.getTasks().addAll(items);
            viewModel.updateGroup(group);
        }
    }

    public final void setupViewModel() {
        Application application = requireActivity().getApplication();
        // ViewModelProviders scopes the view model to this fragment, so the same AddViewModel is
        // returned across configuration changes. The factory is used only when that instance is
        // first created, so groupId is fixed at that point.
        viewModel = ViewModelProviders.of(this, new ViewGroupViewModelFactory(application, groupId)).get(AddViewModel.class);
        // Observing with the view lifecycle owner stops updates after onDestroyView, so the
        // observer is not called once the view is gone.
        viewModel.getItems().observe(getViewLifecycleOwner(), new TaskListObserver(this));
    }

    public final void startBackgroundSync() {
        // Both null checks make this do nothing while the fragment is detached. The backup
        // coroutine receives the application, not the activity.
        Activity activity = getActivity();
        if (activity != null) {
            Application application = activity.getApplication();
            if (application != null) {
                CoroutineUtil.launchAsync(
                        new BackupDataCoroutine(application));
            }
        }

    }

    public final void toggleSilence() {
        TaskGroup group = taskGroup;
        if (group != null) {
            boolean silenced = group.isSilenced();
            // Flips the silence flag on the bound group and saves it. The notification icon is set
            // in bindTaskGroup, not here.
            group.setSilenced(!silenced);
            viewModel.updateGroup(group);
        }
    }

    // Looks a view up in the fragment's root view and caches it by id.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            // Before the view exists or after it is gone there is no root, so null is returned and
            // nothing is cached.
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            // A null result from findViewById is stored but reads back as null, so the lookup is
            // retried on the next call.
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void clearFindViewByIdCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }
}

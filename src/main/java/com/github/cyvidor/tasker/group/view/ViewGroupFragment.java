package com.github.cyvidor.tasker.group.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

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
import tasker.app.core.main.util.PreferencesFactory;

import lib.ui.views.ext.ViewExtKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Shows one task group and its tasks, with controls for adding, silencing and deleting.
 */
public final class ViewGroupFragment extends BaseFragment {
    public HashMap viewCache;

    /**
     * Stays 0 when the fragment has no arguments. setupViewModel passes it to the factory.
     */
    public int groupId;

    public AddViewModel viewModel;

    public final TaskGroupAdapter adapter = new TaskGroupAdapter();

    public TaskGroup taskGroup;

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false because the returned view is attached by the fragment host.
        return inflater.inflate(com.github.cyvidor.tasker.R.layout.fragment_view_group, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FloatingActionButton fab = (FloatingActionButton) this.findCachedView(ViewIds.fab);
        Intrinsics.checkExpressionValueIsNotNull(fab, "fab");
        ViewExtKt.onClick(fab, new FabClickListener(this));
        FloatingActionButton fabAdd = (FloatingActionButton) this.findCachedView(ViewIds.fabAdd);
        Intrinsics.checkExpressionValueIsNotNull(fabAdd, "fabAdd");
        ViewExtKt.onClick(fabAdd, new AddFabClickListener(this));
        FloatingActionButton fabNotification = (FloatingActionButton) this.findCachedView(ViewIds.fabNotification);
        Intrinsics.checkExpressionValueIsNotNull(fabNotification, "fabNotification");
        ViewExtKt.onClick(fabNotification, new NotificationFabClickListener(this));
        RecyclerView tasksList;
        RecyclerView.LayoutManager layoutManager;
        // Landscape tablets get a two-column vertical staggered grid. Everything else gets a
        // single list.
        if (this.isTablet() && this.isLandscape()) {
            tasksList = (RecyclerView) this.findCachedView(ViewIds.tasksList);
            Intrinsics.checkExpressionValueIsNotNull(tasksList, "tasksList");
            layoutManager = new StaggeredGridLayoutManager(2, 1);
        } else {
            tasksList = (RecyclerView) this.findCachedView(ViewIds.tasksList);
            Intrinsics.checkExpressionValueIsNotNull(tasksList, "tasksList");
            layoutManager = new LinearLayoutManager(this.getContext());
        }
        tasksList.setLayoutManager(layoutManager);
        adapter.setClickListener(new TaskItemClickListener(this));
        adapter.setActionListener(new TaskItemActionListener(this));
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.tasksList);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "tasksList");
        // The adapter is set before updateEmptyView reads its count. setupViewModel runs last so
        // delivered items find listeners and adapter in place.
        recyclerView.setAdapter(adapter);
        updateEmptyView();
        setupViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, groupId keeps its previous value.
        Bundle arguments = getArguments();
        if (arguments != null) {
            ViewGroupFragmentArgs args = ViewGroupFragmentArgs.fromBundle(arguments);
            Intrinsics.checkExpressionValueIsNotNull(args, "ViewGroupFragmentArgs.fromBundle(it)");
            groupId = args.getGroupId();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A backup coroutine starts every time R runs.
        startBackgroundSync();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears cached views, since they belong to the view being torn down and later lookups
        // must hit the new root.
        clearFindViewByIdCache();
    }

    public final void updateEmptyView() {
        LinearLayout emptyView;
        int visibility;
        // 0 is View.VISIBLE and 8 is View.GONE. The empty view shows only when the adapter has no
        // items.
        if (adapter.getItemCount() == 0) {
            emptyView = (LinearLayout) findCachedView(ViewIds.emptyView);
            Intrinsics.checkExpressionValueIsNotNull(emptyView, "emptyView");
            visibility = 0;
        } else {
            emptyView = (LinearLayout) findCachedView(ViewIds.emptyView);
            Intrinsics.checkExpressionValueIsNotNull(emptyView, "emptyView");
            visibility = 8;
        }

        emptyView.setVisibility(visibility);
    }

    /**
     * Stores the group, picks the alarm icon and saver by silence state, then sorts and shows its
     * tasks. A null context throws.
     */
    public final void bindTaskGroup(TaskGroup taskGroup) {
        this.taskGroup = taskGroup;
        FloatingActionButton fabNotification = (FloatingActionButton) findCachedView(ViewIds.fabNotification);
        fabNotification.setImageResource(taskGroup.isSilenced()
                ? com.github.cyvidor.tasker.R.drawable.ic_silence
                : com.github.cyvidor.tasker.R.drawable.ic_alarm);
        if (taskGroup.isSilenced()) {
            Context context = getContext();
            if (context == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            Intrinsics.checkExpressionValueIsNotNull(context, "context!!");

            new GroupSaver(context)
                    .saveSilentGroup(taskGroup);
        } else {
            Context context = getContext();
            if (context == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            Intrinsics.checkExpressionValueIsNotNull(context, "context!!");

            new GroupSaver(context)
                    .saveGroup(taskGroup);
        }

        TextView titleView = (TextView) findCachedView(ViewIds.titleView);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "titleView");
        titleView.setText(taskGroup.getTitle());
        List items = taskGroup.getTasks();
        PreferencesFactory factory = Preferences.factory;
        Context context = getContext();
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
        int sortType = factory.get(context).getSortMode();
        PreferencesFactory factory1 = Preferences.factory;
        Context context1 = getContext();
        if (context1 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(context1, "context!!");
        // Ids are kept as strings, so the group id is converted before the lookup. For example,
        // with mode 2 and a set holding "7", group 7 gets important-first and group 8 does not.
        Set<String> importantFirstIds = factory1.get(context1)
                .getStringSet("important_first_ids");
        // Important tasks go first for sort mode 1, or for mode 2 when this group is listed.
        List sorted = sortType == 1 || sortType == 2 && importantFirstIds.contains(String.valueOf(taskGroup.getId()))
                ? CollectionsKt.toMutableList((Collection) CollectionsKt.sortedWith((Iterable) items, (Comparator) new ImportantFirstComparator())) : items;

        // Favourites first where the mode applies (sorted is then a new list), then time, then title.
        adapter.setItems(ImportantFirstComparator.sortTasks(items, sorted != items));
        updateEmptyView();
    }

    public final void showDeleteConfirm(int position) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findCachedView(ViewIds.coordinator);
        // 0 is Snackbar.LENGTH_LONG.
        Snackbar undoSnack = Snackbar.make(coordinatorLayout, getString(com.github.cyvidor.tasker.R.string.delete_this_task_), Snackbar.LENGTH_LONG);
        Intrinsics.checkExpressionValueIsNotNull(undoSnack, "Snackbar.make(coordinato…_), Snackbar.LENGTH_LONG)");
        // Tapping yes hands the position captured now to DeleteSnackbarAction.
        undoSnack.setAction(getString(com.github.cyvidor.tasker.R.string.yes), new DeleteSnackbarAction(this, position));
        Context context = getContext();
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        int color = androidx.core.content.ContextCompat.getColor(context, com.github.cyvidor.tasker.R.color.colorRed);
        undoSnack.setActionTextColor(color);
        undoSnack.show();
    }

    /**
     * Replaces the bound group's tasks in place and saves the group. Does nothing before a group
     * is bound. It throws if setupViewModel has not run.
     */
    public final void setItems(List<Task> items) {
        TaskGroup group = taskGroup;
        if (group != null) {
            group.getTasks().clear();
            group.getTasks().addAll(items);
            AddViewModel model = viewModel;
            if (model == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }

            model.updateGroup(group);
        }
    }

    public static final TaskGroupAdapter access$getAdapter$p(ViewGroupFragment fragment) {
        return fragment.adapter;
    }

    public static final void access$showDeleteConfirm(ViewGroupFragment fragment, int position) {
        fragment.showDeleteConfirm(position);
    }

    public static final void access$bindTaskGroup(ViewGroupFragment fragment, TaskGroup taskGroup) {
        fragment.bindTaskGroup(taskGroup);
    }

    /**
     * Requires an attached activity and throws without one. groupId must already be set because
     * the factory is built from it.
     */
    public final void setupViewModel() {
        Activity activity = getActivity();
        Application application;
        if (activity != null) {
            application = activity.getApplication();
        } else {
            application = null;
        }

        if (application == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        int id = this.groupId;
        ViewModel model = ViewModelProviders.of(this, new ViewGroupViewModelFactory(application, id)).get(AddViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProviders.of(th…AddViewModel::class.java)");
        viewModel = (AddViewModel) model;
        AddViewModel current = viewModel;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        current.getItems().observe(getViewLifecycleOwner(), new TaskListObserver(this));
    }

    public static final void access$setItems(ViewGroupFragment fragment, List items) {
        fragment.setItems(items);
    }

    /**
     * Skipped silently when the fragment has no activity or application. The coroutine gets the
     * Application, not the fragment.
     */
    public final void startBackgroundSync() {
        Activity activity = getActivity();
        if (activity != null) {
            Application application = activity.getApplication();
            if (application != null) {
                CoroutineUtil.launchAsync(
                        new BackupDataCoroutine(application));
            }
        }

    }

    public static final int access$getGroupId$p(ViewGroupFragment fragment) {
        return fragment.groupId;
    }

    /**
     * Flips silence on the bound group and saves it. Does nothing before a group is bound.
     */
    public final void toggleSilence() {
        TaskGroup group = taskGroup;
        if (group != null) {
            boolean silenced = group.isSilenced();
            group.setSilenced(!silenced);
            AddViewModel model = viewModel;
            if (model == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }

            model.updateGroup(group);
        }
    }

    public static final void access$toggleSilence(ViewGroupFragment fragment) {
        fragment.toggleSilence();
    }

    // Looks a view up in the fragment's root view and caches it by id.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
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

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

import c.n.G;
import c.n.L;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import app.ui.ids.ViewIds;
import tasker.app.core.main.base.BaseFragment;
import tasker.app.core.main.data.Task;
import tasker.app.core.main.data.TaskGroup;
import app.navigation.viewgroup.AddFabClickListener;
import app.navigation.viewgroup.BackupDataCoroutine;
import app.navigation.viewgroup.DeleteSnackbarAction;
import app.navigation.viewgroup.FabClickListener;
import app.navigation.viewgroup.ImportantFirstComparator;
import app.navigation.viewgroup.NotificationFabClickListener;
import app.navigation.viewgroup.TaskGroupAdapter;
import app.navigation.viewgroup.TaskItemActionListener;
import app.navigation.viewgroup.TaskItemClickListener;
import app.navigation.viewgroup.TaskListObserver;
import app.navigation.viewgroup.TaskSortComparator;
import app.navigation.viewgroup.TimeComparator;
import app.navigation.viewgroup.ViewGroupFragmentArgs;
import app.task.AddViewModel;
import app.task.ViewGroupViewModelFactory;
import tasker.app.core.main.util.CoroutineUtil;
import tasker.app.core.main.util.GroupSaver;
import tasker.app.core.main.util.Preferences;
import tasker.app.core.main.util.PreferencesFactory;

import d.d.a.a.f_2;

import f.a.o;
import f.e.b.d_2;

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
    public View a(LayoutInflater inflater,
                  ViewGroup container, Bundle savedInstanceState) {
        d_2.b(inflater, "inflater");
        // attachToRoot is false because the returned view is attached by the fragment host.
        return inflater.inflate(com.github.cyvidor.tasker.R.layout.fragment_view_group, container, false);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        d_2.b(view, "view");
        super.a(view, savedInstanceState);
        FloatingActionButton fab = (FloatingActionButton) this.findCachedView(ViewIds.fab);
        d_2.a(fab, "fab");
        f_2.a(fab, new FabClickListener(this));
        FloatingActionButton fabAdd = (FloatingActionButton) this.findCachedView(ViewIds.fabAdd);
        d_2.a(fabAdd, "fabAdd");
        f_2.a(fabAdd, new AddFabClickListener(this));
        FloatingActionButton fabNotification = (FloatingActionButton) this.findCachedView(ViewIds.fabNotification);
        d_2.a(fabNotification, "fabNotification");
        f_2.a(fabNotification, new NotificationFabClickListener(this));
        RecyclerView tasksList;
        RecyclerView.i_2 layoutManager;
        // Landscape tablets get a two-column vertical staggered grid. Everything else gets a
        // single list.
        if (this.isTablet() && this.isLandscape()) {
            tasksList = (RecyclerView) this.findCachedView(ViewIds.tasksList);
            d_2.a(tasksList, "tasksList");
            layoutManager = new StaggeredGridLayoutManager(2, 1);
        } else {
            tasksList = (RecyclerView) this.findCachedView(ViewIds.tasksList);
            d_2.a(tasksList, "tasksList");
            layoutManager = new LinearLayoutManager(this.o());
        }
        tasksList.setLayoutManager(layoutManager);
        adapter.setClickListener(new TaskItemClickListener(this));
        adapter.setActionListener(new TaskItemActionListener(this));
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.tasksList);
        d_2.a(recyclerView, "tasksList");
        // The adapter is set before updateEmptyView reads its count. setupViewModel runs last so
        // delivered items find listeners and adapter in place.
        recyclerView.setAdapter(adapter);
        updateEmptyView();
        setupViewModel();
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        // Without arguments, groupId keeps its previous value.
        Bundle arguments = m();
        if (arguments != null) {
            ViewGroupFragmentArgs args = ViewGroupFragmentArgs.fromBundle(arguments);
            d_2.a(args, "ViewGroupFragmentArgs.fromBundle(it)");
            groupId = args.getGroupId();
        }
    }

    @Override
    public void R() {
        super.R();
        // A backup coroutine starts every time R runs.
        startBackgroundSync();
    }

    @Override
    public void T() {
        super.T();
        // Clears cached views, since they belong to the view being torn down and later lookups
        // must hit the new root.
        clearFindViewByIdCache();
    }

    public final void updateEmptyView() {
        LinearLayout emptyView;
        int visibility;
        // 0 is View.VISIBLE and 8 is View.GONE. The empty view shows only when the adapter has no
        // items.
        if (adapter.a() == 0) {
            emptyView = (LinearLayout) findCachedView(ViewIds.emptyView);
            d_2.a(emptyView, "emptyView");
            visibility = 0;
        } else {
            emptyView = (LinearLayout) findCachedView(ViewIds.emptyView);
            d_2.a(emptyView, "emptyView");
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
            Context context = o();
            if (context == null) {
                d_2.a();
                throw null;
            }

            d_2.a(context, "context!!");

            new GroupSaver(context)
                    .saveSilentGroup(taskGroup);
        } else {
            Context context = o();
            if (context == null) {
                d_2.a();
                throw null;
            }

            d_2.a(context, "context!!");

            new GroupSaver(context)
                    .saveGroup(taskGroup);
        }

        TextView titleView = (TextView) findCachedView(ViewIds.titleView);
        d_2.a(titleView, "titleView");
        titleView.setText(taskGroup.getTitle());
        List items = taskGroup.getTasks();
        PreferencesFactory factory = Preferences.factory;
        Context context = o();
        if (context == null) {
            d_2.a();
            throw null;
        }
        d_2.a(context, "context!!");
        int sortType = factory.get(context).getSortMode();
        PreferencesFactory factory1 = Preferences.factory;
        Context context1 = o();
        if (context1 == null) {
            d_2.a();
            throw null;
        }
        d_2.a(context1, "context!!");
        // Ids are kept as strings, so the group id is converted before the lookup. For example,
        // with mode 2 and a set holding "7", group 7 gets important-first and group 8 does not.
        Set<String> importantFirstIds = factory1.get(context1)
                .getStringSet("important_first_ids");
        // Important tasks go first for sort mode 1, or for mode 2 when this group is listed.
        List sorted = sortType == 1 || sortType == 2 && importantFirstIds.contains(String.valueOf(taskGroup.getId()))
                ? o.a((Collection) o.a((Iterable) items, (Comparator) new ImportantFirstComparator())) : items;

        // The TaskSortComparator step runs after the TimeComparator step.
        adapter.setItems(o.a((Iterable) o.a((Iterable) sorted, (Comparator) new TimeComparator()), (Comparator) new TaskSortComparator()));
        updateEmptyView();
    }

    public final void showDeleteConfirm(int position) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findCachedView(ViewIds.coordinator);
        // 0 is Snackbar.LENGTH_LONG.
        Snackbar undoSnack = Snackbar.a(coordinatorLayout, a(com.github.cyvidor.tasker.R.string.delete_this_task_), 0);
        d_2.a(undoSnack, "Snackbar.make(coordinato…_), Snackbar.LENGTH_LONG)");
        // Tapping yes hands the position captured now to DeleteSnackbarAction.
        undoSnack.a(a(com.github.cyvidor.tasker.R.string.yes), new DeleteSnackbarAction(this, position));
        Context context = o();
        if (context == null) {
            d_2.a();
            throw null;
        }
        int color = c.h.b.a_2.a(context, com.github.cyvidor.tasker.R.color.colorRed);
        undoSnack.h(color);
        undoSnack.n();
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
                d_2.c("viewModel");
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
        Activity activity = h();
        Application application;
        if (activity != null) {
            application = activity.getApplication();
        } else {
            application = null;
        }

        if (application == null) {
            d_2.a();
            throw null;
        }
        int id = this.groupId;
        G model = L.a(this, new ViewGroupViewModelFactory(application, id)).a(AddViewModel.class);
        d_2.a(model, "ViewModelProviders.of(th…AddViewModel::class.java)");
        viewModel = (AddViewModel) model;
        AddViewModel current = viewModel;
        if (current == null) {
            d_2.c("viewModel");
            throw null;
        }

        current.getItems().a(this, new TaskListObserver(this));
    }

    public static final void access$setItems(ViewGroupFragment fragment, List items) {
        fragment.setItems(items);
    }

    /**
     * Skipped silently when the fragment has no activity or application. The coroutine gets the
     * Application, not the fragment.
     */
    public final void startBackgroundSync() {
        Activity activity = h();
        if (activity != null) {
            Application application = activity.getApplication();
            if (application != null) {
                CoroutineUtil.launchAsync$default(null,
                        new BackupDataCoroutine(application, null), 1, null);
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
                d_2.c("viewModel");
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
            View root = this.H();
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

/*
 * Lists every group in a RecyclerView backed by the adapter field, which HomeListObserver fills
 * from HomeViewModel's items. The static helpers reach the adapter, the empty view and navigation
 * given only a HomeFragment, the same reference the click and list handler objects are built with.
 * A tap on a group arrives at onGroupSelected with an action number that chooses between adding a
 * task and opening the group.
 */
package com.github.cyvidor.tasker.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.cyvidor.tasker.R;

import app.ui.home.GroupAdapter;
import app.ui.home.HomeAddClickHandler;
import app.ui.home.HomeFragmentDirections;
import app.ui.home.HomeItemSelectedHandler;
import app.ui.home.HomeListObserver;
import app.ui.home.HomeViewModel;
import app.ui.ids.ViewIds;
import lib.ui.views.ext.ViewExtKt;
import tasker.app.core.main.base.BaseFragment;
import tasker.app.core.main.data.TaskGroup;

/**
 * Start screen: every group as a card with its tasks.
 */
public final class HomeFragment extends BaseFragment {
    /**
     * Created with the fragment rather than with the view, so it keeps its items when the view is
     * destroyed and made again.
     */
    public final GroupAdapter adapter = new GroupAdapter();
    public HomeViewModel viewModel;

    public static GroupAdapter getAdapter(HomeFragment fragment) {
        return fragment.adapter;
    }

    public static void updateEmptyState(HomeFragment fragment) {
        fragment.updateEmptyView();
    }

    public static void openAddTask(HomeFragment fragment) {
        // No arg id is set, so the add screen starts without a group.
        NavHostFragment.findNavController(fragment).navigate(HomeFragmentDirections.actionToAddTaskFragment());
    }

    // Action 0 adds a task to the group, action 1 opens the group.
    public static void onGroupSelected(HomeFragment fragment, TaskGroup group, int action) {
        // Any action other than 0 or 1 does nothing, and both routes pass group.getId() through
        // setArgId.
        if (action == 0) {
            NavHostFragment.findNavController(fragment).navigate(HomeFragmentDirections
                    .actionToAddTaskFragment().setArgId(group.getId()));
        } else if (action == 1) {
            NavHostFragment.findNavController(fragment).navigate(HomeFragmentDirections
                    .actionToViewGroupFragment().setArgId(group.getId()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewExtKt.onClick(findCachedView(ViewIds.fab), new HomeAddClickHandler(this));
        // onClick takes an action that returns a value, so this lambda returns null.
        ViewExtKt.onClick(findCachedView(ViewIds.moreButton), it -> {
            NavHostFragment.findNavController(this).navigate(HomeFragmentDirections.actionToSettingsFragment());
            return null;
        });
        adapter.setOnGroupClick(new HomeItemSelectedHandler(this));
        RecyclerView tasksList = (RecyclerView) findCachedView(ViewIds.tasksList);
        tasksList.setLayoutManager(new LinearLayoutManager(getContext()));
        tasksList.setAdapter(adapter);
        // Runs before the observer is attached, so the empty view reflects whatever the adapter
        // already holds.
        updateEmptyView();
        // Scoped to this fragment, so the same HomeViewModel survives configuration changes.
        // Observing with the view lifecycle owner drops the observer when the view is destroyed,
        // so a recreated view does not add a second one.
        viewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        viewModel.getItems().observe(getViewLifecycleOwner(), new HomeListObserver(this));
    }

    public final void updateEmptyView() {
        LinearLayout emptyView = (LinearLayout) findCachedView(ViewIds.emptyView);
        // Visible only while the adapter has no rows: 0 items gives VISIBLE, 3 items gives GONE.
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void clearFindViewByIdCache() {
        clearViews();
    }
}

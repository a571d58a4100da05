/*
 * An abstract screen built on BaseFragment. onCreate works out whether a group id was passed and
 * builds an AddViewModel for it through ViewGroupViewModelFactory. onViewCreated wires the fab to
 * read and trim the name field, and subclasses supply save.
 */
package com.github.cyvidor.tasker.group.add;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.github.cyvidor.tasker.R;

import app.extensions.MessagesKt;
import app.navigation.viewgroup.ViewGroupFragmentArgs;
import app.task.AddViewModel;
import app.task.ViewGroupViewModelFactory;
import app.ui.ids.ViewIds;
import lib.ui.views.ext.ViewExtKt;
import tasker.app.core.main.base.BaseFragment;

/**
 * Base of the two add screens: the group given by the optional arg_id, and a typed title that is
 * saved by the save button, or refused when it is empty.
 */
public abstract class AddFragment extends BaseFragment {
    public boolean hasGroup;
    public AddViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // hasGroup is true only when arg_id is present; without it, the view model is built for id
        // 0.
        hasGroup = getArguments() != null && getArguments().containsKey("arg_id");
        int groupId = hasGroup ? ViewGroupFragmentArgs.fromBundle(getArguments()).getGroupId() : 0;
        // ViewModelProviders keeps one AddViewModel for this fragment across configuration
        // changes, so the factory's groupId takes effect only when the view model is first
        // created.
        viewModel = ViewModelProviders.of(this, new ViewGroupViewModelFactory(requireActivity().getApplication(), groupId))
                .get(AddViewModel.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewExtKt.onClick(findCachedView(ViewIds.fab), it -> {
            // The text is trimmed, so a title made only of spaces counts as empty.
            String title = ((TextView) findCachedView(ViewIds.nameView)).getText().toString().trim();
            if (title.isEmpty()) {
                MessagesKt.showMessage(this, getString(R.string.title_needed));
            } else {
                save(title);
            }
            return null;
        });
    }

    /** Saves what the screen holds under the title, which is not empty. */
    protected abstract void save(String title);

    @Override
    public void clearFindViewByIdCache() {
        clearViews();
    }
}

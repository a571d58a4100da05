/*
 * A Function1 click handler on the group screen: handleClick finds the fragment's NavController
 * and navigates along the add-task direction, passing the fragment's groupId through setArgId.
 */
package app.navigation.viewgroup;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.github.cyvidor.tasker.group.view.ViewGroupFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Opens add-task for the group shown. The clicked view is not used.
 */
public final class AddFabClickListener extends Lambda implements Function1 {
    public final ViewGroupFragment fragment;

    @Override
    public Object invoke(Object view) {
        this.handleClick((View) view);
        return Unit.INSTANCE;
    }

    public final void handleClick(View it) {
        // groupId is read on each click, not when the listener is built.
        NavHostFragment.findNavController(fragment).navigate(ViewGroupFragmentDirections
                .actionToAddTaskFragment().setArgId(fragment.groupId));
    }

    public AddFabClickListener(ViewGroupFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}

/*
 * A Function1 over a row position: invoke unboxes the position through Number and passes it to the
 * fragment's showDeleteConfirm; nothing is removed here.
 */
package app.navigation.viewgroup;

import com.github.cyvidor.tasker.group.view.ViewGroupFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A task's delete control: asks whether to delete the task at that position.
 */
public final class TaskItemActionListener extends Lambda implements Function1 {
    public final ViewGroupFragment fragment;

    @Override
    public Object invoke(Object position) {
        fragment.showDeleteConfirm(((Number) position).intValue());
        return Unit.INSTANCE;
    }

    public TaskItemActionListener(ViewGroupFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}

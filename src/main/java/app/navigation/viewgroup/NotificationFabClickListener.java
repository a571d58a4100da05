/*
 * A Function1 click handler: invoke casts its argument to View and calls handleClick, which calls
 * the fragment's toggleSilence, and then returns Unit.
 */
package app.navigation.viewgroup;

import android.view.View;

import com.github.cyvidor.tasker.group.view.ViewGroupFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Flips the silence of the group's reminder. The clicked view is not used.
 */
public final class NotificationFabClickListener extends Lambda implements Function1 {
    public final ViewGroupFragment fragment;

    @Override
    public Object invoke(Object view) {
        this.handleClick((View) view);
        return Unit.INSTANCE;
    }

    public final void handleClick(View it) {
        fragment.toggleSilence();
    }

    public NotificationFabClickListener(ViewGroupFragment fragment) {
        // Arity 1, for the one View argument.
        super(1);
        this.fragment = fragment;
    }
}

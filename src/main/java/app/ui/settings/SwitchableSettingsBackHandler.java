/*
 * Kotlin one-argument click function that navigates up from the switchable settings fragment it
 * holds and returns Unit; the clicked View is cast but not read.
 */
package app.ui.settings;

import android.view.View;

import com.github.cyvidor.tasker.settings.SwitchableSettingsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SwitchableSettingsBackHandler extends Lambda implements Function1 {
    public final SwitchableSettingsFragment fragment;

    @Override
    public Object invoke(Object view) {
        this.handleClick((View) view);
        return Unit.INSTANCE;
    }

    public final void handleClick(View it) {
        // Throws IllegalStateException when the fragment has no NavHostFragment ancestor; the
        // boolean that navigateUp returns is discarded.
        androidx.navigation.fragment.NavHostFragment.findNavController(this.fragment).navigateUp();
    }

    public SwitchableSettingsBackHandler(SwitchableSettingsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}

/*
 * Kotlin one-argument click function that navigates up from the About fragment it holds and
 * returns Unit.
 */
package app.ui.settings;

import android.view.View;

import com.github.cyvidor.tasker.settings.AboutFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AboutNavigateUpHandler extends Lambda implements Function1 {
    public final AboutFragment fragment;

    @Override
    public Object invoke(Object view) {
        this.handleClick((View) view);
        return Unit.INSTANCE;
    }

    public final void handleClick(View it) {
        // findNavController throws IllegalStateException if the fragment is not inside a
        // NavHostFragment, and the boolean that navigateUp returns is discarded.
        androidx.navigation.fragment.NavHostFragment.findNavController(this.fragment).navigateUp();
    }

    public AboutNavigateUpHandler(AboutFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
